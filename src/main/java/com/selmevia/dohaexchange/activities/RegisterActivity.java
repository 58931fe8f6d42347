package com.selmevia.dohaexchange.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.CallFailure;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.RegisterMobile.RegMobileResult;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileData;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileDataItem;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A registered device goes on to the MPIN login; otherwise the terms open first
 * while they are not agreed, and the form registers this device for the entered mobile and ID
 * numbers. The server then sends an OTP, which VerifyOTPActivity checks.
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private SessionManager session;
    private AwesomeValidation awesomeValidation;
    private EditText eTxtCountryCode;
    private TextView eTxtMobileNo, eTxtNationalId;
    private Button btnProceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);

        if (session.isLoggedIn()) {
            goToMPinLogin();
            return;
        }

        setContentView(R.layout.activity_forget_mpin);
        initViews();
        btnProceed.setOnClickListener(this);

        // Agreeing finishes the terms screen, which brings this form back.
        if (!session.getIsTermsandCondiAgreed()) {
            Intent intent = new Intent(this, TermsAndConditionsActivity.class);
            intent.putExtra("is_from_register", true);
            startActivity(intent);
        }
    }

    private void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText(getString(R.string.register));
        }

        btnProceed = findViewById(R.id.btn_proceed);
        eTxtCountryCode = findViewById(R.id.eTxt_country_code);
        eTxtMobileNo = findViewById(R.id.eTxt_mobile_no);
        eTxtNationalId = findViewById(R.id.eTxt_national_id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_proceed) {
            initValidator();
            if (awesomeValidation.validate()) {
                doRegister();
            }
        }
    }

    /**
     * The same rules as the change password form: mobile and ID numbers must not be blank.
     */
    private void initValidator() {
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidation.addValidation(this, R.id.eTxt_mobile_no, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_mobile);
        awesomeValidation.addValidation(this, R.id.eTxt_national_id, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_idno);
    }

    private void doRegister() {
        // The country code and the number are joined with no separator, as the change password
        // form sends them.
        final String mobileNo = eTxtCountryCode.getText().toString().trim() + eTxtMobileNo.getText().toString().trim();
        final String idNo = eTxtNationalId.getText().toString().trim();
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        pDialog.setCancelable(false);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        RegisterMobileData data = new RegisterMobileData(new RegisterMobileDataItem(mobileNo, idNo, "ANDROID", deviceId));

        apiService.registerMobile(data).enqueue(new Callback<RegMobileResult>() {
            @Override
            public void onResponse(Call<RegMobileResult> call, Response<RegMobileResult> response) {
                // An HTTP error status leaves no body, and a body may lack either field: both read
                // as empty, so the generic error follows.
                String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                String message = response.body() == null || response.body().getMessage() == null ? "" : response.body().getMessage().trim();

                if (statusCode.equals("200")) {
                    // VerifyOTPActivity reads these three back from the session.
                    pDialog.cancel();
                    session.setKeyMobileNo(mobileNo);
                    session.setKeyIdno(idNo);
                    session.setDeviceId(deviceId);
                    startActivity(new Intent(RegisterActivity.this, VerifyOTPActivity.class));
                } else if (statusCode.equals("401")) {
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(message).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else {
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.wrong)).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFailure(Call<RegMobileResult> call, Throwable t) {
                pDialog.cancel();
                CallFailure.show(RegisterActivity.this, t);
            }
        });
    }

    private void goToMPinLogin() {
        startActivity(new Intent(this, MPinLoginActivity.class));
        finish();
    }
}
