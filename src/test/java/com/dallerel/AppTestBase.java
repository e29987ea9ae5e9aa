package com.dallerel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.FamilyServer;

import com.dallerel.utilities.SessionManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Runs the app under Robolectric against the backend stand-in on the port base_link names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected FamilyServer server;
    protected Context context;
    private HttpServer replacement;

    @Before
    public void startServer() throws Exception {
        // The app's requests go to this port, so every server a test runs must listen on 8089.
        server = FamilyServer.start(8089);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // ButterKnife ignores clicks until the main looper runs once more: let it, for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        stopRunningServer();
    }

    private void stopRunningServer() {
        // Only one server listens at a time; replaceServer has already stopped the backend.
        if (replacement != null) {
            replacement.stop(0);
        } else {
            server.stop();
        }
    }

    /** From now on every request gets this status and body instead of the backend's answer. */
    protected void replaceServer(int status, String body) throws IOException {
        // The running server is stopped first because the port can be bound only once.
        stopRunningServer();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The server binds the loopback address only.
        replacement = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        replacement.createContext("/", exchange -> {
            // A length of -1 tells HttpServer there is no body. Otherwise the body's exact length
            // is declared before writing.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replacement.start();
    }

    /** Stores the session that a sign-in as john leaves behind. */
    protected void signInAsJohn() {
        // Only the flag, name, password and id are stored; no user data JSON is.
        SessionManager.setLoggedIn(true, context);
        SessionManager.saveUserName(context, "john");
        SessionManager.savePassword(context, "secret123");
        SessionManager.saveUserId(context, "101");
    }

    /** Lets background work and the main looper run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The wait polls every 20 ms for at most 10 s. Each round idles the main looper, so
        // results posted by background threads run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper's clock forward, firing delayed posts. */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The message of the latest alert once one is showing (progress dialogs aside). */
    protected static String waitForDialogMessage() {
        // Progress dialogs show while requests run and are skipped. The alert must also have a
        // message view, or the cast below would fail.
        waitFor("an alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

}
