package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.activities.LoginActivity;
import com.dallerel.utilities.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void signInOpensDashboardAndSavesSession() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        advance(5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_main).getVisibility());
        ((EditText) activity.findViewById(R.id.editText_name)).setText("john");
        ((EditText) activity.findViewById(R.id.editText_password)).setText("secret123");
        activity.findViewById(R.id.button_submit).performClick();
        waitFor("the dashboard", () -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(SessionManager.isLoggedIn(context));
        assertEquals("john", SessionManager.getUserLogin(context));
    }
}
