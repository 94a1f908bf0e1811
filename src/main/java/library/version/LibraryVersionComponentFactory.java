/*
 * Stateless singleton factory whose a(container) builds the InfoProvider through
 * LibraryInfoProvider.create.
 */
package library.version;

public final class LibraryVersionComponentFactory implements w7.h_2 {
    public static final LibraryVersionComponentFactory INSTANCE = new LibraryVersionComponentFactory();

    private LibraryVersionComponentFactory() {}

    @Override
    public final Object a(w7.e_2 container) {
        return LibraryInfoProvider.create(container);
    }
}
