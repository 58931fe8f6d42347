/*
 * Collects a one-time code and sends it to the verify endpoint together with the mobile number, ID
 * number and device ID held in the session. The outcome is chosen from a status code in the
 * response body, not from the HTTP status. On 200 the session is marked logged in and MPIN login
 * replaces the task. On 401 or 402 a dialog appears whose OK button restarts registration. Any
 * other code shows an alert that only closes, and a transport failure shows a snackbar. initViews
 * must run before initListeners, which attaches to the button that initViews looks up and loads
 * the session values used when sending.
 */
package com.selmevia.dohaexchange.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.RegisterMobile.RegMobileResult;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileData;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileDataItem;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btnConfirm;
    private EditText eTxtOTP;
    private SessionManager session;
    /**
     * These are read once from the session in initListeners and are not refreshed later, so the
     * request carries whatever was stored when the screen was created.
     */
    private String mobileNo, idNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.fragment_otp);

        initViews();
        // Both the listener and the session fields are ready before setContentView returns
        // control, so a confirm tap always finds mobileNo and idNo already loaded.
        initListeners();

    }

    private void initListeners() {
        btnConfirm.setOnClickListener(this);

        session = new SessionManager(this);
        mobileNo = session.getKeyMobileNo();
        idNo = session.getKeyIdno();

    }

    private void initViews() {
        btnConfirm = findViewById(R.id.btn_confirm);
        eTxtOTP = findViewById(R.id.eTxt_otp);

        // getSupportActionBar returns null when the theme supplies no action bar, and in that case
        // all of the toolbar setup is skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);

            // The title view lives inside the custom layout, so this lookup only works after
            // setCustomView has inflated it.
            TextView txtHead = getSupportActionBar().getCustomView().findViewById(R.id.title);
            txtHead.setText(getString(R.string.verify_otp));

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The back arrow enabled in initViews arrives here with this id and behaves like the
            // system back button.
            case android.R.id.home: // Up button in the action bar
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            // Input that is blank or only whitespace shows a snackbar and sends nothing.
            if (TextUtils.isEmpty(eTxtOTP.getText().toString().trim())) {
                TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_otp),
                        TSnackbar.LENGTH_LONG).show();
            } else {
                doVerifyOTP();
            }
        }
    }

    private void doVerifyOTP() {
        String deviceId, OTP;
        deviceId = session.getDeviceId();
        // The code is trimmed before it is sent, so " 1234 " goes out as "1234".
        OTP = eTxtOTP.getText().toString().trim();

        final SweetAlertDialog pDialog = new SweetAlertDialog(this,
                SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        // The dialog cannot be dismissed while the request runs; only the callbacks below close it
        // or turn it into an alert.
        pDialog.setCancelable(false);

        // These two fixed strings are sent exactly as written inside the request item.
        String os = "ANDROID", method = "RegDivice";
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The constructor arguments are positional strings, so swapping any two would still
        // compile but put values in the wrong fields.
        RegisterMobileDataItem item = new RegisterMobileDataItem(mobileNo, idNo, os, deviceId, method, OTP);
        RegisterMobileData data = new RegisterMobileData(item);

        Call<RegMobileResult> call = apiService.verifyOTP(data);
        // enqueue returns at once and runs one of the two callbacks when the call completes, so
        // the progress dialog stays up until then.
        call.enqueue(new Callback<RegMobileResult>() {

            @Override
            public void onResponse(Call<RegMobileResult> call, Response<RegMobileResult> response) {

                // The status code comes from the response body rather than the HTTP status and is
                // compared after trimming. An HTTP error status leaves no body, and a body may lack
                // either field: the code then reads as empty and the message as the generic one.
                String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                String message = response.body() == null || response.body().getMessage() == null ? getString(R.string.wrong) : response.body().getMessage().trim();

                // For 401, the progress dialog is reused as an error alert, and its OK button
                // sends the user back to registration on a cleared task.
                if (statusCode.equals("401")) {
                    pDialog.setTitleText(getString(R.string.oops))
                            .setContentText(message)
                            .setConfirmText("OK")
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.cancel();
                            goToRegister();
                        }
                    });

                } else if (statusCode.equals("402")) {
                    // 402 follows the same path as 401 but shows a success alert, and it still
                    // restarts registration.
                    pDialog.setTitleText(getString(R.string.success))
                            .setContentText(message)
                            .setConfirmText("OK")
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.cancel();
                            goToRegister();
                        }
                    });

                } else if (statusCode.equals("200")) {
                    // Only on 200 does the dialog close without a message; the login flag is set
                    // before MPIN login replaces the task.
                    pDialog.cancel();
                    session.setLogin(true);
                    goToMPIN();
                } else {
                    // Any other code lands here, including the empty code produced by a missing
                    // body. OK only closes the dialog, so the user stays on this screen and can
                    // retry.
                    pDialog.setTitleText(getString(R.string.oops))
                            .setContentText(message)
                            .setConfirmText("OK")
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.cancel();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<RegMobileResult> call, Throwable e) {
                Log.e("Error", e.toString());
                // The dialog is closed first so that the snackbar chosen below by exception type
                // can be seen.
                pDialog.cancel();
                if (e instanceof HttpException) {
                    // no message for HTTP errors

                } else if (e instanceof SocketTimeoutException) {
                    TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! " +
                            "Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (e instanceof IllegalStateException) {
                    // An IllegalStateException delivered to this callback is reported as an
                    // invalid server response.
                    TSnackbar.make(findViewById(android.R.id.content), "Server Error! " +
                            "Invalid response from server", TSnackbar.LENGTH_LONG).show();
                } else if (e instanceof ConnectException) {
                    // ConnectException and UnknownHostException both show this same no-connection
                    // message.
                    TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (e instanceof UnknownHostException) {
                    TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else {
                    TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                }
            }
        });


    }

    private void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Clearing the task removes this screen and every screen below it, so pressing back from
        // registration leaves the app instead of returning here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK); // To clean up all activities
        startActivity(intent);
        finish();
    }

    private void goToMPIN() {
        // The same cleared-task start is used here, so MPIN login becomes the only screen in the
        // task.
        Intent intent = new Intent(this, MPinLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK); // To clean up all activities
        startActivity(intent);
        finish();

    }
}
