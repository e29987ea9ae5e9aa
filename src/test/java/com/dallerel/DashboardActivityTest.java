/*
 * Drives DashboardActivity under Robolectric after signInAsJohn, checking which fragment fills
 * fragment_container, the toolbar title, and which toolbar buttons are visible for each bottom
 * tab. The helpers share one pattern: start builds an activity through setup, click taps a view
 * and drains the main looper, and showing waits until both the fragment type and the title match.
 * buttons turns the visibility of three toolbar buttons into a short string so each tab's expected
 * set fits in one assertion. The tests also cover the "From" extra choosing the first tab, and two
 * sign-in failures that end in an alert dialog.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.activities.DialogAddAlbumActivity;
import com.dallerel.activities.LoginActivity;
import com.dallerel.activities.ProfileActivity;
import com.dallerel.fragments.ContactsFragment;
import com.dallerel.fragments.EventsFragment;
import com.dallerel.fragments.FamilyInfoFragment;
import com.dallerel.fragments.GalleryFragment;
import com.dallerel.fragments.HomeFragment;
import com.dallerel.utilities.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DashboardActivityTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * when the method returns.
     */
    private DashboardActivity start(Intent intent) {
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    /**
     * The wait passes only when both hold together: the fragment in fragment_container is an
     * instance of tab, and the toolbar title equals title; the tab's simple name labels the wait.
     */
    private static void showing(DashboardActivity activity, Class<? extends Fragment> tab, String title) {
        waitFor(tab.getSimpleName(), () -> tab.isInstance(activity.getFragmentManager().findFragmentById(R.id.fragment_container))
                && title.equals(((TextView) activity.findViewById(R.id.textView_toolbar_Title)).getText().toString()));
    }

    /**
     * The click runs synchronously; idling the main looper then runs whatever the click posted
     * before the caller's next assertion.
     */
    private static void click(DashboardActivity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's click debouncing re-arm
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Which of the profile, add-album and filter buttons show, as "1" / "0". */
    private static String buttons(DashboardActivity activity) {
        // Characters follow the array order (profile, add album, filter), so "010" means only the
        // add-album button is visible.
        String shown = "";
        for (int id : new int[]{R.id.imageButton_user_profile, R.id.imageButton_add_album, R.id.imageButton_add_filter}) {
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void signsInAgainShowsHomeAndOpensTheProfile() {
        signInAsJohn();
        // Clearing the stored user id after signing in lets the assertion below check that the
        // dashboard's own sign-in stores "101" again.
        SessionManager.saveUserId(context, null);
        DashboardActivity activity = start(new Intent(context, DashboardActivity.class));
        showing(activity, HomeFragment.class, "Ashford's");
        assertEquals("101", SessionManager.getUserId(context));
        assertEquals("100", buttons(activity));

        // The profile button starts ProfileActivity and passes the signed-in user's id under the
        // "Id" extra.
        click(activity, R.id.imageButton_user_profile);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("101", profile.getStringExtra("Id"));
    }

    @Test
    public void tabsSetTitleAndToolbarButtons() {
        signInAsJohn();
        DashboardActivity activity = start(new Intent(context, DashboardActivity.class));
        showing(activity, HomeFragment.class, "Ashford's");

        // Family and Calendar keep only the profile button, Gallery shows only add album, and
        // Contacts shows only the filter button.
        click(activity, R.id.navigation_family_tree);
        showing(activity, FamilyInfoFragment.class, "Family");
        assertEquals("100", buttons(activity));

        click(activity, R.id.navigation_calendar);
        showing(activity, EventsFragment.class, "Calendar");
        assertEquals("100", buttons(activity));

        click(activity, R.id.navigation_gallery);
        showing(activity, GalleryFragment.class, "Gallery");
        assertEquals("010", buttons(activity));
        click(activity, R.id.imageButton_add_album);
        assertEquals(DialogAddAlbumActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.navigation_contacts);
        showing(activity, ContactsFragment.class, "Contacts");
        assertEquals("001", buttons(activity));
        // The search row llSearch stays hidden on the Contacts tab until the filter button is
        // tapped.
        assertEquals(View.GONE, activity.findViewById(R.id.llSearch).getVisibility());
        click(activity, R.id.imageButton_add_filter);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSearch).getVisibility());

        click(activity, R.id.navigation_home);
        showing(activity, HomeFragment.class, "Ashford's");
        assertEquals("100", buttons(activity));
    }

    @Test
    public void fromExtraPicksTheFirstTab() {
        signInAsJohn();
        // Each start builds a separate activity: "From" "1" opens on Contacts and "2" opens on
        // Family.
        showing(start(new Intent(context, DashboardActivity.class).putExtra("From", "1")), ContactsFragment.class, "Contacts");
        showing(start(new Intent(context, DashboardActivity.class).putExtra("From", "2")), FamilyInfoFragment.class, "Family");
    }

    @Test
    public void refusedSignInLeadsBackToLogin() {
        signInAsJohn();
        // A stored password that no longer matches makes the sign-in fail with "Wrong password".
        SessionManager.savePassword(context, "changed-elsewhere");
        DashboardActivity activity = start(new Intent(context, DashboardActivity.class));
        assertEquals("Wrong password", waitForDialogMessage());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ok! Take me to Login", alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button clears the login state and user login, starts LoginActivity and
        // finishes the dashboard, as the assertions below check.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionManager.isLoggedIn(context));
        assertNull(SessionManager.getUserLogin(context));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSignInShowsAnAlertAndBackCloses() throws Exception {
        signInAsJohn();
        // The server is set to answer with 500 and an empty body, which shows "Error in
        // Authentication".
        replaceServer(500, "");
        DashboardActivity activity = start(new Intent(context, DashboardActivity.class));
        assertEquals("Error in Authentication", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // no tab was shown, so the back stack is empty
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
