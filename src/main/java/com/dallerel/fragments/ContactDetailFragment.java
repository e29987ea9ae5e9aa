/*
 * Shows one person's contact details. onViewCreated works out whose details to load, either the ID
 * passed in the arguments or the logged-in user, and posts a JSON request through
 * fetchContactDetails, whose AsyncTask runs the call off the main thread and parses the reply with
 * Gson in onPostExecute. If the view still exists, showContactDetails fills it and hides each row
 * whose value is blank. onCreateView must run before the request starts, because it binds the
 * views and creates the progress-dialog helper. Several fields are static and so shared by every
 * instance: the source flag, the contact ID, the edit toggle and the mobile number used by the SMS
 * and call buttons.
 */
package com.dallerel.fragments;

import okhttp3.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.callbacks.StringCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.ContactDetailDataModal;
import com.dallerel.pojos.ContactDetailListPojo;
import com.dallerel.pojos.ContactDetailPojo;
import com.dallerel.pojos.ImmediateFamilyPojo;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.RoundedCornersTransform;
import com.dallerel.utilities.SessionManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDetailFragment extends Fragment {
    @BindView(R.id.imageView_contact)
    ImageView imageViewContact;

    @BindView(R.id.textView_name)
    TextView textViewName;

    @BindView(R.id.textView_email)
    TextView textViewEmail;

    @BindView(R.id.textView_mob_number)
    EditText textViewMobNumber;

    @BindView(R.id.imageButton_sms)
    ImageButton imageButtonSms;

    @BindView(R.id.imageButton_call)
    ImageButton imageButtonCall;

    @BindView(R.id.textView_profession_occuption_value)
    EditText textViewProfessionOccuptionValue;

    @BindView(R.id.textView_dob_value)
    EditText textViewDobValue;

    @BindView(R.id.textView_immediate_family_value)
    EditText textViewImmediateFamilyValue;

    @BindView(R.id.textView_anniversary_value)
    EditText textViewAnniversaryValue;

    @BindView(R.id.textView_qualification_value)
    EditText textViewQualificationValue;

    @BindView(R.id.textView_landline_value)
    EditText textViewLandlineValue;

    @BindView(R.id.textView_office_number_value)
    EditText textViewOfficeNumberValue;

    @BindView(R.id.textView_address_value)
    EditText textViewAddressValue;
    @BindView(R.id.textView_office_address_value)
    EditText textViewOfficeAddressValue;
    @BindView(R.id.button_edit)
    AppCompatButton buttonEdit;

    @BindView(R.id.linearLayout_profession)
    LinearLayout linearLayoutProfession;

    @BindView(R.id.bottomborder1)
    TextView bottomborder1;

    @BindView(R.id.linearLayout_dob)
    LinearLayout linearLayoutDob;

    @BindView(R.id.bottomborder2)
    TextView bottomborder2;

    @BindView(R.id.linearLayout_immediate_family)
    LinearLayout linearLayoutImmediateFamily;

    @BindView(R.id.bottomborder301_imme)
    TextView bottomborder301Imme;

    @BindView(R.id.linear_Layout_anniversary)
    LinearLayout linearLayoutAnniversary;

    @BindView(R.id.bottomborder302_anniverasry)
    TextView bottomborder302Anniverasry;

    @BindView(R.id.linear_Layout_qualification)
    LinearLayout linearLayoutQualification;

    @BindView(R.id.bottomborder303_qualification)
    TextView bottomborder303Qualification;

    @BindView(R.id.linear_Layout_landline_number)
    LinearLayout linearLayoutLandlineNumber;

    @BindView(R.id.bottomborder304_landline_num)
    TextView bottomborder304LandlineNum;

    @BindView(R.id.linear_Layout_office_number)
    LinearLayout linearLayoutOfficeNumber;

    @BindView(R.id.bottomborder3_office_num)
    TextView bottomborder3OfficeNum;

    @BindView(R.id.linearlayout_address_value)
    LinearLayout linearlayoutAddressValue;

    @BindView(R.id.bottomborder305_home_address)
    TextView bottomborder305HomeAddress;

    @BindView(R.id.linear_Layout_Address_office)
    LinearLayout linearLayoutAddressOffice;
    @BindView(R.id.bottomborder306_office_address)
    TextView bottomborder306OfficeAddress;
    public String tag = getClass().getName();
    String result = "";

    /**
     * These fields are static, so their values carry over to the next instance of this fragment.
     */
    private static boolean fromContacts;
    private Unbinder unbinder;
    /**
     * Whose details are requested: the "Id" argument when opened from the contacts list, otherwise
     * the session user's own ID.
     */
    private static String contactId;
    private static String contactDetailUrl = "";
    /**
     * Set in onAttach and set again in onCreateView to the host activity; used for dialogs,
     * toasts, Picasso and session lookups.
     */
    private Context context;
    /**
     * Created in onCreateView; it shows the progress dialog in onPreExecute and hides it in
     * onPostExecute.
     */
    AppUtils utils;

    /**
     * The host activity, cast in onAttach (which throws if it is not a StringCallback);
     * onViewCreated passes it the contacts_detail string.
     */
    public StringCallback listener = null;
    /**
     * Static, so a new instance starts in whatever mode the last one left; onClick flips it on
     * each tap of the edit button.
     */
    private static boolean editMode;
    /**
     * Written by showContactDetails and read by the SMS and call buttons; an empty string means
     * there is no number to use.
     */
    private static String mobileNumber = "";
    ContactDetailDataModal contactDetailData;

    /**
     * Always inserts one space, even when a part is empty: ("Anna", "") gives "Anna ".
     */
    public String joinNames(String firstname, String lastname) {
        return firstname + " " + lastname;
    }


    /**
     * Starts the request and returns at once. The reply is handled later on the main thread in
     * onPostExecute, so the returned field is read before any response exists and does not carry
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    public String fetchContactDetails(final String url, final JSONObject requestJson, final Context context) {
        new AsyncTask<String, Void, HashMap<String, String>>() {

            @Override
            protected HashMap<String, String> doInBackground(String... arg) {
                try {
                    // The security exceptions ApiClient.postJson declares are each caught and
                    // logged. Like a null response, they make doInBackground return null, which
                    // onPostExecute reports with the generic connection alert.
                    Response httpResponse = ApiClient.postJson(url, requestJson);
                    HashMap<String, String> resultMap = new HashMap<>();
                    if (httpResponse != null) {
                        resultMap.put("code", httpResponse.code() + "");
                        // The body is read here rather than in onPostExecute because OkHttp's
                        // string() does blocking I/O and may be called only once per response.
                        resultMap.put("response", httpResponse.body().string());
                    } else {
                        return null;
                    }
                    return resultMap;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (CertificateException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyStoreException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HashMap<String, String> resultMap) {
                super.onPostExecute(resultMap);
                if (resultMap != null) {
                    // Hidden before any parsing, so the dialog closes for every non-null result,
                    // including error codes and failed statuses.
                    utils.hideProgressDialog();
                    // The code travels through the map as text and is parsed back; only 200 counts
                    // as success, so any other code, such as 500, shows "Error in Authentication".
                    int code = Integer.parseInt(resultMap.get("code"));
                    if (code == 200) {
                        String result = resultMap.get("response");
                        if (result != null) {
                            Log.e("RESPONSE STRING:>", result);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                Gson gson = new Gson();
                                // A reply that is not valid JSON throws JSONException at the line
                                // above and ends in the catch, which shows the generic alert.
                                contactDetailData = gson.fromJson(jsonObject.toString(), ContactDetailDataModal.class);
                                if (contactDetailData != null) {
                                    // The status is compared as the string "true". On any other
                                    // value the server's msg, or the generic text when msg is
                                    // null, is shown and the views are left untouched.
                                    if (!contactDetailData.getStatus().equals("true")) {
                                        AppUtils.showAlertDialog(context, contactDetailData.getMsg() != null ? contactDetailData.getMsg() : "Something went wrong.Please check your connection once and try again", 2);
                                        return;
                                    }
                                    ContactDetailListPojo data = contactDetailData.getData();
                                    if (data != null) {
                                        ContactDetailPojo contactDetailPojo = data.getContactDetails();
                                        // The view is gone when the screen was left before the reply.
                                        if(contactDetailPojo!=null && getView() != null) {
                                            showContactDetails(contactDetailPojo);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                            }
                        }
                    } else {
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                    }
                } else {
                    // A null map means no response or a caught exception; here the alert is shown
                    // first and the dialog hidden afterwards.
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    utils.hideProgressDialog();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before doInBackground starts, so the dialog is already
                // showing while the request is in flight.
                utils.showProgressDialog();
            }
        }.execute();
        return result;
    }


    /**
     * Makes nine detail fields editable. The immediate-family field is not among them, so this
     * method never changes its enabled state.
     */
    public void enableFields() {
        textViewOfficeAddressValue.setEnabled(true);
        textViewQualificationValue.setEnabled(true);
        textViewOfficeNumberValue.setEnabled(true);
        textViewLandlineValue.setEnabled(true);
        textViewAnniversaryValue.setEnabled(true);
        textViewAddressValue.setEnabled(true);
        textViewDobValue.setEnabled(true);
        textViewMobNumber.setEnabled(true);
        textViewProfessionOccuptionValue.setEnabled(true);
    }

    /**
     * Fills the bound views from one reply. The address, date of birth, profession, landline and
     * immediate-family rows are each hidden together with their bottom border when the value is
     * blank. Nothing here makes a row visible again, so a row hidden once stays hidden for this
     * view.
     */
    public void showContactDetails(ContactDetailPojo contactDetailPojo) {
        // A contact without a number clears the one an earlier contact left.
        mobileNumber = AppUtils.emptyIfBlank(contactDetailPojo.getMobileNumber());
        textViewName.setText(contactDetailPojo.getFirstName() + " " + contactDetailPojo.getLastName());
        // When the email is blank the email view is left with whatever text it already had, and it
        // is never hidden.
        if (AppUtils.emptyIfBlank(contactDetailPojo.getEmailId()).length() > 0) {
            textViewEmail.setText(contactDetailPojo.getEmailId());
        }
        // Always set, even to an empty string, so the mobile field is never hidden.
        textViewMobNumber.setText(AppUtils.emptyIfBlank(contactDetailPojo.getMobileNumber()));
        if (AppUtils.emptyIfBlank(contactDetailPojo.getResidentialAddress()).length() > 0) {
            textViewAddressValue.setText(contactDetailPojo.getResidentialAddress());
        } else {
            linearlayoutAddressValue.setVisibility(View.GONE);
            bottomborder305HomeAddress.setVisibility(View.GONE);
        }

        // Passes input pattern yyyyMMdd and output pattern dd MMM yyyy; a null or empty result
        // hides the date-of-birth row.
        String formattedDateResult = AppUtils.reformatDate(contactDetailPojo.getDob(), "yyyyMMdd", "dd MMM yyyy");
        if (formattedDateResult != null && formattedDateResult.length() > 0) {
            textViewDobValue.setText(formattedDateResult);
        } else {
            linearLayoutDob.setVisibility(View.GONE);
            bottomborder2.setVisibility(View.GONE);
        }

        if (AppUtils.emptyIfBlank(contactDetailPojo.getPerofession()).length() > 0) {
            textViewProfessionOccuptionValue.setText(AppUtils.emptyIfBlank(contactDetailPojo.getPerofession()));
        } else {
            linearLayoutProfession.setVisibility(View.GONE);
            bottomborder1.setVisibility(View.GONE);
        }
        if (AppUtils.emptyIfBlank(contactDetailPojo.getLandlineNumber()).length() > 0) {
            textViewLandlineValue.setText(AppUtils.emptyIfBlank(contactDetailPojo.getLandlineNumber()));
        } else {
            linearLayoutLandlineNumber.setVisibility(View.GONE);
            bottomborder304LandlineNum.setVisibility(View.GONE);
        }

        ImmediateFamilyPojo immediateFamilyPojo = contactDetailPojo.getImmidiateFamily();
        // Only a non-blank first name is required. A null last name becomes "", so joinNames then
        // yields the first name followed by a trailing space.
        if (immediateFamilyPojo != null && AppUtils.emptyIfBlank(immediateFamilyPojo.getUserFirstname()).length() > 0) {
            textViewImmediateFamilyValue.setText(joinNames(AppUtils.emptyIfBlank(immediateFamilyPojo.getUserFirstname()), (immediateFamilyPojo.getUserLastname() != null) ? immediateFamilyPojo.getUserLastname() : ""));
        } else {
            linearLayoutImmediateFamily.setVisibility(View.GONE);
            bottomborder301Imme.setVisibility(View.GONE);
        }
        if (contactDetailPojo.getProfilePicture() != null && !contactDetailPojo.getProfilePicture().trim().isEmpty()) {
            RoundedCornersTransform pic = new RoundedCornersTransform(5, 5);
            // The URL is trimmed before loading. The default image shows while loading and also
            // replaces a picture that fails to load, and corners are rounded with the values 5 and
            // 5.
            Picasso.with(context).load(contactDetailPojo.getProfilePicture().trim()).transform(pic).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(imageViewContact);
        } else {
            imageViewContact.setImageDrawable(context.getResources().getDrawable(R.drawable.default_image));
        }
    }

    /**
     * Besides inflating, this sets context and creates utils, which fetchContactDetails needs in
     * onPreExecute; onViewCreated starts that request only after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_detail,
                container, false);
        // The Unbinder is kept so that onDestroyView can clear every bound view field.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        utils = new AppUtils(context);
        return view;
    }

    /**
     * On API 23 and later the framework calls this method. super.onAttach(context) then calls
     * onAttach(Activity) for an activity host, and a host that is not a StringCallback throws
     * here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (!(context instanceof StringCallback)) {
            throw new RuntimeException(
                    "You must implement UtilityListener");
        }
        listener = (StringCallback) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
        // Below API 23 only onAttach(Activity) is called, so the listener check happens here. On
        // newer versions it is skipped because onAttach(Context) already did it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!(this.context instanceof StringCallback)) {
                throw new RuntimeException(
                        "You must implement UtilityListener");
            }
            listener = (StringCallback) this.context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. This is why onPostExecute checks getView()
        // before calling showContactDetails for a reply that arrives late.
        unbinder.unbind();
    }

    @OnClick({R.id.button_edit, R.id.imageButton_sms, R.id.imageButton_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_edit:
                // The button text tracks the mode: "Save" while the fields are editable, "Edit"
                // once they are disabled again. Nothing is sent to the server on either tap.
                if (!editMode) {
                    buttonEdit.setText("Save");
                    enableFields();
                    editMode = true;
                } else {
                    editMode = false;
                    buttonEdit.setText("Edit");
                    disableFields();
                }
                break;
            case R.id.imageButton_sms:
                // mobileNumber is empty until showContactDetails has run, or when the contact has
                // no number; either case shows the "Number not present" toast.
                if (mobileNumber.length() > 0) {
                    AppUtils.sendSms(context, mobileNumber);
                    return;
                }
                AppUtils.showToast(context, "Number not present");
                break;
            case R.id.imageButton_call:
                if (mobileNumber.length() > 0) {
                    dialMobileNumber();
                    return;
                }
                AppUtils.showToast(context, "Number not present");
                break;
        }
    }

    public void disableFields() {
        textViewOfficeAddressValue.setEnabled(false);
        textViewQualificationValue.setEnabled(false);
        textViewOfficeNumberValue.setEnabled(false);
        textViewLandlineValue.setEnabled(false);
        textViewAnniversaryValue.setEnabled(false);
        textViewAddressValue.setEnabled(false);
        textViewDobValue.setEnabled(false);
        textViewMobNumber.setEnabled(false);
        textViewProfessionOccuptionValue.setEnabled(false);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void dialMobileNumber() {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + mobileNumber));
        startActivity(dialIntent);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listener is assigned in onAttach, which always runs before this method.
        listener.onResult(getResources().getString(R.string.contacts_detail));
        Bundle bundle = getArguments();
        if (bundle!=null) {
            // With From equal to "Contacts" the given Id is loaded. Any other From value leaves
            // the static fromContacts at whatever the previous instance set.
            if (bundle.getString("From").equals("Contacts")) {
                fromContacts = true;
                contactId = bundle.getString("Id");
            }
        }
        else {
            fromContacts = false;
        }
        // When the screen shows the user's own profile, the edit button is hidden and the session
        // user's ID becomes the target.
        if(!fromContacts) {
            contactId = SessionManager.getUserId(context);
            fromContacts = false;
            buttonEdit.setVisibility(View.GONE);
        }
        contactDetailUrl = getResources().getString(R.string.base_link)
                + getResources().getString(R.string.contacts_detail_api);
        JSONObject jsonObject = new JSONObject();
        try {
            // user_self_id is always the session user. For example, opened from the contacts list
            // with Id "42", get_details_of is "42"; for one's own profile, both keys carry the
            // same ID.
            jsonObject.put("user_self_id", SessionManager.getUserId(context));
            jsonObject.put("get_details_of",contactId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network the request is never started, so the progress dialog is not shown and
        // the fields keep the layout's defaults.
        if (AppUtils.isNetworkAvailable(context)) {
            fetchContactDetails(contactDetailUrl, jsonObject, context);
        } else {
            AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
        }
    }
}
