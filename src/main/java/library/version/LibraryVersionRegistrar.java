/*
 * Creates LibraryVersion components either from a fixed name and version, or from a name plus a
 * VersionSupplier that derives the version from a Context. In the Context case,
 * LibraryVersionFactory defers the work until the container asks for the value. buildVersion then
 * obtains the Context from the container and passes it to the supplier.
 */
package library.version;

import android.content.Context;

import w7.q_2;

public class LibraryVersionRegistrar {

    public interface VersionSupplier<T> {
        String supply(T context);
    }

    public static w7.d_2<?> componentFor(String libraryName, String version) {
        return w7.d_2.i(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static w7.d_2<?> componentForContext(String prefix, VersionSupplier<Context> supplier) {
        return w7.d_2.j(LibraryVersion.class).b(q_2.j(Context.class)).f(new LibraryVersionFactory(prefix, supplier)).d();
    }

    private static LibraryVersion buildVersion(String prefix, VersionSupplier supplier, w7.e_2 container) {
        return LibraryVersion.create(prefix, supplier.supply((Context)container.a(Context.class)));
    }

    public static LibraryVersion createVersion(String prefix, VersionSupplier supplier, w7.e_2 container) {
        return buildVersion(prefix, supplier, container);
    }
}
