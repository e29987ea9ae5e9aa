/*
 * Links the DashboardActivity fields to views in the inflated layout and wires the three toolbar
 * buttons to its click handlers. The constructor looks up each required view by id, failing with
 * the field name when it is absent or of the wrong type, and keeps the clickable views so unbind
 * can detach their listeners and clear every field.
 */
package com.dallerel.activities;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means unbind already ran.
   */
  private DashboardActivity target;

  private View userProfileView;

  private View addAlbumView;

  private View addFilterView;

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameContainer'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.imageButtonToolbarBack = Utils.findRequiredViewAsType(source, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack'", ImageButton.class);
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_Title, "field 'textViewToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButton_user_profile, "field 'imageButtonUserProfile' and method 'onClick'");
    target.imageButtonUserProfile = Utils.castView(view, R.id.imageButton_user_profile, "field 'imageButtonUserProfile'", ImageButton.class);
    userProfileView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on the button
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The profile button calls the no-argument onClick; the album and filter buttons below
        // call onClick(View) with the clicked view.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_add_album, "field 'imageButtonAddAlbum' and method 'onClick'");
    target.imageButtonAddAlbum = Utils.castView(view, R.id.imageButton_add_album, "field 'imageButtonAddAlbum'", ImageButton.class);
    addAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_add_filter, "field 'imageButtonAddFilter' and method 'onClick'");
    target.imageButtonAddFilter = Utils.castView(view, R.id.imageButton_add_filter, "field 'imageButtonAddFilter'", ImageButton.class);
    addFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // A second call throws, since the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.navigation = null;
    target.container = null;
    target.imageButtonToolbarBack = null;
    target.textViewToolbarTitle = null;
    target.imageButtonUserProfile = null;
    target.imageButtonAddAlbum = null;
    target.imageButtonAddFilter = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    userProfileView.setOnClickListener(null);
    userProfileView = null;
    addAlbumView.setOnClickListener(null);
    addAlbumView = null;
    addFilterView.setOnClickListener(null);
    addFilterView = null;
  }
}
