/*
 * Binds the add-album dialog's views to the fields of a DialogAddAlbumActivity and sends clicks on
 * the date field, the cancel button and the submit button to its onClick. The constructor looks up
 * each view by id and fails when one is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners after clearing the target's fields.
 */
package com.dallerel.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class DialogAddAlbumActivity_ViewBinding implements Unbinder {
  private DialogAddAlbumActivity target;

  /**
   * Each of these three views keeps its listener until unbind, which needs the view itself to call
   * setOnClickListener(null) after the target's fields are already null.
   */
  private View viewBtnCancel;

  private View viewEtDate;

  private View viewBtnSubmit;

  public DialogAddAlbumActivity_ViewBinding(final DialogAddAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.etAlbumName = Utils.findRequiredViewAsType(source, R.id.et_album_name, "field 'etAlbumName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'onClick'");
    target.etDate = Utils.castView(view, R.id.et_date, "field 'etDate'", EditText.class);
    viewEtDate = view;
    // All three listeners call the same target.onClick, so the activity must tell the date field
    // and the two buttons apart by view id. ButterKnife's DebouncingOnClickListener ignores rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogAddAlbumActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAlbumName = null;
    target.etDate = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    viewEtDate.setOnClickListener(null);
    viewEtDate = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
