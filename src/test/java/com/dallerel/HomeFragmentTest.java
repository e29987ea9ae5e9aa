/*
 * Checks the dashboard's home tab after sign-in: the about text, the company slider whose logos
 * open websites, and the slider's auto-scroll timing. The timing is driven by advance() on the
 * scheduler clock. A second test swaps the reply to companies that have no website. It counts
 * image-loader threads before and after page turns to show that turning pages starts no new
 * loader.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsAboutTextAndCyclingCompanySlider() {
        signInAsJohn();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Polls for both the view and its text, since the home fragment can be attached before its
        // reply fills it.
        waitFor("the about text", () -> activity.findViewById(R.id.textView_aboutUs_value) != null
                && ((TextView) activity.findViewById(R.id.textView_aboutUs_value)).getText().toString().startsWith("The Millers"));
        ViewPager slider = activity.findViewById(R.id.hicvp);
        waitFor("the slider pages", () -> slider.getChildCount() > 0);

        // The logo of the first company opens its website.
        View page = pageNamed(slider, "Miller Foods");
        // Tapping a page's logo image opens the company's website as an ACTION_VIEW intent.
        page.findViewById(R.id.imageView_gallery_item).performClick();
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://localhost/miller-foods", website.getDataString());

        // Auto-scroll moves a page every 3 s; a touch stops it, and it restarts 3 s later.
        int first = slider.getCurrentItem();
        // 3100 ms is just past one 3 s step, so exactly one page turn happens.
        advance(3100);
        assertEquals(first + 1, slider.getCurrentItem());
        long now = SystemClock.uptimeMillis();
        // A down event followed by an up event at the current uptime counts as the touch that
        // stops the scroll.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        int touched = slider.getCurrentItem();
        // Five seconds after the touch the page still has not moved.
        advance(5000);
        assertEquals(touched, slider.getCurrentItem());
        advance(1500);
        // Another 1.5 s brings the total to 6.5 s after the touch. That is enough for the restart
        // delay plus one step, so the slider moves exactly one page.
        assertEquals(touched + 1, slider.getCurrentItem());
    }

    @Test
    public void logoWithoutWebsiteDoesNothingAndPagesShareOneLoader() throws Exception {
        signInAsJohn();
        // These companies carry only a name and a logo, with no website field.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"ok\",\"data\":{\"userId\":101,\"about_family\":\"The Millers\","
                + "\"companies\":[{\"company_name\":\"Miller Foods\",\"company_logo\":\"http://localhost:8089/a.png\"},"
                + "{\"company_name\":\"Miller Tech\",\"company_logo\":\"http://localhost:8089/b.png\"}]}}");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ViewPager slider = activity.findViewById(R.id.hicvp);
        waitFor("the slider pages", () -> slider != null && slider.getChildCount() > 0);
        // Loader threads are counted once the pages exist, then again after two full page turns;
        // the count must not change.
        long loaders = loaderThreads();
        advance(3100);
        advance(3100);
        assertEquals(loaders, loaderThreads());

        pageNamed(slider, "Miller Foods").findViewById(R.id.imageView_gallery_item).performClick();
        // A logo with no website starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Each image loader runs one thread of this name. */
    static long loaderThreads() {
        // Counts every live thread in the JVM with this exact name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Stats")).count();
    }

    private static View pageNamed(ViewGroup slider, String name) {
        // Searches only the pages the pager currently has as children, matching on the company
        // label. The label can be null for a child that lacks that view.
        for (int i = 0; i < slider.getChildCount(); i++) {
            TextView label = slider.getChildAt(i).findViewById(R.id.textView_company_name);
            if (label != null && name.contentEquals(label.getText())) {
                return slider.getChildAt(i);
            }
        }
        // fail() throws, so the return that follows never runs.
        fail("no page for " + name);
        return null;
    }
}
