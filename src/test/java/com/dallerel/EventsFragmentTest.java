/*
 * Tests the dashboard's Calendar tab: its event list, the marked days in the month view, and
 * moving between months, including across a year boundary and after the dashboard is recreated.
 * The @Before step signs in and opens a dashboard, keeping its controller so tests can destroy or
 * recreate it. rows lays out the RecyclerView by hand and reads each visible row as "date title",
 * so expectations are compared as one list string. day and nextMonth reach into the CalendarView
 * to get a day's text view and the view that moves one month forward. The last test feeds an
 * unsorted server answer and then a failing one.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;

import io.blackbox_vision.materialcalendarview.view.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Calendar tab of the dashboard. */
public class EventsFragmentTest extends AppTestBase {

    /**
     * Kept so tests can run the lifecycle (pause, stop, destroy, recreate) on the same dashboard.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void freshApp() {
        signInAsJohn();
        openDashboard();
    }

    private void openDashboard() {
        // Built without an intent, so no "From" extra is set.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        // The dashboard is ready once any fragment fills fragment_container.
        waitFor("the sign-in", () -> dashboard.getFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    /** "date title" of each row the event list shows, top to bottom. */
    private String rows() {
        // Gives "[]" when the list view or its adapter is missing, or when it has no rows.
        List<String> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.rvEventList);
        if (list != null && list.getAdapter() != null) {
            // An exact 480 by 2000 measure and a layout make the RecyclerView create its row
            // views; without a layout pass getChildCount stays 0, and only rows fitting in 2000
            // pixels are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.add(((TextView) row.findViewById(R.id.textView_event_date)).getText() + " "
                        + ((TextView) row.findViewById(R.id.textView_event_title)).getText());
            }
        }
        return rows.toString();
    }

    private static TextView day(CalendarView calendar, int year, int month, int day) {
        // The month is a zero-based Calendar constant; the time of day stays the current one.
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        return calendar.a(date.getTime());
    }

    private static View nextMonth(CalendarView calendar) {
        // The third child of the calendar's first child is the view the tests click to move one
        // month forward.
        return ((ViewGroup) calendar.getChildAt(0)).getChildAt(2);
    }

    @Test
    public void calendarTabListsAndMarksTheMonthsEventsAndMoves() {
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Calendar", ((TextView) dashboard.findViewById(R.id.textView_toolbar_Title)).getText().toString());
        CalendarView calendar = (CalendarView) dashboard.findViewById(R.id.calendarView);
        // Run in December, as here, the first load is December's own; in another month the test
        // moves on to December of this year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Clicks once per month from now up to November: run in October (9), it clicks twice and
        // lands on December (11); run in December, it clicks zero times.
        for (int m = Calendar.getInstance().get(Calendar.MONTH); m < Calendar.DECEMBER; m++) {
            nextMonth(calendar).performClick();
        }
        waitFor("December's events", () -> rows().equals("[05 Dec Birthday of Lily Miller, 20 Dec Birthday of Mary Miller]"));
        // Days with an event carry a background; the 6th, without one, has none.
        assertNotNull(day(calendar, year, Calendar.DECEMBER, 5).getBackground());
        assertNotNull(day(calendar, year, Calendar.DECEMBER, 20).getBackground());
        assertNull(day(calendar, year, Calendar.DECEMBER, 6).getBackground());

        // A tap restyles the day: an event day in primary-coloured text, another day on primary.
        int primary = dashboard.getResources().getColor(R.color.colorPrimary);
        TextView fifth = day(calendar, year, Calendar.DECEMBER, 5);
        fifth.performClick();
        // A tapped event day keeps its background and takes primary-coloured text.
        assertEquals(primary, fifth.getCurrentTextColor());
        TextView sixth = day(calendar, year, Calendar.DECEMBER, 6);
        sixth.performClick();
        // A tapped day without an event gets text_color text on a plain primary ColorDrawable.
        assertEquals(dashboard.getResources().getColor(R.color.text_color), sixth.getCurrentTextColor());
        assertEquals(primary, ((ColorDrawable) sixth.getBackground()).getColor());

        // The next month is in the next year; its event day is marked there.
        nextMonth(calendar).performClick();
        waitFor("January's events", () -> rows().equals("[25 Jan Birthday of Peter Miller]"));
        // January belongs to year + 1, since the view moved on from December.
        assertNotNull(day(calendar, year + 1, Calendar.JANUARY, 25).getBackground());
        // A month without events shows an empty list.
        nextMonth(calendar).performClick();
        waitFor("February's empty list", () -> rows().equals("[]"));
    }

    @Test
    public void aNewDashboardsCalendarMovesToAnotherMonth() {
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first dashboard is fully torn down before a second one opens, so the second calendar
        // starts in a fresh activity.
        controller.pause().stop().destroy();
        openDashboard();
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On to January of next year, at least one month on.
        for (int m = Calendar.getInstance().get(Calendar.MONTH); m <= Calendar.DECEMBER; m++) {
            // The loop runs 12 - month times: in March (2) that is ten clicks, reaching next
            // January; in December it is one click.
            nextMonth((CalendarView) dashboard.findViewById(R.id.calendarView)).performClick();
        }
        waitFor("January's events", () -> rows().equals("[25 Jan Birthday of Peter Miller]"));
    }

    @Test
    public void aRecreatedDashboardsCalendarMovesToAnotherMonth() {
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() gives a new activity on the same controller, so dashboard is reassigned
        // before any view lookup.
        dashboard = controller.recreate().get();
        // The recreated dashboard first shows the home tab, whose textView_aboutUs_value marks it
        // as loaded.
        waitFor("the home tab", () -> dashboard.findViewById(R.id.textView_aboutUs_value) != null);
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int m = Calendar.getInstance().get(Calendar.MONTH); m <= Calendar.DECEMBER; m++) {
            nextMonth((CalendarView) dashboard.findViewById(R.id.calendarView)).performClick();
        }
        waitFor("January's events", () -> rows().equals("[25 Jan Birthday of Peter Miller]"));
    }

    @Test
    public void eventsAreSortedByDateAndAServerErrorIsReported() throws Exception {
        // The answer lists the 20 December event before the 5 December one; the expected rows have
        // the 5th first.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"2 events\",\"data\":{\"all_events\":["
                + "{\"event_title\":\"Birthday of Mary Miller\",\"date\":\"19531220\",\"event_date\":\"2026-12-20\"},"
                + "{\"event_title\":\"Birthday of Lily Miller\",\"date\":\"20081205\",\"event_date\":\"2026-12-05\"}]}}");
        dashboard.findViewById(R.id.navigation_calendar).performClick();
        waitFor("the events", () -> rows().equals("[05 Dec Birthday of Lily Miller, 20 Dec Birthday of Mary Miller]"));
        // With the server answering 500, the next month's load shows "Error in Authentication".
        replaceServer(500, "");
        nextMonth((CalendarView) dashboard.findViewById(R.id.calendarView)).performClick();
        assertEquals("Error in Authentication", waitForDialogMessage());
    }
}
