/*
 * Drives the dashboard's Gallery tab and the album screen under Robolectric against the backend
 * that AppTestBase provides. Each test signs in through freshApp and builds a dashboard or album
 * activity. It then polls with waitFor or idles the main looper until the replies have run, and
 * checks grid adapters, started intents and dialogs. Some tests swap the reply with replaceServer
 * to reach empty, refused or failing answers. Others read the backend's stored albums through
 * server.data() to see what a create or an upload actually sent.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dallerel.activities.DashboardActivity;
import com.dallerel.activities.DialogAddAlbumActivity;
import com.dallerel.activities.GalleryActivity;
import com.dallerel.activities.GalleryImageViewerActivity;
import com.dallerel.application.FamilyApplication;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.c.b_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Gallery tab of the dashboard, creating an album and an album's photos. */
public class GalleryTest extends AppTestBase {

    /**
     * JUnit creates this folder before each test and deletes it afterwards. The upload test writes
     * its picked PNG files here so they are gone once the test ends.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Runs before every test. The static fields are cleared before signing in so that no answer,
     * header view or foreground flag left by an earlier test reaches the next dashboard.
     */
    @Before
    public void freshApp() {
        // The gallery keeps its last answer in static fields; a fresh app starts without them.
        FamilyApplication.jsonData = null;
        // The no-network test clears headerView a second time before it builds its second
        // dashboard.
        FamilyApplication.headerView = null;
        // Starts false. The refetch test sets it to true so that resuming the dashboard fetches
        // the gallery again.
        FamilyApplication.isInForeground = false;
        // Signing in last leaves a stored session in place before any screen is built.
        signInAsJohn();
    }

    /** Builds the dashboard, waits for its sign-in, then taps the Gallery tab. */
    private DashboardActivity openGalleryTab(ActivityController<DashboardActivity> controller) {
        // setup() runs create, start, resume and visible, so the dashboard has already sent its
        // request by the time waitForHomeTab starts polling.
        DashboardActivity dashboard = controller.setup().get();
        waitForHomeTab(dashboard);
        // The click only queues work such as a fragment transaction. Idling the main looper runs
        // that work, so callers get a dashboard with the Gallery tab already in place.
        dashboard.findViewById(R.id.navigation_gallery).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The sign-in reply shows the home tab; a tab tapped before it would be replaced. */
    private static void waitForHomeTab(DashboardActivity dashboard) {
        // The home tab exists once the fragment container holds any fragment.
        waitFor("the home tab", () -> dashboard.getFragmentManager().findFragmentById(R.id.fragment_container) != null);
    }

    private static GridView albums(DashboardActivity dashboard) {
        // Looked up on every call rather than kept, because the grid only exists once the Gallery
        // fragment's view is attached and can be null before then.
        return (GridView) dashboard.findViewById(R.id.recyclerview_album);
    }

    /**
     * Asks the adapter for a fresh cell view at the position, with no layout pass, and reads the
     * TextView with the given id. This works for any position the adapter holds, whether or not it
     * is on screen.
     */
    private static String cell(GridView grid, int position, int id) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void galleryTabShowsAlbumsAndOpensOne() {
        DashboardActivity dashboard = openGalleryTab(Robolectric.buildActivity(DashboardActivity.class));
        // Tapping the tab also switches the toolbar title.
        assertEquals("Gallery", ((TextView) dashboard.findViewById(R.id.textView_toolbar_Title)).getText().toString());
        // Both the grid and its adapter are checked, since the fragment's view can exist before
        // the albums reply sets the adapter.
        waitFor("the albums", () -> albums(dashboard) != null && albums(dashboard).getAdapter() != null);
        GridView grid = albums(dashboard);
        // The default backend holds exactly two albums.
        assertEquals(2, grid.getAdapter().getCount());
        // Newest first: the 2023 picnic before the 2005 wedding.
        assertEquals("Summer Picnic", cell(grid, 0, R.id.textView_album_name));
        // The count label is the number followed by "Photos" with no singular form, so a single
        // photo reads "1 Photos".
        assertEquals("3 Photos", cell(grid, 0, R.id.textView_number_of_photos));
        assertEquals("1 Photos", cell(grid, 1, R.id.textView_number_of_photos));

        // The item click is expected to start the album screen with the album's id, name and raw
        // date as string extras.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent album = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("Id"));
        assertEquals("Summer Picnic", album.getStringExtra("AlbumName"));
        // The date extra is the eight-digit year-month-day form, not the text shown in the grid.
        assertEquals("20230716", album.getStringExtra("Date"));
    }

    @Test
    public void aRefetchWithNoAlbumsEmptiesTheGrid() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        DashboardActivity dashboard = openGalleryTab(controller);
        // Waits for the two default albums first, so a later count of zero can only come from the
        // refetch.
        waitFor("the albums", () -> albums(dashboard).getAdapter() != null && albums(dashboard).getCount() == 2);
        // From here on the backend answers with an empty all_galleries list.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"\",\"data\":{\"all_galleries\":[]}}");
        // Back from an album after an upload, the gallery fetches again.
        FamilyApplication.isInForeground = true;
        // Pausing and then resuming the same dashboard triggers the refetch. The count dropping
        // from 2 to 0 shows that the grid does not keep the old albums when the list comes back
        // empty.
        controller.pause().resume();
        waitFor("the empty grid", () -> albums(dashboard).getCount() == 0);
    }

    @Test
    public void galleryTabReportsNoNetworkAndServerError() throws Exception {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        controller.setup();
        DashboardActivity dashboard = controller.get();
        waitForHomeTab(dashboard);
        // The current network is saved so the second half can put it back after the shadow has
        // dropped it.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, tapping the tab shows the no-internet dialog instead of
        // fetching.
        shadowOf(cm).setActiveNetworkInfo(null);
        dashboard.findViewById(R.id.navigation_gallery).performClick();
        assertEquals("No Internet! Please check your connectivity,Try Again.", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // A fresh dashboard, online, against a server that answers 500.
        FamilyApplication.headerView = null;
        // Restores the saved network so that the second dashboard can sign in.
        shadowOf(cm).setActiveNetworkInfo(online);
        DashboardActivity second = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitForHomeTab(second);
        // The 500 reply is installed only after the home tab has loaded. The second dashboard's
        // sign-in therefore still succeeds, and only its gallery fetch gets the error.
        replaceServer(500, "");
        second.findViewById(R.id.navigation_gallery).performClick();
        // A non-200 reply to the gallery fetch shows the same text that a failed sign-in shows.
        assertEquals("Error in Authentication", waitForDialogMessage());
    }

    @Test
    public void addAlbumChecksFieldsThenCreatesAlbumShownInGallery() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        DashboardActivity dashboard = openGalleryTab(controller);
        waitFor("the albums", () -> albums(dashboard).getAdapter() != null);
        View addAlbum = dashboard.findViewById(R.id.imageButton_add_album);
        assertEquals(View.VISIBLE, addAlbum.getVisibility());
        // The add button starts DialogAddAlbumActivity through an intent, which Robolectric
        // records rather than launches.
        addAlbum.performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DialogAddAlbumActivity.class.getName(), started.getComponent().getClassName());

        // The dashboard is paused and stopped as it would be behind the dialog activity, so its
        // later start and resume behave like a return from that dialog.
        controller.pause().stop();
        // The dialog is built from the recorded intent so it receives the same extras the
        // dashboard sent.
        DialogAddAlbumActivity dialog = Robolectric.buildActivity(DialogAddAlbumActivity.class, started).setup().get();
        EditText name = dialog.findViewById(R.id.et_album_name);
        EditText date = dialog.findViewById(R.id.et_date);
        View submit = dialog.findViewById(R.id.btn_submit);
        // With both fields empty, only the name is flagged, because the date is checked only after
        // the name passes; the date's error therefore stays null.
        submit.performClick();
        assertEquals("Cant be empty", String.valueOf(name.getError()));
        assertEquals(null, date.getError());

        name.setText("Garden Party");
        // Idling between clicks lets the submit button's click debouncing re-arm, so the next
        // click is not ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        submit.performClick();
        assertEquals("Cant be empty", String.valueOf(date.getError()));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the date field opens a DatePickerDialog, which is then fetched as the latest
        // dialog.
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 11 selects the twelfth month. Confirming writes day, short
        // month name and year into the field.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("05 Dec 2026", date.getText().toString());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        submit.performClick();
        // The dialog activity finishes once the create reply has been handled.
        waitFor("the screen to close", dialog::isFinishing);
        JsonElement created = null;
        // Scans every stored album for the new title. If none matches, created stays null and the
        // date check below throws a NullPointerException.
        for (JsonElement a : server.data().getAsJsonArray("albums")) {
            if (a.getAsJsonObject().get("event_title").getAsString().equals("Garden Party")) {
                created = a;
            }
        }
        // The chosen date reaches the backend as eight digits, year then month then day, not as
        // the displayed text.
        assertEquals("20261205", created.getAsJsonObject().get("date").getAsString());

        // Back on the dashboard the gallery reloads and shows the new album first.
        controller.start().resume();
        // Restarting the dashboard reloads the gallery. A count of three means the new album was
        // added to the two default albums.
        waitFor("the new album", () -> albums(dashboard).getAdapter().getCount() == 3);
        assertEquals("Garden Party", cell(albums(dashboard), 0, R.id.textView_album_name));
        // A freshly created album has no photos, so its label reads "0 Photos".
        assertEquals("0 Photos", cell(albums(dashboard), 0, R.id.textView_number_of_photos));
    }

    /** Opens the Summer Picnic album as the gallery tab does and waits for its photos. */
    static GalleryActivity openPicnicAlbum() {
        // The extras mirror those the gallery tab sends for the first album, so the album screen
        // opens directly without going through the dashboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("Id", "1").putExtra("AlbumName", "Summer Picnic").putExtra("Date", "20230716");
        GalleryActivity album = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Returns only after the album reply has set the photo grid's adapter.
        waitFor("the photos", () -> photos(album).getAdapter() != null);
        return album;
    }

    static GridView photos(GalleryActivity album) {
        return (GridView) album.findViewById(R.id.grid_view_album);
    }

    @Test
    public void albumShowsPhotosUploadsPickedImagesAndOpensViewer() throws Exception {
        GalleryActivity album = openPicnicAlbum();
        assertEquals("Summer Picnic", ((TextView) album.findViewById(R.id.textView_album_Name)).getText().toString());
        // The album screen reformats the eight-digit date extra as day, short month name and year.
        assertEquals("16 Jul 2023", ((TextView) album.findViewById(R.id.textView_album_date)).getText().toString());
        // The default album holds three photos.
        assertEquals(3, photos(album).getAdapter().getCount());

        // The album screen reuses the imageButton_add_album id for its own add-photos button. That
        // button starts the image picker with a limit of 5.
        album.findViewById(R.id.imageButton_add_album).performClick();
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(5, pick.getIntExtra("limit", 0));

        // The picker result list is built from each file's name and absolute path. Each entry is
        // backed by a real 8x8 PNG written into the temporary folder, so the upload has bytes to
        // read.
        ArrayList<b_2> picked = new ArrayList<>();
        for (String name : new String[]{"beach.png", "cake.png"}) {
            File file = temp.newFile(name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
            picked.add(new b_2(name, file.getAbsolutePath()));
        }
        // Hands the list under the "images" key to the album's result handling, as if the picker
        // had returned RESULT_OK.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        // The album uploads both files and then reloads, so its three photos plus the two new ones
        // give five.
        waitFor("the reloaded album", () -> photos(album).getAdapter().getCount() == 5);
        JsonArray stored = server.data().getAsJsonArray("albums").get(0).getAsJsonObject().getAsJsonArray("photos");
        assertEquals(5, stored.size());
        // Uploads are stored in the order they were picked, so the second file sits last, at index
        // 4.
        assertEquals("cake.png", stored.get(4).getAsJsonObject().get("title").getAsString());

        GridView grid = photos(album);
        // Tapping the image inside the second cell starts the viewer with that cell's position and
        // the photo's id.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageView_gallery_item).performClick();
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(GalleryImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals("12", viewer.getStringExtra("image_id"));
    }

    @Test
    public void albumWithoutIdOrRefusedShowsAnError() throws Exception {
        // Built with no intent, the album has no Id extra and shows the generic connection error.
        Robolectric.buildActivity(GalleryActivity.class).setup();
        assertEquals("Something went wrong.Please check your connection once and try again", waitForDialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        // A 200 reply whose status is "false" shows the reply's msg as the dialog text.
        replaceServer(200, "{\"status\":\"false\",\"msg\":\"Unknown event_gallery_id 9\"}");
        Robolectric.buildActivity(GalleryActivity.class, new Intent(context, GalleryActivity.class).putExtra("Id", "9")).setup();
        assertEquals("Unknown event_gallery_id 9", waitForDialogMessage());
    }

    @Test
    public void albumReloadedEmptyClearsItsPhotos() throws Exception {
        GalleryActivity album = openPicnicAlbum();
        // The reload reply holds an empty photos list inside gallery_photos.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"ok\",\"data\":{\"gallery_photos\":{\"photos\":[]}}}");
        // Calling loadAlbumImages directly refetches album "1" without recreating the screen. The
        // count falling from 3 to 0 shows the old photos are not kept.
        album.loadAlbumImages("1");
        waitFor("the emptied album", () -> photos(album).getAdapter().getCount() == 0);
    }
}
