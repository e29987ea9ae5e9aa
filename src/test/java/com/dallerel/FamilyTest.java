/*
 * Tests the family tree tab and FamilyDetailActivity, which shows one member with Detail, Spouse
 * and Family tabs. start builds the activity with the "Id" and "parent_Name" extras; open also
 * waits until the tab layout has tabs and the detail view exists, so its assertions see loaded
 * data. tabs, text and name read titles and texts from views; name inflates a grid row from the
 * adapter rather than from a laid-out grid. The tests follow the navigation a child tap starts,
 * the removal of empty tabs, a re-attached Family page, and the alert shown for each failure case.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.activities.FamilyDetailActivity;




import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FamilyTest extends AppTestBase {

    @Test
    public void familyTabShowsChildrenAndOpensTheirDetail() {
        signInAsJohn();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The home tab's textView_aboutUs_value shows that sign-in has finished.
        waitFor("the home tab", () -> activity.findViewById(R.id.textView_aboutUs_value) != null);
        activity.findViewById(R.id.navigation_family_tree).performClick();
        // The wait needs the grid, its adapter and exactly two children.
        waitFor("the children", () -> {
            GridView grid = activity.findViewById(R.id.grid_view_family_info);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
        });
        GridView grid = activity.findViewById(R.id.grid_view_family_info);
        assertEquals("Peter Miller", name(grid, 0));
        assertEquals("Susan Miller", name(grid, 1));
        // The item view comes straight from the adapter, and the click passes position 0 and id 0;
        // the started intent carries the child's id and the signed-in parent's name.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("Id"));
        assertEquals("John Miller", detail.getStringExtra("parent_Name"));
    }

    @Test
    public void familyDetailShowsCoupleTabsAndChildren() {
        signInAsJohn();
        FamilyDetailActivity activity = open("103", "John Miller");
        assertEquals("John Miller", text(activity, R.id.textView_family_parent_name));
        assertEquals("Peter Miller", text(activity, R.id.textView_family_male));
        assertEquals("Anna Miller", text(activity, R.id.textView_family_female));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView_heart).getVisibility());
        // Titles in tab order, joined as tabs builds them.
        assertEquals("Detail,Spouse,Family", tabs(activity));

        // Detail tab: dates reformatted, blank rows hidden.
        assertEquals("25 Jan 1978", text(activity, R.id.textView_detail_dob));
        // 12 Nov 2005 is the marriage date; the mobile row stays while an empty landline row is
        // hidden.
        assertEquals("12 Nov 2005", text(activity, R.id.textView_detail_dom));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_detail_mobile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_detail_landline).getVisibility());

        // Family tab: a child tap opens that child's family detail.
        GridView children = activity.findViewById(R.id.grid_view_family);
        assertEquals("Lily Miller", name(children, 0));
        // Tapping Lily opens her own detail, with Peter as the parent name.
        children.performItemClick(children.getAdapter().getView(0, null, children), 0, 0);
        Intent child = shadowOf(activity).getNextStartedActivity();
        assertEquals("106", child.getStringExtra("Id"));
        assertEquals("Peter Miller", child.getStringExtra("parent_Name"));

        // Home goes to the dashboard.
        activity.findViewById(R.id.imageButton_go_home_direct).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks that one flag is set, whatever other flags
        // the intent has.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The child's own detail opens; back closes it.
        FamilyDetailActivity lily = open(child.getStringExtra("Id"), child.getStringExtra("parent_Name"));
        assertEquals("Lily Miller", text(lily, R.id.textView_family_male));
        assertEquals("Peter Miller", text(lily, R.id.textView_family_parent_name));
        lily.findViewById(R.id.imageButton_toolbar_back).performClick();
        assertTrue(lily.isFinishing());
    }

    @Test
    public void familyTabRebuiltByThePagerShowsEachChildOnce() {
        signInAsJohn();
        FamilyDetailActivity activity = open("103", "John Miller");
        // The tag follows the form FragmentPagerAdapter uses for a page, here the page at index 2,
        // the Family tab.
        android.app.Fragment family = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
        // As the pager does when the page leaves and comes back.
        activity.getFragmentManager().beginTransaction().detach(family).commitNow();
        activity.getFragmentManager().beginTransaction().attach(family).commitNow();
        assertEquals(1, ((GridView) activity.findViewById(R.id.grid_view_family)).getAdapter().getCount());
    }

    @Test
    public void emptySpouseAndFamilyTabsAreRemoved() {
        signInAsJohn();
        // Susan has neither spouse nor children.
        FamilyDetailActivity susan = open("105", "John Miller");
        // With no spouse and no children, only the Detail tab remains.
        assertEquals("Detail", tabs(susan));
        assertEquals(View.GONE, susan.findViewById(R.id.linear_image_female).getVisibility());
        assertEquals(View.GONE, susan.findViewById(R.id.imageView_heart).getVisibility());
        // The marriage-date row is hidden when there is no date.
        assertEquals(View.GONE, susan.findViewById(R.id.ll_detail_dom).getVisibility());
    }

    @Test
    public void familyDetailErrorsShowAlerts() throws Exception {
        signInAsJohn();
        // Built with no extras at all, the activity shows the connection alert.
        Robolectric.buildActivity(FamilyDetailActivity.class).setup();
        assertEquals("Something went wrong.Please check your connection once and try again", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // An id the server does not know gives the server's own message.
        start("999", "");
        assertEquals("Unknown get_profile_of 999", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Without active network info the activity reports no connection; the saved info is put
        // back so the next request reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        start("103", "");
        assertEquals("No Internet! Please check your connectivity,Try Again.", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(cm).setActiveNetworkInfo(online);

        // A 500 with an empty body gives "Error in Authentication".
        replaceServer(500, "");
        start("103", "");
        assertEquals("Error in Authentication", waitForDialogMessage());
    }

    @Test
    public void familyDetailWithoutPictureShowsTheMember() throws Exception {
        signInAsJohn();
        // The answer holds only the names, so only the Detail tab is built.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"Success\",\"data\":{\"first_name\":\"Peter\",\"last_name\":\"Miller\"}}");
        FamilyDetailActivity activity = open("103", "John Miller");
        assertEquals("Peter Miller", text(activity, R.id.textView_family_male));
        assertEquals("Detail", tabs(activity));
    }

    private FamilyDetailActivity start(String id, String parentName) {
        Intent intent = new Intent(context, FamilyDetailActivity.class).putExtra("Id", id).putExtra("parent_Name", parentName);
        return Robolectric.buildActivity(FamilyDetailActivity.class, intent).setup().get();
    }

    private FamilyDetailActivity open(String id, String parentName) {
        FamilyDetailActivity activity = start(id, parentName);
        // Both conditions are needed: tabs exist, and the Detail tab's view is in place.
        waitFor("the family detail", () -> ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount() > 0
                && activity.findViewById(R.id.textView_detail_dob) != null);
        return activity;
    }

    private static String tabs(FamilyDetailActivity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A comma goes before each title but the first, e.g. "Detail,Spouse,Family".
            titles.append(i > 0 ? "," : "").append(tabLayout.getTabAt(i).getText());
        }
        return titles.toString();
    }

    private static String text(FamilyDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String name(GridView grid, int position) {
        // Passing null as the convert view makes the adapter inflate a fresh row for the position.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.textView_family_parent_name)).getText().toString();
    }
}
