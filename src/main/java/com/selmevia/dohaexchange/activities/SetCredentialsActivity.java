/*
 * Lets a user choose an MPIN and a password, checks their lengths, and sends them to a Retrofit
 * endpoint along with the mobile number, ID number and device ID stored in the session. onCreate
 * builds a full-screen layout with its action bar, then loads the session values. A click on
 * proceed runs isValid and, only if that passes, doSetCredentials. That method shows a blocking
 * progress dialog, which the asynchronous callback later turns into an error alert or closes
 * before opening MPinLoginActivity. Transport failures close the dialog and are reported as
 * snackbars.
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

public class SetCredentialsActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnProceed;
    private EditText eTxtPin, eTxtPassword;
    /**
     * Read once from the session in initListeners, so changes to the session while this screen is
     * open are not picked up.
     */
    private String idNo, mobileNo;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android rejects it; the
        // full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.fragment_set_credentials);

        // initViews must come first, because initListeners attaches the click listener to
        // btnProceed, which is only found here.
        initViews();
        initListeners();
    }

    /**
     * Initializing all listeners
     */
    private void initListeners() {

        btnProceed.setOnClickListener(this);

        session = new SessionManager(this);
        idNo = session.getKeyIdno();
        mobileNo = session.getKeyMobileNo();
    }

    /**
     * Initializing all views
     */
    private void initViews() {

        btnProceed = findViewById(R.id.btn_proceed);
        eTxtPin = findViewById(R.id.eTxt_pin);
        eTxtPassword = findViewById(R.id.eTxt_password);
        // The title is set twice: once on the activity and once in the custom toolbar view's
        // TextView, which is what shows once the custom view is enabled.
        setTitle(getString(R.string.set_credentials));
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView textviewTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
            textviewTitle.setText(getString(R.string.set_credentials));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in initViews arrives as android.R.id.home and is treated exactly
        // like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {

            // When validation fails, a snackbar is already showing, and no request or dialog is
            // started.
            case R.id.btn_proceed : if(isValid()) {
                doSetCredentials();
            }
            break;
        }
    }

    /**
     * To check MPIN and password are valid or not
     * @return true/false
     */
    private boolean isValid() {

        // Both values are trimmed before every check, so "  12345 " counts as five characters and
        // is rejected. Rules run in order and only the first failure is shown. For example, PIN
        // "123" with an empty password gives enter_password, because the emptiness checks come
        // before the length checks.
        String mPIN = eTxtPin.getText().toString().trim();
        String password = eTxtPassword.getText().toString().trim();
        boolean ok = false;

        if (TextUtils.isEmpty(mPIN)) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_mpin), TSnackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(password)) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_password), TSnackbar.LENGTH_LONG).show();
        } else if (mPIN.length() < 6) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_valid_pin_number), TSnackbar.LENGTH_LONG).show();
        } else if (password.length() < 8) {
            TSnackbar.make(findViewById(android.R.id.content), getString(R.string.enter_valid_password), TSnackbar.LENGTH_LONG).show();
        } else {
            ok = true;
        }

        return ok;
    }


    /**
     * Redirecting user to login with MPIN
     */
    private void goToLoginWthMPIN() {
        Intent goToLogin = new Intent(SetCredentialsActivity.this, MPinLoginActivity.class);
        startActivity(goToLogin);
    }


    /**
     * Set Credentials
     */
    private void doSetCredentials() {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        String deviceID = session.getDeviceId();
        // Read and trimmed again the same way as in isValid, so the values sent match the ones
        // that were validated.
        String setMPIN = eTxtPin.getText().toString().trim();
        String setPassword = eTxtPassword.getText().toString().trim();

        /************* Show Progress Dialog*******************************/
        final SweetAlertDialog pDialog = new SweetAlertDialog(SetCredentialsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        // Back or outside taps cannot dismiss the dialog, so only the callbacks below close or
        // change it.
        pDialog.setCancelable(false);

        // Argument order matters: mobile number, device ID, ID number, MPIN, password.
        RegisterMobileData registerMobileData = new RegisterMobileData(new RegisterMobileDataItem(mobileNo, deviceID, idNo, setMPIN, setPassword));

        Call<RegMobileResult> regCall = apiService.setCredentials(registerMobileData);
        // The request runs off the main thread, and Retrofit delivers these callbacks on the
        // Android main thread, so they can update views directly.
        regCall.enqueue(new Callback<RegMobileResult>() {
            @Override
            public void onResponse(Call<RegMobileResult> call, Response<RegMobileResult> response) {

                // Success or failure comes from a status code string in the response body, not
                // from the HTTP status. An HTTP error status leaves no body, and a body may lack
                // either field: both read as empty, so the generic error follows.
                String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                String eMsg = response.body() == null || response.body().getMessage() == null ? "" : response.body().getMessage().trim();

                // Status "401" turns the progress dialog into an error alert showing the server's
                // message; OK just closes it, and the user stays here to try again.
                if (statusCode.equals("401")) {
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(eMsg).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            pDialog.cancel();
                        }
                    });
                } else if (statusCode.equals("201") || statusCode.equals("200")) {
                    // The dialog is closed before navigating. This activity is not finished, so
                    // pressing back from the login screen returns here.
                    pDialog.cancel();
                    goToLoginWthMPIN();
                } else {
                    // Any other status, including the empty string, shows a fixed generic message
                    // instead of the server's text.
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.wrong)).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFailure(Call<RegMobileResult> call, Throwable t) {
                Log.e("Error", t.toString());
                // The dialog is closed first, so on any failure the screen is usable again before
                // a snackbar appears.
                pDialog.cancel();
                // Throwables of org.apache.http.HttpException type close the dialog but show no
                // message.
                if (!(t instanceof HttpException)) {
                    if (t instanceof SocketTimeoutException) {
                        TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof IllegalStateException) {
                        TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof ConnectException) {
                        TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof UnknownHostException) {
                        TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else {
                        TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
