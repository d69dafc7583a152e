package com.sk.weichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import localserver.SignIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /** A call to the local server as the account with that token (another user's phone); answers its whole JSON answer. */
    protected JSONObject answer(String path, String token, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token);
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(app.getString(R.string.server_url) + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** As answer, for a call that must succeed; answers the data as JSON text. */
    protected String call(String path, String token, String... params) throws IOException {
        JSONObject json = answer(path, token, params);
        assertEquals(json.getString("resultMsg"), 1, json.getIntValue("resultCode"));
        return json.getString("data");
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
