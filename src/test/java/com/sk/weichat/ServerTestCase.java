package com.sk.weichat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import localserver.SignIn;

/**
 * Runs the local server on the app's server address and signs in Alice (10001) before each test.
 */
public abstract class ServerTestCase {
    protected LocalServer server;
    protected Application app;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start(app.getString(R.string.server_url));
        signIn("10001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn(String userId) {
        SignIn.signIn(app, server.account(userId));
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
