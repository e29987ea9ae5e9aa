/*
 * Connects GalleryActivity's @BindView fields and its onClick method to the views of an inflated
 * layout. The constructor looks up every view by id and stores it in the activity, wiring the back
 * and add-album buttons to onClick. unbind reverses this by clearing the fields and both click
 * listeners, and may be called only once.
 */
package com.dallerel.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GalleryActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View toolbarBackView;

  /**
   * Holds the add-album button so unbind can remove its listener too.
   */
  private View addAlbumView;

  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack' and method 'onClick'");
    target.imageButtonToolbarBack = Utils.castView(view, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack'", ImageButton.class);
    toolbarBackView = view;
    // Rapid repeated clicks are collapsed by DebouncingOnClickListener into one call of the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast to their type in one call.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_Title, "field 'textViewToolbarTitle'", TextView.class);
    target.imageButtonUserProfile = Utils.findRequiredViewAsType(source, R.id.imageButton_user_profile, "field 'imageButtonUserProfile'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.imageButton_add_album, "field 'imageButtonAddAlbum' and method 'onClick'");
    target.imageButtonAddAlbum = Utils.castView(view, R.id.imageButton_add_album, "field 'imageButtonAddAlbum'", ImageButton.class);
    addAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageButtonAddFilter = Utils.findRequiredViewAsType(source, R.id.imageButton_add_filter, "field 'imageButtonAddFilter'", ImageButton.class);
    target.imageButtonGoHomeDirect = Utils.findRequiredViewAsType(source, R.id.imageButton_go_home_direct, "field 'imageButtonGoHomeDirect'", ImageButton.class);
    target.textViewAlbumName = Utils.findRequiredViewAsType(source, R.id.textView_album_Name, "field 'textViewAlbumName'", TextView.class);
    target.textViewAlbumDate = Utils.findRequiredViewAsType(source, R.id.textView_album_date, "field 'textViewAlbumDate'", TextView.class);
    target.linearAlbumHeader = Utils.findRequiredViewAsType(source, R.id.linear_album_header, "field 'linearAlbumHeader'", LinearLayout.class);
    target.gridViewAlbum = Utils.findRequiredViewAsType(source, R.id.grid_view_album, "field 'gridViewAlbum'", GridView.class);
    target.emptyGroupView = Utils.findRequiredViewAsType(source, R.id.empty_group_view, "field 'emptyGroupView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // A second call fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButtonToolbarBack = null;
    target.textViewToolbarTitle = null;
    target.imageButtonUserProfile = null;
    target.imageButtonAddAlbum = null;
    target.imageButtonAddFilter = null;
    target.imageButtonGoHomeDirect = null;
    target.textViewAlbumName = null;
    target.textViewAlbumDate = null;
    target.linearAlbumHeader = null;
    target.gridViewAlbum = null;
    target.emptyGroupView = null;

    // Listeners are removed so the buttons no longer reach the activity through the anonymous
    // listeners.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    addAlbumView.setOnClickListener(null);
    addAlbumView = null;
  }
}
