package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backendstub.BackendServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.koin.core.context.DefaultContextExtKt;

/** Points the app at the replacement server (started once per run) and stops Koin after each test. */
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class run in the same JVM.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            // Port 0 lets the system pick a free port; the base URL carries it.
            backend = BackendServer.start(0);
            // Set before any app start, so both endpoints resolve to the stub server.
            System.setProperty("traderradar.backendUrl", backend.getBaseUrl());
            System.setProperty("traderradar.worldTradingUrl", backend.getBaseUrl());
        }
    }

    @After
    public void stopKoin() throws ReflectiveOperationException {
        // Koin refuses a second start while running, so the next test's application needs it
        // stopped.
        DefaultContextExtKt.stopKoin();
        // Material's snackbar queue is a static singleton: a snackbar left showing by a finished
        // test's activity would hold back every later one, so each test starts with a new queue.
        Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets other threads deliver their answers between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
