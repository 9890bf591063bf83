package support;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The server stand-in as the tests use it: one folder of answers, the requests it logged, and waiting for the app. */
public final class Stub {
    public static final File DATA = new File("target/stub-data");
    private static boolean started;
    private static Object lock;

    private Stub() {
    }

    /** Starts the stand-in on its default port (once) and empties its folder. */
    public static void reset() throws IOException {
        // started is per class loader, so each Robolectric sandbox in one JVM comes through here
        // once.
        if (!started) {
            try {
                // One test run at a time on this machine: the lock is held until this JVM ends.
                lock = FileChannel.open(new File("target/stub.lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
            } catch (OverlappingFileLockException heldByAnotherSandbox) {
                // This JVM holds it already.
            }
            try {
                StubServer.start(DATA, StubServer.DEFAULT_PORT);
            } catch (BindException runningInAnotherSandbox) {
                // Another Robolectric sandbox's copy already serves the same folder.
            }
            // This is set even after a BindException, because the running server already serves
            // the same folder.
            started = true;
        }
        // mkdirs comes first because listFiles gives null for a folder that does not exist.
        DATA.mkdirs();
        for (File file : DATA.listFiles()) {
            // This also deletes requests.log, so request counts start at zero for each test.
            file.delete();
        }
    }

    public static void answer(String route, String json) throws IOException {
        // Replaces any earlier answer for the route.
        Files.write(new File(DATA, route + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    public static String log() throws IOException {
        File log = new File(DATA, "requests.log");
        // No log file just means no requests yet.
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** Whether the stand-in has logged a request to this path, such as "/sdk/userinfo"; for use in waitFor. */
    public static boolean logged(String path) {
        try {
            return log().contains(path + " ");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds: the app's network work answers on it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds, after which the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // The pause lets background threads make progress between idles.
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }
}
