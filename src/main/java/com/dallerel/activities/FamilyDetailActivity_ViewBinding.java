/*
 * Binds FamilyDetailActivity's header, tab, toolbar, picture and empty-view fields to views found
 * by id in the given source. It also sends clicks on the toolbar back button and the go-home
 * button to the activity's onClick. Each lookup fails when the view is missing or has another
 * type, so the layout must contain all seventeen ids. unbind clears every field and both click
 * listeners, and it can succeed only once.
 */
package com.dallerel.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class FamilyDetailActivity_ViewBinding implements Unbinder {
  private FamilyDetailActivity target;

  /**
   * The two clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are already null.
   */
  private View viewGoHomeDirect;

  private View viewToolbarBack;

  public FamilyDetailActivity_ViewBinding(final FamilyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.linearImageMale = Utils.findRequiredViewAsType(source, R.id.linear_image_male, "field 'linearImageMale'", LinearLayout.class);
    target.imageViewHeart = Utils.findRequiredViewAsType(source, R.id.imageView_heart, "field 'imageViewHeart'", ImageView.class);
    target.linearImageFemale = Utils.findRequiredViewAsType(source, R.id.linear_image_female, "field 'linearImageFemale'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.textViewFamilyParentName = Utils.findRequiredViewAsType(source, R.id.textView_family_parent_name, "field 'textViewFamilyParentName'", TextView.class);
    target.textViewFamilyMale = Utils.findRequiredViewAsType(source, R.id.textView_family_male, "field 'textViewFamilyMale'", TextView.class);
    target.textViewFamilyFemale = Utils.findRequiredViewAsType(source, R.id.textView_family_female, "field 'textViewFamilyFemale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack' and method 'onClick'");
    target.imageButtonToolbarBack = Utils.castView(view, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack'", ImageButton.class);
    viewToolbarBack = view;
    // Both clickable views share target.onClick, which tells them apart by id. ButterKnife's
    // DebouncingOnClickListener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_Title, "field 'textViewToolbarTitle'", TextView.class);
    target.imageButtonUserProfile = Utils.findRequiredViewAsType(source, R.id.imageButton_user_profile, "field 'imageButtonUserProfile'", ImageButton.class);
    target.imageButtonAddAlbum = Utils.findRequiredViewAsType(source, R.id.imageButton_add_album, "field 'imageButtonAddAlbum'", ImageButton.class);
    target.imageButtonAddFilter = Utils.findRequiredViewAsType(source, R.id.imageButton_add_filter, "field 'imageButtonAddFilter'", ImageButton.class);
    target.imageViewMale = Utils.findRequiredViewAsType(source, R.id.imageViewMale, "field 'imageViewMale'", ImageView.class);
    target.imageViewFemale = Utils.findRequiredViewAsType(source, R.id.imageViewFemale, "field 'imageViewFemale'", ImageView.class);
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.imageButton_go_home_direct, "field 'imageButtonGoHomeDirect' and method 'onClick'");
    target.imageButtonGoHomeDirect = Utils.castView(view, R.id.imageButton_go_home_direct, "field 'imageButtonGoHomeDirect'", ImageButton.class);
    viewGoHomeDirect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyGroupView = Utils.findRequiredViewAsType(source, R.id.empty_group_view, "field 'emptyGroupView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FamilyDetailActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearImageMale = null;
    target.imageViewHeart = null;
    target.linearImageFemale = null;
    target.tabLayout = null;
    target.pager = null;
    target.textViewFamilyParentName = null;
    target.textViewFamilyMale = null;
    target.textViewFamilyFemale = null;
    target.imageButtonToolbarBack = null;
    target.textViewToolbarTitle = null;
    target.imageButtonUserProfile = null;
    target.imageButtonAddAlbum = null;
    target.imageButtonAddFilter = null;
    target.imageViewMale = null;
    target.imageViewFemale = null;
    target.imageButtonGoHomeDirect = null;
    target.emptyGroupView = null;

    // Listeners are detached last, through the kept views, because the activity's own button
    // fields were cleared above.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewGoHomeDirect.setOnClickListener(null);
    viewGoHomeDirect = null;
  }
}
