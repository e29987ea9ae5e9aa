// Stand-in for com.darsh.multipleimageselect.activities.AlbumSelectActivity (MultipleImageSelect,
// not served), as GalleryActivity starts it: lists the device's images, lets the user check up to
// the "limit" int extra and returns RESULT_OK with the parcelable list extra "images" of
// com.darsh.multipleimageselect.c.b_2. Its views are built in code.
package com.darsh.multipleimageselect.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.darsh.multipleimageselect.c.b_2;

import java.util.ArrayList;

/**
 * A checkable list of the images in the device's media store, newest first, with a Done button.
 * Back returns RESULT_CANCELED.
 */
public class AlbumSelectActivity extends Activity {

    private static final int PERMISSION_REQUEST = 1;

    private final ArrayList<b_2> images = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private TextView hint;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        root.addView(hint);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText("Done");
        root.addView(done);
        setContentView(root);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.isItemChecked(position) && list.getCheckedItemCount() > limit) {
                    list.setItemChecked(position, false);
                    Toast.makeText(AlbumSelectActivity.this, "You can pick up to " + limit + " images",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPicked();
            }
        });

        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            hint.setText("Allow access to your photos to pick images.");
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Reads the name and path of every image in the media store into the list.
     */
    private void loadImages() {
        // Unlike the library, which first shows albums and then the images of the chosen album,
        // this stub puts every image in one flat text list, newest first, and skips rows that have
        // no file path.
        images.clear();
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    if (path != null) {
                        String name = cursor.getString(0);
                        images.add(new b_2(name != null ? name : path.substring(path.lastIndexOf('/') + 1), path));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        adapter.clear();
        for (b_2 image : images) {
            adapter.add(image.b);
        }
        hint.setText(images.isEmpty() ? "No images on this device." : "Pick up to " + limit + " images.");
    }

    /**
     * Finishes with the checked images, in list order.
     */
    private void returnPicked() {
        ArrayList<b_2> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                picked.add(images.get(i));
            }
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("images", picked);
        setResult(RESULT_OK, data);
        finish();
    }
}
