/*
 * Exercises the launcher's sign-in screen. It covers the form revealed after the logo animation,
 * field checks that send nothing, successful and refused sign-ins, the offline dialog, and the
 * shortcut taken when a session is already stored. Forms go through submit, which idles the main
 * looper after each click. Results are read from SessionManager, from the recorded started intents
 * and from the member the backend stores.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.activities.LoginActivity;
import com.dallerel.utilities.SessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestBase {

    /** Starts the launcher screen and lets the logo animation reveal the form. */
    private LoginActivity showForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five seconds of scheduler time covers the logo animation, after which the form container
        // must be visible.
        advance(5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_main).getVisibility());
        return activity;
    }

    private static void submit(LoginActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.editText_name)).setText(name);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        // Both fields are set before the click so the click handler reads these values.
        activity.findViewById(R.id.button_submit).performClick();
        // lets ButterKnife's click debouncing re-arm
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInOpensDashboardAndSavesSession() {
        LoginActivity activity = showForm();
        submit(activity, "john", "secret123");
        // The screen finishes after the reply has been handled, so isFinishing shows that the
        // sign-in completed.
        waitFor("the dashboard", activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The session keeps the login and the password exactly as typed.
        assertTrue(SessionManager.isLoggedIn(context));
        assertEquals("john", SessionManager.getUserLogin(context));
        assertEquals("secret123", SessionManager.getUserPassword(context));
        // The stored profile is the reply's user JSON, so it parses back to userId and first_name.
        JsonObject user = JsonParser.parseString(SessionManager.getUserProfileJson(context)).getAsJsonObject();
        assertEquals(101, user.get("userId").getAsInt());
        assertEquals("John", user.get("first_name").getAsString());
        // the request carried the device's push token, which the backend now holds
        JsonObject john = server.member("101");
        assertEquals("Android", john.get("device_type").getAsString());
        // The device id must not be empty; otherwise the equality below could pass with two blank
        // values.
        assertFalse(SessionManager.getDeviceId(context).isEmpty());
        assertEquals(SessionManager.getDeviceId(context), john.get("device_id").getAsString());
    }

    @Test
    public void blankNameOrPasswordMarksTheFieldAndSendsNothing() {
        LoginActivity activity = showForm();
        EditText name = activity.findViewById(R.id.editText_name);
        EditText password = activity.findViewById(R.id.editText_password);

        // A name made only of spaces counts as blank.
        submit(activity, "  ", "secret123");
        assertNotNull(name.getError());

        submit(activity, "john", "");
        assertNotNull(password.getError());

        // No dialog appeared, and device_type is still empty on the backend, which shows that no
        // request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", server.member("101").get("device_type").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedOrFailedSignInShowsAnAlert() throws Exception {
        LoginActivity activity = showForm();
        // The backend refuses this password, and its msg becomes the alert text.
        submit(activity, "john", "wrong");
        assertEquals("Wrong password", waitForDialogMessage());
        assertFalse(SessionManager.isLoggedIn(context));
        ShadowDialog.getLatestDialog().dismiss();

        // a reply other than 200
        replaceServer(500, "");
        submit(activity, "john", "secret123");
        assertEquals("Error in Authentication", waitForDialogMessage());
        assertFalse(SessionManager.isLoggedIn(context));
        // The failed sign-in starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineStartAsksAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen asks during setup, before any animation time has
        // passed.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handling, after which the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInUserGoesToDashboardAfterTwoSeconds() {
        // A stored session skips the form and opens the dashboard after a two-second delay.
        signInAsJohn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // At 1900 ms the delay has not yet elapsed, so nothing has started. Another 200 ms passes
        // it.
        advance(1900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        advance(200);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The form stays INVISIBLE, because the signed-in path never reveals it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lin_main).getVisibility());
    }
}
