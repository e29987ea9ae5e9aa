package com.dallerel.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user take a picture with the camera or pick one from the gallery, and hands it to the
 * activity, which must implement ImagePickerListener and pass its onActivityResult calls to
 * handleActivityResult.
 */
public class ImagePicker {

    /**
     * These values are passed to onImagePicked as its source.
     */
    public static final int SOURCE_CAMERA = 1;
    public static final int SOURCE_GALLERY = 2;
    /**
     * Longest side a gallery picture is decoded at; larger ones are subsampled.
     */
    private static final int MAX_SIDE = 1024;

    public interface ImagePickerListener {
        /**
         * @param source   SOURCE_CAMERA or SOURCE_GALLERY
         * @param fileName a new name for the picture, e.g. "IMG_1700000000000.jpg"
         * @param bitmap   the picture
         * @param uri      the gallery picture's uri, null for the camera
         */
        void onImagePicked(int source, String fileName, Bitmap bitmap, Uri uri);
    }

    private final Activity activity;
    private final ImagePickerListener listener;
    /**
     * Only the code from the latest pickImage call is accepted; it is 0 before any call.
     */
    private int requestCode;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        // The activity must implement ImagePickerListener, or construction throws
        // ClassCastException.
        this.listener = (ImagePickerListener) activity;
    }

    /**
     * Asks camera or gallery, then starts that app for a result with the given request code.
     */
    public void pickImage(final int requestCode) {
        this.requestCode = requestCode;
        new AlertDialog.Builder(activity)
                .setTitle("Choose a picture")
                .setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is "Camera"; this must follow the order of the items array.
                        Intent intent = which == 0
                                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .show();
    }

    /**
     * Loads the picture of a result started by pickImage and gives it to the listener; other
     * results, cancelled ones and unreadable pictures are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The name comes from the current millisecond, so two results in the same millisecond get
        // the same name.
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        Uri uri = data.getData();
        // A gallery pick returns a uri. ACTION_IMAGE_CAPTURE without an output uri returns only a
        // small bitmap in the "data" extra.
        if (uri != null) {
            Bitmap bitmap = decodeUri(uri);
            if (bitmap != null) {
                listener.onImagePicked(SOURCE_GALLERY, fileName, bitmap, uri);
            }
        } else {
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                listener.onImagePicked(SOURCE_CAMERA, fileName, photo, null);
            }
        }
    }

    private Bitmap decodeUri(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the size. It consumes the stream, so the stream is
            // opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // The sample size is a power of two. For example, 3000x2000 gives 1, then 2 (1500),
            // then 4 (750 ≤ 1024), so the picture decodes at about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap to folder/fileName, creating the folder if needed.
     *
     * @param asPng true for a PNG file, false for a JPEG
     */
    public void saveBitmap(Bitmap bitmap, String fileName, String folder, boolean asPng) {
        File dir = new File(folder);
        // The result is not checked. If the folder can't be made, opening the file throws and the
        // error is only logged.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 90 only matters for JPEG; PNG is lossless and ignores it.
            bitmap.compress(asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
