package com.example.veyra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import stubserver.StubServer;
import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.VeyraApi;

/** Shared by the tests: the stub server in-process on a free port, with the app pointed at it. */
public final class TestServer {
    private static final AtomicInteger QQ = new AtomicInteger(100000);

    /** Starts the server and sets the app's "server_url" to it; stop() it when done. */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        AppUtils.prefs.edit().putString("server_url", "http://127.0.0.1:" + server.port()).commit();
        return server;
    }

    /** Registers a user through the API (e-mail code, then register); returns the session {token, user}. */
    public static JSONObject register(String username) throws Exception {
        String qq = String.valueOf(QQ.incrementAndGet());
        VeyraApi.postJson("/api/register/email/code", null, new JSONObject().put("qq", qq));
        ApiResponse r = VeyraApi.postJson("/api/register", null, new JSONObject().put("username", username)
                .put("password", "secret1").put("qq", qq).put("code", StubServer.lastEmailCode(qq)));
        if (!r.isSuccess()) throw new AssertionError("register " + username + ": " + r.message);
        return r.data;
    }

    /** Runs the main looper while background requests finish, until done holds (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
