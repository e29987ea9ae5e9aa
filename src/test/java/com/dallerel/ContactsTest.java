/*
 * Drives the dashboard's Contacts tab under Robolectric. Each test starts from a stored session,
 * builds DashboardActivity, opens the tab and reads the rendered RecyclerView rows back as names.
 * The tests cover sorting, search by name and by city, the detail screen with its dial and SMS
 * intents, contacts without numbers, and a detail reply that arrives after the activity is
 * recreated. Replies come from the server AppTestBase starts unless replaceServer fixes one body;
 * click and waitFor keep the main looper turning so asynchronous loads and debounced clicks
 * finish.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.application.FamilyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The Contacts tab of the dashboard and a contact's detail. */
public class ContactsTest extends AppTestBase {

    /**
     * Reassigned when a test recreates the activity, so the helpers always read the current
     * screen.
     */
    private DashboardActivity dashboard;

    @Before
    public void freshApp() {
        // The contact list is kept in a static field; a fresh app starts without it.
        FamilyApplication.contactCommonList = new ArrayList<>();
        // The dashboard reads this stored session and starts signed in without a login screen.
        signInAsJohn();
    }

    /**
     * Builds the dashboard, waits for its sign-in, taps the Contacts tab and waits for the list.
     * Contacts other than null are from then on the server's whole list.
     */
    private void openContactsTab(int expected, String contacts) throws IOException {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A fragment in the container marks the end of the sign-in request, so a later
        // replaceServer cannot answer it by mistake.
        waitFor("the sign-in", () -> dashboard.getFragmentManager().findFragmentById(R.id.fragment_container) != null);
        if (contacts != null) {
            // From here every request, including later detail requests, gets this one list body.
            replaceServer(200, "{\"status\":\"true\",\"msg\":\"contacts\",\"data\":{\"all_contacts\":[" + contacts + "]}}");
        }
        dashboard.findViewById(R.id.navigation_contacts).performClick();
        // Waits for an exact row count; any other count times out after ten seconds and fails.
        waitFor("the contacts", () -> rows().size() == expected);
    }

    /** Taps the row at this position of the list. */
    private void openRow(int position) {
        // Forces measure and layout first, since otherwise the list may have no child at this
        // position.
        rows();
        ((RecyclerView) dashboard.findViewById(R.id.recyclerView)).getChildAt(position).performClick();
    }

    /** The name on each row the list shows, top to bottom. */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) {
            return names;
        }
        // Robolectric lays nothing out by itself, and RecyclerView creates children only for the
        // visible area; 4000 pixels is tall enough for every list these tests load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_contact_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void contactsTabListsFiltersAndOpensDetail() throws Exception {
        // Null keeps the server's own list of six contacts.
        openContactsTab(6, null);
        assertEquals("Contacts", ((TextView) dashboard.findViewById(R.id.textView_toolbar_Title)).getText().toString());
        assertEquals("[Anna Miller, John Miller, Lily Miller, Mary Miller, Peter Miller, Susan Miller]", rows().toString());

        View searchBar = dashboard.findViewById(R.id.llSearch);
        assertEquals(View.GONE, searchBar.getVisibility());
        click(R.id.imageButton_add_filter);
        waitFor("the search bar", () -> searchBar.getVisibility() == View.VISIBLE);
        EditText search = (EditText) dashboard.findViewById(R.id.etSearchText);
        // The filter matches on the residence city as well as the name, in either case: three
        // contacts share a city containing this text, while "jo" below matches a single name.
        search.setText("capital");
        waitFor("the city filter", () -> rows().size() == 3);
        assertEquals("[Anna Miller, Lily Miller, Peter Miller]", rows().toString());
        search.setText("jo");
        waitFor("the name filter", () -> rows().size() == 1);
        assertEquals("[John Miller]", rows().toString());
        search.setText("zzz");
        waitFor("no match", () -> rows().isEmpty());

        // The first close clears the text and restores the whole list but keeps the bar open; only
        // the second close hides it.
        click(R.id.ibSearchClose);
        waitFor("the whole list", () -> rows().size() == 6);
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        click(R.id.ibSearchClose);
        assertEquals(View.GONE, searchBar.getVisibility());

        // Position 5 is the last row of the sorted list.
        openRow(5);
        waitFor("the contact detail", () -> "Susan Miller".equals(text(R.id.textView_name)));
        assertEquals("Contact Detail", ((TextView) dashboard.findViewById(R.id.textView_toolbar_Title)).getText().toString());
    }

    @Test
    public void contactListIsSortedByFirstName() throws Exception {
        // The server sends first names out of order, so the expected order can only come from
        // sorting in the app.
        openContactsTab(3, "{\"user_id\":\"3\",\"first_name\":\"Peter\",\"last_name\":\"Miller\",\"residence_city\":\"\"},"
                + "{\"user_id\":\"1\",\"first_name\":\"Anna\",\"last_name\":\"Miller\",\"residence_city\":\"\"},"
                + "{\"user_id\":\"2\",\"first_name\":\"John\",\"last_name\":\"Miller\",\"residence_city\":\"\"}");
        assertEquals("[Anna Miller, John Miller, Peter Miller]", rows().toString());
    }

    @Test
    public void contactsWithoutCityOrFirstNameAreListedAndSearchable() throws Exception {
        // One contact has no residence_city key and one an empty first name; both must still be
        // listed, and the city search must skip them without failing.
        openContactsTab(3, "{\"user_id\":\"1\",\"first_name\":\"Anna\",\"last_name\":\"Miller\"},"
                + "{\"user_id\":\"3\",\"first_name\":\"\",\"last_name\":\"Doe\",\"residence_city\":\"\"},"
                + "{\"user_id\":\"2\",\"first_name\":\"John\",\"last_name\":\"Miller\",\"residence_city\":\"Springfield\"}");
        click(R.id.imageButton_add_filter);
        ((EditText) dashboard.findViewById(R.id.etSearchText)).setText("spring");
        waitFor("the city filter", () -> rows().size() == 1);
        assertEquals("[John Miller]", rows().toString());
    }

    @Test
    public void contactDetailShowsFieldsCallsTextsAndToggles() throws Exception {
        openContactsTab(6, null);
        // Position 1 is the second contact in sorted order.
        openRow(1);
        waitFor("John's detail", () -> "John Miller".equals(text(R.id.textView_name)));
        assertEquals("john@miller.example", text(R.id.textView_email));
        assertEquals("+1 555 0101", text(R.id.textView_mob_number));
        assertEquals("Founder, Miller Foods", text(R.id.textView_profession_occuption_value));
        assertEquals("14 Mar 1950", text(R.id.textView_dob_value));
        assertEquals("Mary Miller", text(R.id.textView_immediate_family_value));
        assertEquals("+1 555 0100", text(R.id.textView_landline_value));
        assertEquals("12 Oak Lane, Springfield", text(R.id.textView_address_value));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linear_Layout_landline_number).getVisibility());

        // The mobile number goes into the tel: and smsto: data unencoded, spaces included.
        click(R.id.imageButton_call);
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+1 555 0101", dial.getDataString());
        click(R.id.imageButton_sms);
        Intent sms = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+1 555 0101", sms.getDataString());

        // The mobile field stays disabled until Edit is tapped; the button's text toggles between
        // Edit and Save with it.
        View mobile = dashboard.findViewById(R.id.textView_mob_number);
        assertFalse(mobile.isEnabled());
        click(R.id.button_edit);
        assertEquals("Save", text(R.id.button_edit));
        assertTrue(mobile.isEnabled());
        click(R.id.button_edit);
        assertEquals("Edit", text(R.id.button_edit));
        assertFalse(mobile.isEnabled());
    }

    @Test
    public void contactWithoutNumbersHidesBlankRowsAndSaysNumberNotPresent() throws Exception {
        openContactsTab(6, null);
        openRow(5);
        waitFor("Susan's detail", () -> "Susan Miller".equals(text(R.id.textView_name)));
        assertEquals("Architect", text(R.id.textView_profession_occuption_value));
        assertEquals("John Miller", text(R.id.textView_immediate_family_value));
        // No landline: its row and border are gone; rows the reply never fills stay hidden.
        for (int id : new int[] {R.id.linear_Layout_landline_number, R.id.bottomborder304_landline_num,
                R.id.linear_Layout_qualification, R.id.linear_Layout_Address_office}) {
            assertEquals(View.GONE, dashboard.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linearlayout_address_value).getVisibility());

        click(R.id.imageButton_call);
        assertEquals("Number not present", ShadowToast.getTextOfLatestToast());
        // Without the reset, the next assertion could pass on the toast left by the call button.
        ShadowToast.reset();
        click(R.id.imageButton_sms);
        assertEquals("Number not present", ShadowToast.getTextOfLatestToast());
        // Neither tap may start an activity when there is no number.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void aContactWithoutMobileAfterOneWithItSaysNumberNotPresent() throws Exception {
        openContactsTab(6, null);
        openRow(1);
        waitFor("John's detail", () -> "John Miller".equals(text(R.id.textView_name)));
        dashboard.onBackPressed();
        waitFor("the contacts", () -> rows().size() == 6);
        // Replaced only after the list is back, so the list came from the real data while this
        // detail reply has no mobile; a number left over from the earlier contact must not be
        // used.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"\",\"data\":{\"contact_details\":"
                + "{\"first_name\":\"Susan\",\"last_name\":\"Miller\"}}}");
        openRow(5);
        waitFor("Susan's detail", () -> "Susan Miller".equals(text(R.id.textView_name)));
        click(R.id.imageButton_call);
        assertEquals("Number not present", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailReplyAfterTheScreenIsRebuiltIsDropped() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        dashboard = controller.setup().get();
        waitFor("the sign-in", () -> dashboard.getFragmentManager().findFragmentById(R.id.fragment_container) != null);
        dashboard.findViewById(R.id.navigation_contacts).performClick();
        waitFor("the contacts", () -> rows().size() == 6);
        // The server answers only after the screen is rebuilt, as on a rotation.
        synchronized (server) {
            openRow(1);
            // Lets the tap's detail request go out before the activity is rebuilt.
            shadowOf(Looper.getMainLooper()).idle();
            dashboard = controller.recreate().get();
        }
        // Passes only if the late reply neither crashes nor replaces the rebuilt screen's home
        // tab.
        waitFor("the home tab", () -> text(R.id.textView_aboutUs_value) != null);
    }

    /** Clicks a button bound by ButterKnife, then lets its debouncing listener re-enable clicks. */
    private void click(int id) {
        dashboard.findViewById(id).performClick();
        // Idling lets the debouncing listener re-enable clicks, so the next click in the same test
        // is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        View view = dashboard.findViewById(id);
        // Null when the view is not in the current layout, so waitFor conditions can poll before a
        // screen appears.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
