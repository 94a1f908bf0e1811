/*
 * Builds a text listing library name/version pairs. The set given at construction is formatted
 * once into infoPrefix, while getInfo appends the libraries currently in the registry on every
 * call. component() wires in LibraryVersionComponentFactory.INSTANCE, which calls create, which in
 * turn builds the provider from the LibraryVersion set the container returns.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import w7.q_2;

public class LibraryInfoProvider implements InfoProvider {
   private final String infoPrefix;
   private final LibraryRegistry libraries;

   LibraryInfoProvider(Set<LibraryVersion> libraries, LibraryRegistry registry) {
      this.infoPrefix = formatLibraries(libraries);
      this.libraries = registry;
   }

   public static InfoProvider create(w7.e_2 container) {
      return createInstance(container);
   }

   public static w7.d_2<InfoProvider> component() {
      return w7.d_2.c(InfoProvider.class).b(q_2.l(LibraryVersion.class)).f(LibraryVersionComponentFactory.INSTANCE).d();
   }

   private static InfoProvider createInstance(w7.e_2 container) {
      Set<LibraryVersion> libraries = container.d(LibraryVersion.class);
      return new LibraryInfoProvider(libraries, LibraryRegistry.get());
   }

   /**
    * Joins entries as name/version with single spaces between and none trailing; e.g. a 1.0 and b
    * 2 give "a/1.0 b/2". An empty set gives "", and order follows the set's iterator.
    */
   private static String formatLibraries(Set<LibraryVersion> libraries) {
      StringBuilder builder = new StringBuilder();
      Iterator<LibraryVersion> iterator = libraries.iterator();

      while(iterator.hasNext()) {
         LibraryVersion library = iterator.next();
         builder.append(library.getLibraryName()).append('/').append(library.getVersion());
         if(iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   @Override
   public String getInfo() {
      // With an empty registry the prefix is returned as is. Otherwise the result is prefix, a
      // space, then the registry list, e.g. "a/1.0 c/3". An empty prefix then yields a leading
      // space.
      return this.libraries.getLibraries().isEmpty()?this.infoPrefix:this.infoPrefix + ' ' + formatLibraries(this.libraries.getLibraries());
   }
}
