package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Wraps a block so that a failure is reported and then swallowed.
 */
public final class SafeRunner {

    // Runs the block and logs any exception instead of propagating it
    public static void runSafely(Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");

        try {
            block.invoke();
        }  catch (Exception e) {
            Timber.e(e);
        }
    }
}
