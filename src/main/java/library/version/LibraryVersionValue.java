/*
 * Immutable LibraryVersion holding a name and a version, both required to be non-null. Null input
 * makes the constructor throw NullPointerException naming the missing field.
 */
package library.version;

import javax.annotation.Nonnull;

final class LibraryVersionValue extends LibraryVersion {

    LibraryVersionValue(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    private final String libraryName;

    @Override
    @Nonnull
    public String getLibraryName() {
        return libraryName;
    }

    private final String version;

    @Override
    @Nonnull
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any LibraryVersion subtype through its getters, so two instances with
        // equal name and version are equal and, by hashCode, hash alike.
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.getLibraryName())
                    && version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
        // with products wrapping on int overflow. The first step gives 1000003 before the name
        // hash is mixed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName=" + libraryName + ", "
                + "version=" + version
                + "}";
    }
}
