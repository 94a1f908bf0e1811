/*
 * Holds a name and a VersionSupplier. Each call to a(container) builds a LibraryVersion through
 * LibraryVersionRegistrar.createVersion, so the version string is computed on demand.
 */
package library.version;

public final class LibraryVersionFactory implements w7.h_2 {
    public final String contextName;
    public final LibraryVersionRegistrar.VersionSupplier versionSupplier;

    public LibraryVersionFactory(String str, LibraryVersionRegistrar.VersionSupplier versionSupplier) {
        this.contextName = str;
        this.versionSupplier = versionSupplier;
    }

    @Override
    public final Object a(w7.e_2 container) {
        return LibraryVersionRegistrar.createVersion(this.contextName, this.versionSupplier, container);
    }
}
