/*
 * Returns the Kotlin runtime's current version string, or null when that class cannot be loaded.
 */
package library.version;

public final class VersionUtils {

    public static String getTraderRadarVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
