package app.ui;

import bb.a_2;
import app.util.k_2;
import ra.v_2;

/**
 * Wraps a block so that a failure is reported and then swallowed.
 */
public final class SafeRunner {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        // Runs the block and logs any exception instead of propagating it
        public final void runSafely(a_2<v_2> block) {
            k_2.g(block, "block");

            try {
                block.a();
            }  catch (Exception e) {
                pc.a_2.a.c(e);
            }
        }
    }
}
