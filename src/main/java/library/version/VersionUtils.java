package library.version;

public final class VersionUtils {

    public static String getTraderRadarVersion() {
        try {
            // Returns null instead of throwing when that class is not present at runtime.
            return ra.f_2.t.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
