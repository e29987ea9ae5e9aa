/*
 * Drives the profile screen for the signed-in user and for other members. It covers displayed
 * fields, hidden blank rows, reformatted dates, the family slider and its taps, edit-and-save, the
 * change-password dialog and the photo upload. open builds the screen from an intent and waits for
 * the empty placeholder view to become GONE, which serves as the sign that the profile reply is on
 * screen. Sparse profiles come from replaceServer replies. Results are read through server.member,
 * ShadowToast, image-loader thread counts and a WeakReference to a destroyed screen.
 */
package com.dallerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallerel.activities.ProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileActivityTest extends AppTestBase {

    private ProfileActivity open(Intent intent) {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor("the profile", () -> activity.findViewById(R.id.empty_group_view).getVisibility() == View.GONE);
        return activity;
    }

    private ProfileActivity openJohn() {
        // Signs in before the screen is built. "101" is the signed-in member's own id, the same
        // userId the sign-in reply stores.
        signInAsJohn();
        return open(new Intent(context, ProfileActivity.class).putExtra("Id", "101"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsFieldsPhotoAndFamilyWhoseTapOpensTheirProfile() {
        ProfileActivity activity = openJohn();
        assertEquals("John Miller", text(activity, R.id.textView_name));
        assertEquals("john@miller.example", text(activity, R.id.tvProfileEmail));
        assertEquals("+1 555 0101", text(activity, R.id.tvProfileMobileNumber));
        assertEquals("Founder, Miller Foods", text(activity, R.id.tvProfileProfession));
        // The change-password button is visible on one's own profile and GONE on another member's
        // profile.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_change_password).getVisibility());
        ImageView blur = activity.findViewById(R.id.imageView_blur);
        // The blurred header is filled asynchronously, so the test polls until the image view
        // holds a bitmap.
        waitFor("the blurred header", () -> blur.getDrawable() instanceof BitmapDrawable);

        RecyclerView slider = activity.findViewById(R.id.image_slider_recycler);
        // The default reply gives this member three family entries.
        assertEquals(3, slider.getAdapter().getItemCount());
        // A RecyclerView binds holders only after measure and layout. 1000x400 px leaves room for
        // the second item to be bound.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 400);
        View peter = slider.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Peter Miller", ((TextView) peter.findViewById(R.id.textView_company_name)).getText().toString());
        // Tapping a member's picture starts a ProfileActivity for that member.
        peter.findViewById(R.id.imageView_gallery_item).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is built into a real screen through open.
        ProfileActivity child = open(started);
        assertEquals("Peter Miller", text(child, R.id.textView_name));
        // The child's profile is not the signed-in member's own, so the button is hidden.
        assertEquals(View.GONE, child.findViewById(R.id.button_change_password).getVisibility());
    }

    @Test
    public void sliderNamesMembersWithoutPictureAndRebindsWithOneLoader() throws Exception {
        signInAsJohn();
        // The first child has no profile_picture key, the second has one, and the member's own
        // thumbnail is empty.
        replaceServer(200, "{\"status\":\"true\",\"msg\":\"ok\",\"data\":{\"first_name\":\"John\",\"dob\":\"\",\"dom\":\"\","
                + "\"profile_picture\":{\"thumbnail\":\"\"},\"sons_and_daughters\":["
                + "{\"profile_id\":{\"ID\":103,\"user_firstname\":\"Peter\",\"user_lastname\":\"Miller\"}},"
                + "{\"profile_id\":{\"ID\":105,\"user_firstname\":\"Susan\",\"user_lastname\":\"Miller\","
                + "\"profile_picture\":\"http://localhost:8089/s.png\"}}]}}");
        ProfileActivity activity = open(new Intent(context, ProfileActivity.class).putExtra("Id", "101"));
        RecyclerView slider = activity.findViewById(R.id.image_slider_recycler);
        // Measures and lays out at 1000x400 so that holders bind. It runs once before and once
        // after the rebind.
        Runnable layout = () -> {
            slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            slider.layout(0, 0, 1000, 400);
        };
        layout.run();
        // Threads are counted after the first bind. notifyDataSetChanged makes every holder bind
        // again, and the count must not grow.
        long loaders = HomeFragmentTest.loaderThreads();
        slider.getAdapter().notifyDataSetChanged();
        layout.run();
        assertEquals(loaders, HomeFragmentTest.loaderThreads());
        // Position 0 is the child without a picture, still labelled with first and last name.
        View peter = slider.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Peter Miller", ((TextView) peter.findViewById(R.id.textView_company_name)).getText().toString());
    }

    @Test
    public void closedProfileIsNotKeptBySlider() {
        signInAsJohn();
        WeakReference<ProfileActivity> closed = openAndDestroy("103");
        // System.gc() is only a request, so collection and the check repeat until the weak
        // reference clears. It clears only if nothing, the slider included, still holds the
        // destroyed screen.
        waitFor("the closed profile to be freed", () -> {
            System.gc();
            return closed.get() == null;
        });
    }

    private WeakReference<ProfileActivity> openAndDestroy(String id) {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(context, ProfileActivity.class).putExtra("Id", id)).setup();
        // Waits for the slider's adapter so that the slider has been set up before the screen is
        // destroyed.
        waitFor("the slider", () -> ((RecyclerView) controller.get().findViewById(R.id.image_slider_recycler)).getAdapter() != null);
        controller.pause().stop().destroy();
        ShadowDialog.reset(); // the test host keeps the latest progress dialog
        // Alert dialogs are reset as well, so no recorded dialog keeps the destroyed screen
        // reachable.
        ShadowAlertDialog.reset();
        // Only a weak reference leaves this method, so the controller no longer keeps the activity
        // reachable once it returns.
        return new WeakReference<>(controller.get());
    }

    @Test
    public void blankRowsHiddenAndDatesReformatted() {
        signInAsJohn();
        ProfileActivity activity = open(new Intent(context, ProfileActivity.class).putExtra("Id", "105"));
        // The date of birth is shown as day, short month name and year.
        assertEquals("30 Apr 1982", text(activity, R.id.tvProfileDOB));
        // Rows whose values are blank for this member are GONE, and filled rows are VISIBLE.
        for (int row : new int[]{R.id.ll_mob_number, R.id.ll_landline, R.id.ll_office_number,
                R.id.ll_qualification, R.id.ll_add_office, R.id.ll_anniversary}) {
            assertEquals(View.GONE, activity.findViewById(row).getVisibility());
        }
        for (int row : new int[]{R.id.ll_email, R.id.ll_dob, R.id.ll_profession, R.id.ll_add_home}) {
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        }
        // The signed-in member's profile, opened in the same test, shows the anniversary in the
        // same day, month, year form.
        assertEquals("21 Jun 1975", text(openJohn(), R.id.tvProfileAnniversary));
    }

    @Test
    public void editThenSaveStoresFieldsAndLocksThem() {
        ProfileActivity activity = openJohn();
        TextView toolbar = activity.findViewById(R.id.textView_toolbar);
        EditText mobile = activity.findViewById(R.id.tvProfileMobileNumber);
        // Fields start disabled. Tapping the toolbar title switches it to "Save" and enables them.
        assertFalse(mobile.isEnabled());
        toolbar.performClick();
        assertEquals("Save", toolbar.getText().toString());
        assertTrue(mobile.isEnabled());
        mobile.setText("+1 555 7777");
        ((EditText) activity.findViewById(R.id.tvProfileQualification)).setText("M.Com");
        advance(0); // the toolbar's click debounce ends with the next frame
        toolbar.performClick();
        // The title returns to "Edit" only once the save reply has been handled.
        waitFor("the save reply", () -> "Edit".equals(toolbar.getText().toString()));
        assertFalse(mobile.isEnabled());
        assertEquals("+1 555 7777", server.member("101").get("mobile_number").getAsString());
        assertEquals("M.Com", server.member("101").get("qualification").getAsString());
        // The untouched dates are sent back as eight-digit year-month-day values, converted from
        // the displayed text.
        assertEquals("19500314", server.member("101").get("dob").getAsString());
        assertEquals("19750621", server.member("101").get("dom").getAsString());
    }

    @Test
    public void replyWithoutDatesPhotoOrChildrenShowsProfileAndSpouse() throws Exception {
        signInAsJohn();
        // The reply is used twice, each time with the spouse_id value "ID" replaced.
        String reply = "{\"status\":\"true\",\"msg\":\"Success\",\"data\":{\"first_name\":\"Ann\","
                + "\"last_name\":\"Lee\",\"spouse_details\":{\"spouse_id\":\"ID\",\"spouse_first_name\":\"Bob\"}}}";
        // With a numeric spouse id, the slider holds exactly one entry.
        replaceServer(200, reply.replace("ID", "107"));
        ProfileActivity activity = open(new Intent(context, ProfileActivity.class).putExtra("Id", "108"));
        assertEquals("Ann Lee", text(activity, R.id.textView_name));
        // A reply with no dob key hides the birth-date row.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_dob).getVisibility());
        RecyclerView slider = activity.findViewById(R.id.image_slider_recycler);
        assertEquals(1, slider.getAdapter().getItemCount());

        // With a non-numeric spouse id, the profile still shows but the slider gets no adapter.
        replaceServer(200, reply.replace("ID", "x"));
        activity = open(new Intent(context, ProfileActivity.class).putExtra("Id", "108"));
        assertEquals("Ann Lee", text(activity, R.id.textView_name));
        assertNull(((RecyclerView) activity.findViewById(R.id.image_slider_recycler)).getAdapter());
    }

    private Dialog openPasswordDialog(ProfileActivity activity) {
        activity.findViewById(R.id.button_change_password).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog, submits and gives the error shown on the field with errorId. */
    private static CharSequence submit(Dialog dialog, String old, String fresh, String confirm, int errorId) {
        // Fills the three fields in order and clears their old errors, so the error read
        // afterwards comes only from this submit.
        int[] ids = {R.id.et_old_password, R.id.et_new_password, R.id.et_confirm_password};
        String[] values = {old, fresh, confirm};
        for (int i = 0; i < ids.length; i++) {
            EditText field = dialog.findViewById(ids[i]);
            field.setText(values[i]);
            field.setError(null);
        }
        dialog.findViewById(R.id.btn_submit).performClick();
        // Returns null when that field was not flagged, for example because the check stopped on
        // another field or passed.
        return ((EditText) dialog.findViewById(errorId)).getError();
    }

    @Test
    public void changePasswordSendsItAndToastsTheMessage() {
        ProfileActivity activity = openJohn();
        Dialog dialog = openPasswordDialog(activity);
        // All three values are valid, so the dialog closes; the field whose error is returned does
        // not matter here.
        submit(dialog, "secret123", "newpass12", "newpass12", R.id.et_old_password);
        assertFalse(dialog.isShowing());
        // The toast shows the reply's msg once the change has been accepted.
        waitFor("the reply toast", () -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass12", server.member("101").get("user_password").getAsString());
    }

    @Test
    public void passwordDialogChecksFieldsAndShowsRefusal() {
        ProfileActivity activity = openJohn();
        Dialog dialog = openPasswordDialog(activity);
        String empty = "Can't be Empty";
        // Lengths of 6 to 14 pass. The checks below use 5 and 15 characters, one outside each end.
        String length = "Password should be of min. 6 and max 14 characters long";
        assertEquals(empty, submit(dialog, "", "newpass12", "newpass12", R.id.et_old_password).toString());
        assertEquals(empty, submit(dialog, "secret123", "", "newpass12", R.id.et_new_password).toString());
        // "abc12" has 5 characters, one under the minimum.
        assertEquals(length, submit(dialog, "secret123", "abc12", "abc12", R.id.et_new_password).toString());
        // Fifteen letters is one over the maximum of 14.
        assertEquals(length, submit(dialog, "secret123", "abcdefghijklmno", "abcdefghijklmno",
                R.id.et_new_password).toString());
        assertEquals(empty, submit(dialog, "secret123", "newpass12", "", R.id.et_confirm_password).toString());
        // The confirm field is length-checked on its own, before it is compared with the new
        // password.
        assertEquals(length, submit(dialog, "secret123", "newpass12", "abc12", R.id.et_confirm_password).toString());
        // Valid lengths that do not match show a toast and leave the dialog open.
        submit(dialog, "secret123", "newpass12", "newpass13", R.id.et_old_password);
        assertEquals("New Password and Confirm Password not matched.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The backend refuses the wrong old password, and the stored password stays unchanged.
        submit(dialog, "wrongpass", "newpass12", "newpass12", R.id.et_old_password);
        waitFor("the refusal toast", () -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret123", server.member("101").get("user_password").getAsString());
    }

    @Test
    public void photoButtonAsksPermissionsThenUploadsPickedPicture() throws Exception {
        ProfileActivity activity = openJohn();
        // The photo button asks for runtime permissions first.
        activity.findViewById(R.id.button_edit_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Grants the permissions on the shadow application, then replays the system's answer by
        // hand. 0 is PERMISSION_GRANTED for each of the three permissions.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});

        // Item 1 of the chooser starts an ACTION_PICK, recorded as a request for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A real 40x30 red PNG is written so the screen has a file it can decode.
        File picture = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The picked bitmap is shown before the upload reply arrives, and its width of 40 matches
        // the file.
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imageView)).getDrawable();
        assertEquals(40, shown.getBitmap().getWidth());
        waitFor("the upload", () -> "Profile photo uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the stored photo name differs from the one it had before.
        assertNotEquals("john.png", server.member("101").get("profile_photo").getAsString());
        picture.delete();
    }
}
