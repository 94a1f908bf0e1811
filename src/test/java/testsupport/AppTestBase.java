package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backendstub.BackendServer;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.BeforeClass;
import org.koin.core.context.DefaultContextExtKt;

/** Points the app at the replacement server (started once per run) and stops Koin after each test. */
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("traderradar.backendUrl", backend.getBaseUrl());
            System.setProperty("traderradar.worldTradingUrl", backend.getBaseUrl());
        }
    }

    @After
    public void stopKoin() {
        DefaultContextExtKt.stopKoin();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
