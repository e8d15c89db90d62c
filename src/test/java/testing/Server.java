package testing;

import static org.junit.Assert.assertTrue;

import config.AppConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import server.DeviceServer;

/** Starts the server stand-in on a free loopback port and points the app at it. */
public final class Server {

    public static DeviceServer server;

    public static void start() throws Exception {
        server = DeviceServer.start(0);
        AppConfig.serverUrl = "http://127.0.0.1:" + server.port();
    }

    public static void stop() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, as answers arrive from the server. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
