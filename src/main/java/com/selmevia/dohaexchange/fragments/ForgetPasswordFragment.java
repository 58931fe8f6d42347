/*
 * Runs a password-reset form that takes a mobile number, with a separate country-code prefix, and
 * a national ID. It checks that both are non-blank, then sends them with the session's customer
 * code and session ID to the forget-password endpoint through Retrofit. The same progress dialog
 * then turns into a success or error alert. Confirming success stores a page flag in the session
 * and swaps in SetPasswordFragment. onCreateView must bind views and the session in initViews
 * before the validator and click listener that use them.
 */
package com.selmevia.dohaexchange.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.ForgetPassword.ForgetPasswordData;
import com.selmevia.dohaexchange.model.ForgetPassword.ForgetPasswordDataItem;
import com.selmevia.dohaexchange.model.ForgetPassword.ForgetPasswordResult;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordFragment extends Fragment implements View.OnClickListener {
    private SessionManager session;
    private View view;
    /**
     * Replaced by initValidator on every submit, so the rules always point at the current
     * activity's fields.
     */
    private AwesomeValidation awesomeValidation;
    private TextView txtActionBar;
    private TextView eTxtMobileNo,eTxtNationalId;
    private EditText eTxtCountryCode;
    private Button btnConfirm;

    private String mobileNo,idNo;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public ForgetPasswordFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later lookups in initViews and the click handler read from this inflated view, so it is
        // kept in a field.
        view = inflater.inflate(R.layout.activity_forget_mpin, container, false);

        initViews();
        initValidator();
        initListeners();

        return view;
    }

    private void initListeners() {
        btnConfirm.setOnClickListener(this);
    }

    private void initViews() {

        getActivity().setTitle(getString(R.string.change_password));

        MainActivity mainActivity = (MainActivity) getActivity();
        // Without an action bar, both the title and the custom toolbar view are skipped.
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.getSupportActionBar().show();
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mainActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            mainActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            mainActivity.getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            // The custom toolbar layout must contain a TextView with id title, or setText below
            // fails.
            TextView textviewTitle = mainActivity.getSupportActionBar().getCustomView().findViewById(R.id.title);
            textviewTitle.setText(getString(R.string.change_password));
        }

        //init controls
        btnConfirm = view.findViewById(R.id.btn_proceed);
        eTxtMobileNo = view.findViewById(R.id.eTxt_mobile_no);
        eTxtNationalId = view.findViewById(R.id.eTxt_national_id);
        eTxtCountryCode = view.findViewById(R.id.eTxt_country_code);

        // The session is built here because doForgetPassword and viewSetPassword both read and
        // write it.
        session = new SessionManager(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When a host marks the fragment visible again, the activity title is put back.
        if (isVisibleToUser) {
            getActivity().setTitle(getString(R.string.change_password));
        }
    }

    @Override
    public void onClick(View view) {


        // Only btn_proceed has this fragment as its listener, so other ids fall through without
        // effect.
        switch (view.getId()) {
            case R.id.btn_proceed:

                submitForm();

                break;
        }
    }


    private void submitForm() {

        // The form is sent only if both rules pass. The country-code field has no rule, so an
        // empty prefix is allowed.
        initValidator();
        if (awesomeValidation.validate()) {
            doForgetPassword();
        }
    }

    private void doForgetPassword() {

        String sCountryCode = eTxtCountryCode.getText().toString().trim();
        String sMobileNo = eTxtMobileNo.getText().toString().trim();
        String sNationalId = eTxtNationalId.getText().toString().trim();

        final String sCustCode = session.getCustCode();
        final String sSessionId = session.getSessionId();

        // The prefix and number are joined with no separator, for example "974" and "55512345"
        // give "97455512345".
        final String sMobileNum = sCountryCode + sMobileNo;

        // This one dialog shows progress and then becomes the result alert. Making it
        // non-cancelable keeps it open until the callback changes or closes it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        pDialog.setCancelable(false);

        // A new service proxy is created for each submit from the shared client.
        ApiInterface apiServices = ApiClient.getClient().create(ApiInterface.class);
        Call<ForgetPasswordResult> forgetPinCall = apiServices.forgetPassword(new ForgetPasswordData(sSessionId,
                new ForgetPasswordDataItem(sMobileNum, sNationalId, sCustCode)));

        forgetPinCall.enqueue(new Callback<ForgetPasswordResult>() {
            @Override
            public void onResponse(Call<ForgetPasswordResult> call, Response<ForgetPasswordResult> response) {
                // A screen left while the call was pending has no activity to answer on.
                if (!isAdded())
                    return;

                // Success and failure are decided by the status code inside the response body,
                // compared as a trimmed string, not by the HTTP status. An HTTP error status
                // leaves no body, and a body may lack either field: both read as empty, so the
                // generic error follows.
                String sStatusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                String sMessage = response.body() == null || response.body().getMessage() == null ? "" : response.body().getMessage().trim();

                ForgetPasswordResult forgetPinResult = response.body();

                // Only the exact string "200" counts as success. A body with status "200" but no
                // message shows an empty success text.
                if (sStatusCode.equals("200")){

                    pDialog.setContentText(sMessage).setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is closed before the fragment swap so it does not stay
                            // over the new screen.
                            pDialog.cancel();
                            viewSetPassword();
                        }
                    });

                }else if (sStatusCode.equals("401")){
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(sMessage).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.cancel();
                        }
                    });

                }else{
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.wrong)).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pDialog.cancel();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordResult> call, Throwable t) {
                // Without this check, getActivity() below could be null and the snackbar lookup
                // would fail.
                if (!isAdded())
                    return;

                // Cancelling first means every failure type closes the progress dialog, whichever
                // message follows.
                pDialog.cancel();
                if (t instanceof HttpException) {
                    // HTTP errors are not reported to the user
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof IllegalStateException) {
                    TSnackbar snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof ConnectException) {
                    TSnackbar snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    TSnackbar snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });

    }

    private void viewSetPassword() {
        // The flag is written to the session before the transaction so it is already set when the
        // next fragment loads.
        session.setPageFlagMore(41);

        FragmentManager fragmentManager = getFragmentManager();
        // addToBackStack lets Back return to this form, where onResume restores the title and up
        // arrow.
        fragmentManager.beginTransaction()
                .replace(R.id.morefragment_container, new SetPasswordFragment())
                .addToBackStack(null).commit();
    }



    private void initValidator() {
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        // The pattern needs at least one non-whitespace character. So "   " fails and " 55512345"
        // passes, while leading or trailing spaces are later removed by trim().
        awesomeValidation.addValidation(getActivity(), R.id.eTxt_mobile_no, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_mobile);
        awesomeValidation.addValidation(getActivity(), R.id.eTxt_national_id, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.error_idno);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Needed when the user comes back from a pushed fragment, since onCreateView is not called
        // again to redo this setup.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().setTitle(getString(R.string.change_password));

    }

}
