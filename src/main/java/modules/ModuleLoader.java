/*
 * Owns one Koin container and loads lists of modules into it, with overriding of existing
 * definitions allowed. load either registers directly or, when the Koin logger is at INFO, times
 * the registration and logs how many definitions the registry holds. Loaders come from
 * Companion.create, and stop closes the container.
 */
package modules;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.Koin;
import org.koin.core.time.MeasureKt;

public final class ModuleLoader {
   public static final Companion Companion;
   private final Koin registry;
   /**
    * Starts true and nothing shown changes it; it is passed to every loadModules call.
    */
   private boolean allowOverride;

   private ModuleLoader() {
      this.registry = new Koin();
      this.allowOverride = true;
   }

   public ModuleLoader(DefaultConstructorMarker constructorMarker) {
      this();
   }

   static {
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   /**
    * Static bridge that lets the local LoadAction reach the private registerModules.
    */
   public static final void loadModules(ModuleLoader loader,
                                        List modules) {
      loader.registerModules(modules);
   }

   private final void registerModules(List<Module> modules) {
      this.registry.loadModules(modules, this.allowOverride);
   }

   public final void stop() {
      this.registry.close();
   }

   public final Koin getRegistry() {
      return this.registry;
   }

   public final ModuleLoader load(List<Module> modules) {
      Intrinsics.checkNotNullParameter(modules, "modules");
      if (this.registry.getLogger().isAt(Level.INFO)) {
         final class LoadAction extends Lambda implements Function0 {
            LoadAction() {
               super(0);
            }

            @Override
            public Object invoke() {
               this.register();
               return Unit.INSTANCE;
            }

            public final void register() {
               loadModules(ModuleLoader.this, modules);
            }
         }
         // measureDuration runs LoadAction, whose invoke returns Unit as Function0 needs, and
         // gives the elapsed time in milliseconds.
         double timeMs = MeasureKt.measureDuration(new LoadAction());
         // The registry size after loading includes definitions from earlier loads, so repeated
         // calls log a running total.
         int count = this.registry.getInstanceRegistry().size();
         this.registry.getLogger().info("loaded " + count + " definitions - " + timeMs + " ms");
      } else {
         this.registerModules(modules);
      }

      // Returns this so calls can be chained.
      return this;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Each call builds a fresh loader with its own Koin container.
       */
      public final ModuleLoader create() {
         return new ModuleLoader((DefaultConstructorMarker)null);
      }
   }
}
