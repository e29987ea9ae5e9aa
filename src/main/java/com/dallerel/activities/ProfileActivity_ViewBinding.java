/*
 * Connects ProfileActivity's view fields to the views in a given source hierarchy, wires four of
 * them to the activity's click handlers, and undoes both on unbind. The constructor looks up each
 * id under source, casts the view to the field's declared type and stores it on the target. It
 * keeps the four clickable views in its own fields so that unbind can detach their listeners
 * later. The constructor must run once the layout is in place, and unbind may run only once; after
 * it, the activity's view fields are null.
 */
package com.dallerel.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProfileActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's fields, so that unbind can
   * still remove their listeners after it has nulled the activity's references.
   */
  private View viewButtonEditImage;

  private View viewButtonChangePassword;

  private View viewToolbarBack;

  private View viewToolbarText;

  /**
   * Every lookup is required: if an id is absent from source, or the view has the wrong type,
   * ButterKnife's Utils throws IllegalStateException naming the field from the description string.
   * The constructor then stops with the target only partly bound.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // raw View is also needed for the listener; castView fails with IllegalStateException if the
    // view is not an AppCompatImageButton.
    view = Utils.findRequiredView(source, R.id.button_edit_image, "field 'buttonEditImage' and method 'onClick'");
    target.buttonEditImage = Utils.castView(view, R.id.button_edit_image, "field 'buttonEditImage'", AppCompatImageButton.class);
    viewButtonEditImage = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable it posts after each click, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This button calls the no-argument onClick, unlike the other three, which pass the
        // clicked view. The activity therefore needs both overloads, and the view-taking one
        // receives the change-password, toolbar back and toolbar text views.
        target.onClick();
      }
    });
    target.imageSliderRecycler = Utils.findRequiredViewAsType(source, R.id.image_slider_recycler, "field 'imageSliderRecycler'", RecyclerView.class);
    target.emptyGroupView = Utils.findRequiredViewAsType(source, R.id.empty_group_view, "field 'emptyGroupView'", FrameLayout.class);
    target.imageViewBlur = Utils.findRequiredViewAsType(source, R.id.imageView_blur, "field 'imageViewBlur'", ImageView.class);
    target.tvProfileOfficeNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileOfficeNumber, "field 'tvProfileOfficeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_change_password, "field 'buttonChangePassword' and method 'onClick'");
    target.buttonChangePassword = Utils.castView(view, R.id.button_change_password, "field 'buttonChangePassword'", AppCompatButton.class);
    viewButtonChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llMobNumber = Utils.findRequiredViewAsType(source, R.id.ll_mob_number, "field 'llMobNumber'", LinearLayout.class);
    target.llDob = Utils.findRequiredViewAsType(source, R.id.ll_dob, "field 'llDob'", LinearLayout.class);
    target.llAnniversary = Utils.findRequiredViewAsType(source, R.id.ll_anniversary, "field 'llAnniversary'", LinearLayout.class);
    target.llQualification = Utils.findRequiredViewAsType(source, R.id.ll_qualification, "field 'llQualification'", LinearLayout.class);
    target.llProfession = Utils.findRequiredViewAsType(source, R.id.ll_profession, "field 'llProfession'", LinearLayout.class);
    target.llLandline = Utils.findRequiredViewAsType(source, R.id.ll_landline, "field 'llLandline'", LinearLayout.class);
    target.llOfficeNumber = Utils.findRequiredViewAsType(source, R.id.ll_office_number, "field 'llOfficeNumber'", LinearLayout.class);
    target.llAddHome = Utils.findRequiredViewAsType(source, R.id.ll_add_home, "field 'llAddHome'", LinearLayout.class);
    target.llAddOffice = Utils.findRequiredViewAsType(source, R.id.ll_add_office, "field 'llAddOffice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack' and method 'onClick'");
    target.imageButtonToolbarBack = Utils.castView(view, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack'", ImageButton.class);
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The toolbar title is bound without a listener, whereas textView_toolbar just below is
    // clickable.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_Title, "field 'textViewToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_toolbar, "field 'textViewToolbar' and method 'onClick'");
    target.textViewToolbar = Utils.castView(view, R.id.textView_toolbar, "field 'textViewToolbar'", TextView.class);
    viewToolbarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups bind display-only views; only the four views above get click
    // listeners.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvProfileEmail = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvProfileEmail'", EditText.class);
    target.tvProfileMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileMobileNumber, "field 'tvProfileMobileNumber'", EditText.class);
    target.tvProfileDOB = Utils.findRequiredViewAsType(source, R.id.tvProfileDOB, "field 'tvProfileDOB'", EditText.class);
    target.tvProfileAnniversary = Utils.findRequiredViewAsType(source, R.id.tvProfileAnniversary, "field 'tvProfileAnniversary'", EditText.class);
    target.tvProfileQualification = Utils.findRequiredViewAsType(source, R.id.tvProfileQualification, "field 'tvProfileQualification'", EditText.class);
    target.tvProfileProfession = Utils.findRequiredViewAsType(source, R.id.tvProfileProfession, "field 'tvProfileProfession'", EditText.class);
    target.tvProfileLandlineNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileLandlineNumber, "field 'tvProfileLandlineNumber'", EditText.class);
    target.tvProfileAddHome = Utils.findRequiredViewAsType(source, R.id.tvProfileAddHome, "field 'tvProfileAddHome'", EditText.class);
    target.tvProfileAddOffice = Utils.findRequiredViewAsType(source, R.id.tvProfileAddOffice, "field 'tvProfileAddOffice'", EditText.class);
    target.upperRelative = Utils.findRequiredViewAsType(source, R.id.upperRelative, "field 'upperRelative'", LinearLayout.class);
    target.llMainProfile = Utils.findRequiredViewAsType(source, R.id.llMainProfile, "field 'llMainProfile'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  /**
   * Order matters: target is read and this.target is cleared first, so a repeat call fails at the
   * null check instead of running twice.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references; any use of these fields
    // after unbind hits a NullPointerException.
    target.buttonEditImage = null;
    target.imageSliderRecycler = null;
    target.emptyGroupView = null;
    target.imageViewBlur = null;
    target.tvProfileOfficeNumber = null;
    target.buttonChangePassword = null;
    target.llEmail = null;
    target.llMobNumber = null;
    target.llDob = null;
    target.llAnniversary = null;
    target.llQualification = null;
    target.llProfession = null;
    target.llLandline = null;
    target.llOfficeNumber = null;
    target.llAddHome = null;
    target.llAddOffice = null;
    target.imageButtonToolbarBack = null;
    target.textViewToolbarTitle = null;
    target.textViewToolbar = null;
    target.imageView = null;
    target.textViewName = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.tvProfileEmail = null;
    target.tvProfileMobileNumber = null;
    target.tvProfileDOB = null;
    target.tvProfileAnniversary = null;
    target.tvProfileQualification = null;
    target.tvProfileProfession = null;
    target.tvProfileLandlineNumber = null;
    target.tvProfileAddHome = null;
    target.tvProfileAddOffice = null;
    target.upperRelative = null;
    target.llMainProfile = null;
    target.scroll = null;

    // Listeners are removed because each anonymous listener holds the final target. A view that
    // outlives the activity would otherwise keep the activity reachable and could still deliver
    // clicks to it.
    viewButtonEditImage.setOnClickListener(null);
    viewButtonEditImage = null;
    viewButtonChangePassword.setOnClickListener(null);
    viewButtonChangePassword = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarText.setOnClickListener(null);
    viewToolbarText = null;
  }
}
