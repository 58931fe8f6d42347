/*
 * Logs in by MPIN and decides where the app goes next. onCreate builds the views, then sends both
 * clicks to onClick. The login button runs isValid and then doLogin, which posts the MPIN together
 * with the mobile number and device id that registration left in the session. The reply callback
 * branches on the status string. Only a "200" writes the session and database, and goToNextScreen
 * then reads those same session values back to choose a screen.
 */
package com.selmevia.dohaexchange.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.CallFailure;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.Login.LoginResultItem;
import com.selmevia.dohaexchange.model.Login.LoginResultList;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileData;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileDataItem;
import com.selmevia.dohaexchange.model.UserModel;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;
import com.selmevia.dohaexchange.sql.DatabaseManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs a registered device in with its MPIN. A successful login stores the new session, the
 * customer code, the KYC flags and the user's row, then opens the KYC upload while the customer
 * still owes documents, else the main screen. The link under the form sets the MPIN and password.
 */
public class MPinLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText eTxtMPin;
    private Button btnLogin;
    private TextView txtSetCredentials;
    /**
     * Created in onCreate. doLogin reads the mobile number and device id from it, and the success
     * branch writes to it.
     */
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin_login);

        // The session must exist before any click, because doLogin and goToNextScreen read it.
        session = new SessionManager(this);
        // Views are found here before the listeners are attached; otherwise btnLogin would still
        // be null and setOnClickListener would throw.
        initViews();
        btnLogin.setOnClickListener(this);
        txtSetCredentials.setOnClickListener(this);
    }

    private void initViews() {
        // A theme without an action bar returns null, and the title step is then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            // The custom view set on the line above must be in place before the title can be
            // looked up inside it.
            TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText(getString(R.string.login));
        }

        eTxtMPin = findViewById(R.id.eTxt_mpin);
        btnLogin = findViewById(R.id.btn_login);
        txtSetCredentials = findViewById(R.id.txt_set_credentials);
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so the click is told apart by view id.
        if (v.getId() == R.id.btn_login) {
            if (isValid()) {
                doLogin();
            }
        } else if (v.getId() == R.id.txt_set_credentials) {
            startActivity(new Intent(this, SetCredentialsActivity.class));
        }
    }

    /**
     * The MPIN checks of SetCredentialsActivity: not empty, then at least 6 characters.
     */
    private boolean isValid() {
        // Trimming makes a field of spaces count as empty. For example, " 12345 " trims to 5
        // characters, which is less than 6, so it is rejected.
        String mPin = eTxtMPin.getText().toString().trim();
        if (TextUtils.isEmpty(mPin)) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_mpin), TSnackbar.LENGTH_LONG).show();
            return false;
        } else if (mPin.length() < 6) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_valid_pin_number), TSnackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void doLogin() {
        // The MPIN is read again and trimmed here rather than passed on from isValid.
        String mPin = eTxtMPin.getText().toString().trim();

        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        // A dialog that cannot be cancelled stops a tap from hiding it while the call is still
        // pending.
        pDialog.setCancelable(false);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The three-argument item carries the stored mobile number, the entered MPIN and the
        // stored device id.
        RegisterMobileData data = new RegisterMobileData(new RegisterMobileDataItem(session.getKeyMobileNo(), mPin, session.getDeviceId()));

        apiService.loginWithMPin(data).enqueue(new Callback<LoginResultList>() {
            @Override
            public void onResponse(Call<LoginResultList> call, Response<LoginResultList> response) {
                LoginResultList result = response.body();
                // An HTTP error status leaves no body: it reads as an unknown status.
                String statusCode = result == null || result.getStatusCode() == null ? "" : result.getStatusCode().trim();

                // Codes are compared as exact strings after trimming, so " 200 " matches but
                // "200.0" does not.
                if (statusCode.equals("200")) {
                    pDialog.cancel();
                    String custCode = String.valueOf(result.getCustomerCode());
                    session.setSessionId(result.getSessionID());
                    session.setCustCode(custCode);
                    session.setIsKycEnabled(result.getIsKYCEnabled());
                    // These writes must come before goToNextScreen, which reads the KYC flags and
                    // the customer code back from the session.
                    session.setIsKycComplete(result.getIsKYCComplete());

                    // Takes the first item as the user, so a success reply must carry at least one
                    // item.
                    LoginResultItem user = result.getResponse().get(0);
                    DatabaseManager.insertUser(MPinLoginActivity.this, new UserModel(custCode, user.getName(),
                            user.getCurrencyCode1(), user.getCurrencyCode2(), user.getCurrencyCode3()));
                    // goToNextScreen also finishes this activity.
                    goToNextScreen();
                } else if (statusCode.equals("401")) {
                    // The progress dialog turns into an error dialog showing the server's text. It
                    // stays open until OK is pressed.
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(result.getMessage()).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    // Any other code lands here, including the empty code produced when there is
                    // no body.
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.wrong)).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFailure(Call<LoginResultList> call, Throwable t) {
                // The dialog is cancelled first so that the snackbar is not hidden behind it.
                pDialog.cancel();
                CallFailure.show(MPinLoginActivity.this, t);
            }
        });
    }

    /**
     * The KYC flags are the strings "true" and "false". Documents uploaded from this device count
     * until the server marks the KYC complete.
     */
    private void goToNextScreen() {
        // Putting the literal first keeps a null session value from throwing. For example, enabled
        // "TRUE", complete "false" and uploaded "0" lead to the upload screen, while uploaded "1"
        // leads to the main screen.
        Intent intent;
        if ("true".equalsIgnoreCase(session.getKYCEnabled())
                && !"true".equalsIgnoreCase(session.getIsKycComplete())
                && !"1".equals(session.getDocUploaded())) {
            intent = new Intent(this, UploadDocumentActivity.class);
            // The customer code and ID number travel under the keys "customer_code" and "id_no".
            intent.putExtra("customer_code", session.getCustCode());
            intent.putExtra("id_no", session.getKeyIdno());
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing this screen keeps Back on the next one from returning to the login.
        finish();
    }
}
