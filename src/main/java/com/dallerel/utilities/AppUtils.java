package com.dallerel.utilities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dallerel.callbacks.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: a progress dialog per instance, and static dialogs, toasts,
 * keyboard, date and text helpers.
 */
public class AppUtils {

    /**
     * Dialogs need an Activity context to get a window.
     */
    private final Context context;
    private ProgressDialog progressDialog;

    public AppUtils(Context context) {
        this.context = context;
    }

    /**
     * Shows a non-cancelable "Please wait..." dialog; one dialog per instance, shown at most once.
     */
    public void showProgressDialog() {
        // Created once and reused, so repeated calls never stack a second dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Dismisses the progress dialog; does nothing when it is not showing.
     */
    public void hideProgressDialog() {
        // Can be called before any show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * @return true when the active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a message with an OK button.
     *
     * @param type 1 for a missing connection, 2 for an error; it picks the title
     */
    public static void showAlertDialog(Context context, String message, int type) {
        // Any type other than 1 gets the "Error" title.
        new AlertDialog.Builder(context)
                .setTitle(type == 1 ? "No Internet" : "Error")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Shows a dialog whose positive button calls the callback with the button's text; the negative
     * button only closes the dialog and is left out when negative is null.
     */
    public static void showConfirmDialog(Context context, String title, String message, final String positive,
                                         String negative, boolean cancelable, final ResultCallback<String> callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback receives the positive label, so one callback can serve
                        // several dialogs.
                        callback.onResult(positive);
                    }
                });
        if (negative != null) {
            builder.setNegativeButton(negative, null);
        }
        builder.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shakes the view sideways for a moment, e.g. to point at a field with an error.
     */
    public static void shakeView(Context context, View view) {
        // Moves up to 10 pixels right over 500 ms; CycleInterpolator(5) makes that five swings
        // back and forth.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(shake);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when hidden and hides it when shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * @return "" for null or blank text, else the text as it is
     */
    public static String emptyIfBlank(String text) {
        // The text is returned untrimmed, so "  Ann " stays "  Ann ".
        return text == null || text.trim().isEmpty() ? "" : text;
    }

    /**
     * @return the non-blank parts, trimmed, joined by single spaces
     */
    public static String joinWords(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            // E.g. (" Ann", null, " ", "Lee ") gives "Ann Lee".
            if (!emptyIfBlank(part).isEmpty()) {
                if (joined.length() > 0) {
                    joined.append(' ');
                }
                joined.append(part.trim());
            }
        }
        return joined.toString();
    }

    public static String formatDate(Date date, String pattern) {
        // The default locale sets the month names, so "MMM" gives "Dec" only on an English device.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Converts a date text from one pattern to another, e.g. "20261205" from "yyyyMMdd" to
     * "dd MMM yyyy" gives "05 Dec 2026".
     *
     * @return the reformatted date, or "" when the text is null or does not parse
     */
    public static String reformatDate(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return "";
        }
        try {
            // A new format per call, because SimpleDateFormat is not thread-safe. It is lenient
            // and ignores trailing text, so "20261332" parses as 01 Feb 2027 and "20261205xyz" as
            // 05 Dec 2026.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date.trim());
            return formatDate(parsed, toPattern);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @return the date of a "yyyyMMdd" text, or null when it is null or does not parse
     */
    public static Date parseCompactDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Lenient like reformatDate: an out-of-range month or day rolls over and does not
            // return null.
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return the media type of a file from its extension, "application/octet-stream" when unknown
     */
    public static String getMimeType(String path) {
        // With no dot, lastIndexOf gives -1, so the whole path is taken as the extension and
        // "photo" maps to "application/octet-stream". Locale.US keeps lower-casing of "JPG" the
        // same on every device.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Opens the messaging app with a new message to the number.
     */
    public static void sendSms(Context context, String number) {
        // The number is put into the URI as it is, with no encoding.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }
}
