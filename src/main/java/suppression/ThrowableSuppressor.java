/*
 * Adds a suppressed exception to a throwable through a reflectively found addSuppressed method,
 * which a static holder resolves once on first use. If no such method is found, the call does
 * nothing. Any failure from the reflective call is rethrown without being wrapped. createStrategy
 * is unrelated to this and always returns a new fallback thread-local random.
 */
package suppression;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

public class ThrowableSuppressor {

    public ThrowableSuppressor() {
    }

    public void addSuppressed(final Throwable cause, final Throwable exception) {
        try {
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) method.invoke(cause, exception);
        } catch (Throwable thrown) {
            // An exception thrown inside addSuppressed reaches here wrapped by Method.invoke in
            // InvocationTargetException, and that wrapper is what gets rethrown.
            throw sneakyThrow(thrown);
        }
    }

    public Random createStrategy() {
        // Always the fallback thread-local random, whatever the state of this object.
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable unchanged, checked ones included.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so no ClassCastException occurs; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    private static final class ThrowableMethods {

        public static final ThrowableMethods INSTANCE = new ThrowableMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        // Resolved reflectively; either may stay null.
        static {
            Method[] throwableMethods = Throwable.class.getMethods();

            Method addSuppressed = null;
            for (Method it : throwableMethods) {
                // singleOrNull gives null for zero or several parameters, so only the one-argument
                // overload taking exactly Throwable matches.
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")
                        && Intrinsics.areEqual(ArraysKt.singleOrNull(it.getParameterTypes()), Throwable.class)) {
                    addSuppressed = it;
                    break;
                }
            }
            addSuppressedMethod = addSuppressed;

            Method getSuppressed = null;
            for (Method it : throwableMethods) {
                // Matched by name alone, with no check of parameters.
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    getSuppressed = it;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }

    }

}
