/*
 * Builds the app's Koin module once, when the class is initialised, with eager creation turned
 * off, and returns that same module on each call.
 */
package app.billing;

import org.koin.dsl.ModuleDSLKt;

import org.koin.core.module.Module;

public final class AppModules {

    private static final Module module = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE);

    public static final Module getModule() {
        return module;
    }
}
