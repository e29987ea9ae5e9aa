/*
 * Fills the view fields of a GalleryImageViewerActivity from a source view hierarchy and sends
 * clicks on six of those views to the activity's onClick(View); unbind undoes all of it. The
 * constructor looks up each view by resource id through Utils, which throws if a view is missing
 * or has the wrong type, so the layout must contain every one of them. Clickable views are also
 * kept in this object's own fields so unbind can detach their listeners after the activity's
 * fields are nulled. The binding is meant to be cleared once, and a second unbind throws.
 */
package com.dallerel.activities;

import android.support.v4.view.ViewPager;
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

public class GalleryImageViewerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private GalleryImageViewerActivity target;

  /**
   * This and the five fields below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewImageButtonToolbarBack;

  private View viewTextViewComment;

  private View viewButtonClose;

  private View viewIvCommentArrow;

  private View viewTextViewLikeLable;

  private View viewImageButtonLike;

  public GalleryImageViewerActivity_ViewBinding(GalleryImageViewerActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView and then castView, so the untyped view can be kept for
    // the listener; the description names both the field and the method so a lookup failure says
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack' and method 'onClick'");
    target.imageButtonToolbarBack = Utils.castView(view, R.id.imageButton_toolbar_back, "field 'imageButtonToolbarBack'", ImageButton.class);
    viewImageButtonToolbarBack = view;
    // The debouncing listener drops further clicks until its reset is posted back to the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call the same onClick(View), so the activity has to tell them
        // apart by the view passed in.
        target.onClick(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView_toolbar_Title, "field 'textViewToolbarTitle'", TextView.class);
    target.imageButtonUserProfile = Utils.findRequiredViewAsType(source, R.id.imageButton_user_profile, "field 'imageButtonUserProfile'", ImageButton.class);
    target.imageButtonAddAlbum = Utils.findRequiredViewAsType(source, R.id.imageButton_add_album, "field 'imageButtonAddAlbum'", ImageButton.class);
    target.imageButtonAddFilter = Utils.findRequiredViewAsType(source, R.id.imageButton_add_filter, "field 'imageButtonAddFilter'", ImageButton.class);
    target.imageButtonGoHomeDirect = Utils.findRequiredViewAsType(source, R.id.imageButton_go_home_direct, "field 'imageButtonGoHomeDirect'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.textView_comment, "field 'textViewComment' and method 'onClick'");
    target.textViewComment = Utils.castView(view, R.id.textView_comment, "field 'textViewComment'", TextView.class);
    viewTextViewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_close, "field 'buttonClose' and method 'onClick'");
    target.buttonClose = Utils.castView(view, R.id.button_close, "field 'buttonClose'", ImageButton.class);
    viewButtonClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyGroupView = Utils.findRequiredViewAsType(source, R.id.empty_group_view, "field 'emptyGroupView'", FrameLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.etCommentText = Utils.findRequiredViewAsType(source, R.id.etCommentText, "field 'etCommentText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivCommentArrow, "field 'ivCommentArrow' and method 'onClick'");
    target.ivCommentArrow = Utils.castView(view, R.id.ivCommentArrow, "field 'ivCommentArrow'", ImageView.class);
    viewIvCommentArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_like_lable, "field 'textViewLikeLable' and method 'onClick'");
    target.textViewLikeLable = Utils.castView(view, R.id.textView_like_lable, "field 'textViewLikeLable'", TextView.class);
    viewTextViewLikeLable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textViewDialogLable = Utils.findRequiredViewAsType(source, R.id.textViewDialogLable, "field 'textViewDialogLable'", TextView.class);
    target.tvCommentsCounter = Utils.findRequiredViewAsType(source, R.id.tvCommentsCounter, "field 'tvCommentsCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageButton_like, "field 'imageButtonLike' and method 'onClick'");
    target.imageButtonLike = Utils.castView(view, R.id.imageButton_like, "field 'imageButtonLike'", ImageButton.class);
    viewImageButtonLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCommentView = Utils.findRequiredViewAsType(source, R.id.llCommentView, "field 'llCommentView'", LinearLayout.class);
    target.emptyNoDataView = Utils.findRequiredViewAsType(source, R.id.empty_no_data_view, "field 'emptyNoDataView'", FrameLayout.class);
  }

  /**
   * Releases the view references and click listeners that the constructor set up.
   */
  @Override
  public void unbind() {
    GalleryImageViewerActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even if a later step throws, another call still
    // fails at the check above.
    this.target = null;

    // Each field the constructor set is nulled, so the activity keeps no views after unbinding.
    target.imageButtonToolbarBack = null;
    target.textViewToolbarTitle = null;
    target.imageButtonUserProfile = null;
    target.imageButtonAddAlbum = null;
    target.imageButtonAddFilter = null;
    target.imageButtonGoHomeDirect = null;
    target.textViewComment = null;
    target.buttonClose = null;
    target.emptyGroupView = null;
    target.pager = null;
    target.rvComments = null;
    target.etCommentText = null;
    target.ivCommentArrow = null;
    target.textViewLikeLable = null;
    target.textViewDialogLable = null;
    target.tvCommentsCounter = null;
    target.imageButtonLike = null;
    target.llCommentView = null;
    target.emptyNoDataView = null;

    // Listeners are removed because each anonymous listener holds the target; without this the
    // views would keep the activity reachable.
    viewImageButtonToolbarBack.setOnClickListener(null);
    viewImageButtonToolbarBack = null;
    viewTextViewComment.setOnClickListener(null);
    viewTextViewComment = null;
    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
    viewIvCommentArrow.setOnClickListener(null);
    viewIvCommentArrow = null;
    viewTextViewLikeLable.setOnClickListener(null);
    viewTextViewLikeLable = null;
    viewImageButtonLike.setOnClickListener(null);
    viewImageButtonLike = null;
  }
}
