/*
 * Runs the login screen. In onCreate, if the network is up, it requests the Firebase instance
 * token and then either sends a stored session on to DashboardActivity after 2 seconds or plays a
 * logo animation whose end reveals the login form. Submit checks both fields, builds a JSON body
 * with the credentials, the device type and the token, and posts it on an AsyncTask. A 200 reply
 * whose "status" is "true" resets the session, stores the user data, name and password, and opens
 * the dashboard; every other outcome shows an alert dialog. The token is kept in a static field
 * that the Firebase callback fills asynchronously, so device_id carries whatever that field holds
 * when the request is built.
 */
package com.dallerel.activities;

import okhttp3.Response;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.dallerel.R;
import com.dallerel.callbacks.ResultCallback;
import com.dallerel.network.ApiClient;
import com.dallerel.pojos.CommonUserPojo;
import com.dallerel.pojos.Data;
import com.dallerel.utilities.AppUtils;
import com.dallerel.utilities.SessionManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements Animation.AnimationListener {

    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.editText_name)
    EditText editTextName;
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    @BindView(R.id.imageView_logo)
    ImageView imageViewLogo;
    @BindView(R.id.lin_main)
    LinearLayout linMain;
    /**
     * Set to this activity in onCreate; used by the session, toast and dialog helpers.
     */
    Context context;
    Animation logoAnimation;
    String result = "";
    /**
     * Last parsed login response, overwritten on each successful 200 reply.
     */
    Data loginData;
    /**
     * Shows and hides the progress dialog around a request; created in onCreate, and requestLogin
     * needs it to be set.
     */
    AppUtils dialogHelper;
    private static String loginUrl = "";
    CommonUserPojo currentUser = null;
    /**
     * Static, so the token fetched by one instance of the activity is also used by later ones.
     */
    private static String fcmToken = "";

    /**
     * Registers this activity as the listener, so onAnimationStart and onAnimationEnd drive the
     * scaling and the form reveal; this must run before startDelayedLogoAnimation or there is no
     * animation to start.
     */
    private void setupLogoAnimation() {
        logoAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.object_animation);
        logoAnimation.setAnimationListener(this);
    }

    //Login Rest APi
    @SuppressLint("StaticFieldLeak")
    public String requestLogin(final String url, final JSONObject params, final Context context, final String userName, final String password) {
        // The progress dialog is shown on the UI thread, the POST runs in doInBackground, and
        // onPostExecute handles the reply back on the UI thread; the method returns as soon as the
        // task is queued.
        new AsyncTask<String, String, HashMap<String, String>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialogHelper.showProgressDialog();
            }

            @Override
            protected HashMap<String, String> doInBackground(String... params1) {
                try {
                    // postJson can also throw the certificate, keystore and TLS setup exceptions
                    // caught below; each is logged and turns into a null result, which leads to
                    // the generic alert.
                    Response jsonHttpResponse = ApiClient.postJson(url, params);
                    HashMap<String, String> result = new HashMap<>();
                    if (jsonHttpResponse != null) {
                        // The status code is stored as a string so the map keeps one value type;
                        // it is parsed back with Integer.parseInt in onPostExecute.
                        result.put("code", jsonHttpResponse.code() + "");
                        // OkHttp reads the whole body here, off the main thread, and a response
                        // body can be consumed only once.
                        result.put("response", jsonHttpResponse.body().string());
                        return result;
                    }
                    // A null response is handled the same way as a thrown exception.
                    return null;
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (CertificateException e2) {
                    e2.printStackTrace();
                } catch (NoSuchAlgorithmException e3) {
                    e3.printStackTrace();
                } catch (KeyStoreException e4) {
                    e4.printStackTrace();
                } catch (KeyManagementException e5) {
                    e5.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(HashMap<String, String> s) {
                super.onPostExecute(s);
                // A null map means no reply came back; the progress dialog is hidden in both
                // branches.
                if (s != null) {
                    dialogHelper.hideProgressDialog();
                    // Any code other than 200, for example 401 or 500, shows "Error in
                    // Authentication" without the body being parsed.
                    if (Integer.parseInt(s.get("code")) == 200) {
                        final String response = s.get("response");
                        if (response != null) {
                            Log.e("RESPONSE STRING:>", response);
                            try {
                                //get Object from Json ........
                                final JSONObject obj = new JSONObject(response);
                                //get Pojo from Json ......
                                loginData = new Gson().fromJson(obj.toString(), Data.class);
                                // If Gson yields null, no message is shown, though the progress
                                // dialog has already been hidden.
                                if (loginData != null) {
                                    // status is compared as the string "true", so a reply of
                                    // "false" or any other value takes the error branch.
                                    if (loginData.getStatus().equals("true")) {
                                        // The toast only appears when no session was stored before
                                        // this login.
                                        if (!SessionManager.isLoggedIn(context)) {
                                            AppUtils.showToast(context, "Login Successfully");
                                        }
                                        // The old session is cleared first, so data left by a
                                        // previous user cannot mix with the new values saved after
                                        // it.
                                        SessionManager.clearSession(context);
                                        SessionManager.setLoggedIn(true,LoginActivity.this);
                                        // The user part of the reply is turned back into JSON and
                                        // stored as one string.
                                        SessionManager.saveUserData(LoginActivity.this,new Gson().toJson(loginData.getData()));
                                        SessionManager.saveUserName(context,userName);
                                        SessionManager.savePassword(context,password);
                                        goToDashboard();
                                    } else {
                                        // Used when the server sends no msg; a server-supplied msg
                                        // replaces it.
                                        String errorMsg = "Something went wrong.Please check your connection once and try again";
                                        if (loginData.getMsg() != null) {
                                            errorMsg = loginData.getMsg();
                                        }
                                        AppUtils.showAlertDialog(context, errorMsg, 2);
                                    }
                                }
                            } catch (JSONException e1) {
                                // A body that is not valid JSON ends up here and shows the generic
                                // alert.
                                e1.printStackTrace();
                                AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                            }
                        }
                    } else
                        AppUtils.showAlertDialog(context, "Error in Authentication", 2);
                } else {
                    AppUtils.showAlertDialog(context, "Something went wrong.Please check your connection once and try again", 2);
                    dialogHelper.hideProgressDialog();
                }
            }
        }.execute();
        return result;
    }

    public void attemptLogin(final String userName, final String password) {
        // A null, empty or whitespace-only name or password clears the session and relaunches the
        // screen instead of sending a request.
        if (userName == null || password == null || userName.trim().length() <= 0 || password.trim().length() <= 0) {
            restartActivity();
        } else {
            //Get url ...........
            loginUrl = getResources().getString(R.string.base_link) + getResources().getString(R.string.login);
            //Set parameter names and values in json ...
            JSONObject params = new JSONObject();
            // Any failure in put is only logged, and the request still goes out with whichever
            // keys were set.
            try {
                params.put("user_login", userName);
                params.put("user_password", password);
                params.put("device_type", "Android");
                // The token is empty until the Firebase callback in onCreate has run.
                params.put("device_id", fcmToken);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // When offline, an alert of type 1 is shown and no progress dialog opens.
            if (AppUtils.isNetworkAvailable(context)) {
                requestLogin(loginUrl, params, context, userName, password);
            } else {
                AppUtils.showAlertDialog(context, "No Internet! Please check your connectivity,Try Again.", 1);
            }
        }
    }

    public void clearErrors() {
        editTextName.setError(null);
        editTextPassword.setError(null);
    }

    /**
     * Finishing the activity keeps the back button from returning to the login screen.
     */
    public void goToDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    public void startDelayedLogoAnimation() {
        // Waits 2000 ms before starting the loaded view animation on the logo.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageViewLogo.startAnimation(logoAnimation);
            }
        }, 2000);
    }

    /**
     * Shrinks the logo to 70% over 3000 ms while it moves 100 px up over 1000 ms; both sets are
     * started one after the other, so the two effects overlap.
     */
    public void animateLogo() {
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(
                imageViewLogo, "scaleX", 0.7f);

        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(
                imageViewLogo, "scaleY", 0.7f);

        scaleDownX.setDuration(3000);
        scaleDownY.setDuration(3000);


        ObjectAnimator translateUp = ObjectAnimator.ofFloat(
                imageViewLogo, "translationY", -100f);

        translateUp.setDuration(1000);

        AnimatorSet scaleDown = new AnimatorSet();
        AnimatorSet translateDown = new AnimatorSet();

        scaleDown.play(scaleDownX).with(scaleDownY);
        translateDown.play(translateUp);


        scaleDown.start();
        translateDown.start();

    }

    public void goToDashboardDelayed() {
        // For a stored session the logo stays on screen for 2000 ms, then the dashboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToDashboard();
            }
        }, 2000);
    }

    @OnClick(R.id.button_submit)
    public void onClick() {
        // The name is checked first, so blank name and password together only flag the name; the
        // password is checked only once the name is non-blank.
        if (editTextName.getText().toString().trim().isEmpty()) {
            editTextName.setError("User name cant be blank");
            editTextName.requestFocus();
            AppUtils.shakeView(context, editTextName);
        } else if (editTextPassword.getText().toString().trim().length() > 0) {
            clearErrors();
            // Both values are trimmed before sending, so leading or trailing spaces in the
            // password are dropped.
            attemptLogin(editTextName.getText().toString().trim(), editTextPassword.getText().toString().trim());
        } else {
            editTextPassword.setError("Password cant be blank!");
            editTextPassword.requestFocus();
            AppUtils.shakeView(context, editTextPassword);
        }
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_login);

// initialize view binding library here
        ButterKnife.bind(this);
        // context and dialogHelper are set after binding and before any network call, because
        // requestLogin and the dialogs depend on them.
        context = LoginActivity.this;
        dialogHelper = new AppUtils(context);
// get firebase token for push notifications
        if (AppUtils.isNetworkAvailable(context)) {
            // Tying the listener to the activity lets the Tasks API drop it when the activity
            // stops; a blank token is kept in the field but not saved to the session.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener((Activity) context, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    fcmToken = instanceIdResult.getToken();
                    Log.e("fcmToken", fcmToken);
                    if (fcmToken.trim().length() > 0) {
                        SessionManager.saveFcmToken(context, fcmToken);
                    }
                }
            });

            // The choice between dashboard and login form is made right away, without waiting for
            // the token callback.
            if (SessionManager.isLoggedIn(context))
                goToDashboardDelayed();
            else {
                setupLogoAnimation();
                startDelayedLogoAnimation();
            }
        } else {
            // When the device is offline at launch, no form is shown, and once the dialog returns
            // a result the activity finishes.
            AppUtils.showConfirmDialog(context, "No Internet", "Please check your connectivity, Try Again.", "Ok", "cancel", true, new ResultCallback<String>() {
                @Override
                public void onResult(String result) {
                    finish();
                }
            });
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The property animators run alongside the view animation as soon as it begins.
        animateLogo();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The login form becomes visible only when the logo animation ends.
        if (animation == logoAnimation) {
            linMain.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clears the stored session and relaunches this screen with the same intent; the transitions
     * are turned off before and after finish so the restart shows no animation.
     */
    public void restartActivity(){
        SessionManager.clearSession(context);
        Intent intent=getIntent();
        overridePendingTransition(0,0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0,0);
        startActivity(intent);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
