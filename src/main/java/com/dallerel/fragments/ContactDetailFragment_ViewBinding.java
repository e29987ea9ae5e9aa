/*
 * Connects ContactDetailFragment to its inflated layout. The constructor looks up each view by ID,
 * stores it in the fragment's matching field and routes the SMS, call and edit buttons to the
 * fragment's single onClick method. unbind reverses all of this by clearing every field and
 * removing the three click listeners, and it may run only once per binding. A missing ID or a view
 * of the wrong type fails in the constructor with an IllegalStateException that names the field,
 * so layout and field types must stay in step.
 */
package com.dallerel.fragments;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallerel.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ContactDetailFragment target;

  /**
   * The three button views are kept only so that unbind can detach their click listeners.
   */
  private View smsButtonView;

  private View callButtonView;

  private View editButtonView;

  /**
   * The lookups run in a fixed order, and the first one that fails stops construction, leaving the
   * remaining fields unset.
   */
  public ContactDetailFragment_ViewBinding(final ContactDetailFragment target, View source) {
    this.target = target;

    View view;
    target.imageViewContact = Utils.findRequiredViewAsType(source, R.id.imageView_contact, "field 'imageViewContact'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textView_email, "field 'textViewEmail'", TextView.class);
    target.textViewMobNumber = Utils.findRequiredViewAsType(source, R.id.textView_mob_number, "field 'textViewMobNumber'", EditText.class);
    // A button is looked up as a plain View first, because the same view receives both the field
    // and a click listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.imageButton_sms, "field 'imageButtonSms' and method 'onClick'");
    target.imageButtonSms = Utils.castView(view, R.id.imageButton_sms, "field 'imageButtonSms'", ImageButton.class);
    smsButtonView = view;
    // Butterknife's debouncing listener ignores clicks that arrive in quick succession before
    // forwarding one to target.onClick, which tells the three buttons apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButton_call, "field 'imageButtonCall' and method 'onClick'");
    target.imageButtonCall = Utils.castView(view, R.id.imageButton_call, "field 'imageButtonCall'", ImageButton.class);
    callButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textViewProfessionOccuptionValue = Utils.findRequiredViewAsType(source, R.id.textView_profession_occuption_value, "field 'textViewProfessionOccuptionValue'", EditText.class);
    target.textViewDobValue = Utils.findRequiredViewAsType(source, R.id.textView_dob_value, "field 'textViewDobValue'", EditText.class);
    target.textViewImmediateFamilyValue = Utils.findRequiredViewAsType(source, R.id.textView_immediate_family_value, "field 'textViewImmediateFamilyValue'", EditText.class);
    target.textViewAnniversaryValue = Utils.findRequiredViewAsType(source, R.id.textView_anniversary_value, "field 'textViewAnniversaryValue'", EditText.class);
    target.textViewQualificationValue = Utils.findRequiredViewAsType(source, R.id.textView_qualification_value, "field 'textViewQualificationValue'", EditText.class);
    target.textViewLandlineValue = Utils.findRequiredViewAsType(source, R.id.textView_landline_value, "field 'textViewLandlineValue'", EditText.class);
    target.textViewOfficeNumberValue = Utils.findRequiredViewAsType(source, R.id.textView_office_number_value, "field 'textViewOfficeNumberValue'", EditText.class);
    target.textViewAddressValue = Utils.findRequiredViewAsType(source, R.id.textView_address_value, "field 'textViewAddressValue'", EditText.class);
    target.textViewOfficeAddressValue = Utils.findRequiredViewAsType(source, R.id.textView_office_address_value, "field 'textViewOfficeAddressValue'", EditText.class);
    // The edit button is bound the same way as the SMS and call buttons and shares the same
    // onClick handler.
    view = Utils.findRequiredView(source, R.id.button_edit, "field 'buttonEdit' and method 'onClick'");
    target.buttonEdit = Utils.castView(view, R.id.button_edit, "field 'buttonEdit'", AppCompatButton.class);
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Rows and bottom borders are bound so that showContactDetails can hide a row and its border
    // together.
    target.linearLayoutProfession = Utils.findRequiredViewAsType(source, R.id.linearLayout_profession, "field 'linearLayoutProfession'", LinearLayout.class);
    target.bottomborder1 = Utils.findRequiredViewAsType(source, R.id.bottomborder1, "field 'bottomborder1'", TextView.class);
    target.linearLayoutDob = Utils.findRequiredViewAsType(source, R.id.linearLayout_dob, "field 'linearLayoutDob'", LinearLayout.class);
    target.bottomborder2 = Utils.findRequiredViewAsType(source, R.id.bottomborder2, "field 'bottomborder2'", TextView.class);
    target.linearLayoutImmediateFamily = Utils.findRequiredViewAsType(source, R.id.linearLayout_immediate_family, "field 'linearLayoutImmediateFamily'", LinearLayout.class);
    target.bottomborder301Imme = Utils.findRequiredViewAsType(source, R.id.bottomborder301_imme, "field 'bottomborder301Imme'", TextView.class);
    target.linearLayoutAnniversary = Utils.findRequiredViewAsType(source, R.id.linear_Layout_anniversary, "field 'linearLayoutAnniversary'", LinearLayout.class);
    target.bottomborder302Anniverasry = Utils.findRequiredViewAsType(source, R.id.bottomborder302_anniverasry, "field 'bottomborder302Anniverasry'", TextView.class);
    target.linearLayoutQualification = Utils.findRequiredViewAsType(source, R.id.linear_Layout_qualification, "field 'linearLayoutQualification'", LinearLayout.class);
    target.bottomborder303Qualification = Utils.findRequiredViewAsType(source, R.id.bottomborder303_qualification, "field 'bottomborder303Qualification'", TextView.class);
    target.linearLayoutLandlineNumber = Utils.findRequiredViewAsType(source, R.id.linear_Layout_landline_number, "field 'linearLayoutLandlineNumber'", LinearLayout.class);
    target.bottomborder304LandlineNum = Utils.findRequiredViewAsType(source, R.id.bottomborder304_landline_num, "field 'bottomborder304LandlineNum'", TextView.class);
    target.linearLayoutOfficeNumber = Utils.findRequiredViewAsType(source, R.id.linear_Layout_office_number, "field 'linearLayoutOfficeNumber'", LinearLayout.class);
    target.bottomborder3OfficeNum = Utils.findRequiredViewAsType(source, R.id.bottomborder3_office_num, "field 'bottomborder3OfficeNum'", TextView.class);
    target.linearlayoutAddressValue = Utils.findRequiredViewAsType(source, R.id.linearlayout_address_value, "field 'linearlayoutAddressValue'", LinearLayout.class);
    target.bottomborder305HomeAddress = Utils.findRequiredViewAsType(source, R.id.bottomborder305_home_address, "field 'bottomborder305HomeAddress'", TextView.class);
    target.linearLayoutAddressOffice = Utils.findRequiredViewAsType(source, R.id.linear_Layout_Address_office, "field 'linearLayoutAddressOffice'", LinearLayout.class);
    target.bottomborder306OfficeAddress = Utils.findRequiredViewAsType(source, R.id.bottomborder306_office_address, "field 'bottomborder306OfficeAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactDetailFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is cleared, so after onDestroyView the fragment
    // holds no references to its old layout.
    target.imageViewContact = null;
    target.textViewName = null;
    target.textViewEmail = null;
    target.textViewMobNumber = null;
    target.imageButtonSms = null;
    target.imageButtonCall = null;
    target.textViewProfessionOccuptionValue = null;
    target.textViewDobValue = null;
    target.textViewImmediateFamilyValue = null;
    target.textViewAnniversaryValue = null;
    target.textViewQualificationValue = null;
    target.textViewLandlineValue = null;
    target.textViewOfficeNumberValue = null;
    target.textViewAddressValue = null;
    target.textViewOfficeAddressValue = null;
    target.buttonEdit = null;
    target.linearLayoutProfession = null;
    target.bottomborder1 = null;
    target.linearLayoutDob = null;
    target.bottomborder2 = null;
    target.linearLayoutImmediateFamily = null;
    target.bottomborder301Imme = null;
    target.linearLayoutAnniversary = null;
    target.bottomborder302Anniverasry = null;
    target.linearLayoutQualification = null;
    target.bottomborder303Qualification = null;
    target.linearLayoutLandlineNumber = null;
    target.bottomborder304LandlineNum = null;
    target.linearLayoutOfficeNumber = null;
    target.bottomborder3OfficeNum = null;
    target.linearlayoutAddressValue = null;
    target.bottomborder305HomeAddress = null;
    target.linearLayoutAddressOffice = null;
    target.bottomborder306OfficeAddress = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer point back to it.
    smsButtonView.setOnClickListener(null);
    smsButtonView = null;
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
