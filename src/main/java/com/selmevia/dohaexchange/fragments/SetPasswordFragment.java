/*
 * Lets a user set a new password: a form with OTP, password and MPIN fields is checked locally,
 * then sent to the setPassword endpoint with the mobile number, ID number, session ID and customer
 * code kept in SessionManager. onCreateView inflates the layout, and initViews must run before
 * initListeners, because it fills the button field that the listener is attached to. A tap on
 * confirm goes through submitForm, isValid and then doSetPassword, which shows a progress dialog
 * and turns that same dialog into the success or error alert when the call answers. The host
 * activity must be a MainActivity, whose action bar is set up here and again in onResume.
 */
package com.selmevia.dohaexchange.fragments;

import android.os.Bundle;
import android.text.TextUtils;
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

public class SetPasswordFragment extends Fragment implements View.OnClickListener {
    private Button btnConfirm;
    private EditText eTxtPassword;
    private EditText eTxtOTP;
    private EditText eTxtMPIN;
    /**
     * Root of the inflated layout; initViews looks every widget up inside it, so it must be
     * assigned before that call.
     */
    private View view;
    /**
     * Created in initViews; doSetPassword reads the stored mobile number, ID number, session ID
     * and customer code from it, and the success path sets the More page flag on it.
     */
    private SessionManager session;
    private AwesomeValidation awesomeValidation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_change_password, container, false);
        // Order matters: initListeners uses btnConfirm, which stays null until initViews has found
        // it.
        initViews();
        initListeners();
        return view;
    }

    private void initListeners() {
        btnConfirm.setOnClickListener(this);
    }

    private void initViews() {
        btnConfirm = view.findViewById(R.id.btn_confirm);
        eTxtPassword=view.findViewById(R.id.eTxt_password);
        eTxtOTP=view.findViewById(R.id.eTxt_otp);
        eTxtMPIN=view.findViewById(R.id.eTxt_mpin);

            // Casting getActivity() to MainActivity throws a ClassCastException under any other
            // host; the bar is styled only when the activity has one.
            session = new SessionManager(getActivity());
            if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                ((MainActivity) getActivity()).getSupportActionBar().show();
                ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
                ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
                ((MainActivity) getActivity()).getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                // The custom view comes from layout_simple_toolbar set just above, so its title
                // field exists when it is looked up here.
                TextView title = ((MainActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
                title.setText(getString(R.string.set_password));
            }
        }


    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button has this fragment as its listener, so any other id falls through
        // unhandled.
        switch (view.getId()) {

            case R.id.btn_confirm:
                submitForm();
                break;
        }
    }

    private void submitForm() {
        // isValid shows its own snackbar on failure, so nothing more happens here when it returns
        // false.
        if (isValid()){
            doSetPassword();
        }
    }

    private void doSetPassword() {
        // Field values are trimmed the same way isValid trimmed them, so the MPIN and password
        // sent are the ones that passed the six-character checks.
        String password=eTxtPassword.getText().toString().trim();
        String otp=eTxtOTP.getText().toString().trim();
        // Mobile number and ID number are trimmed as well; the session ID and customer code go as
        // stored.
        String mobileNumber =session.getKeyMobileNo().trim();
        String idNo=session.getKeyIdno().trim();
        String mPin=eTxtMPIN.getText().toString().trim();
        String sessionID=session.getSessionId();
        String custCode=session.getCustCode();

        // The progress dialog opens before the call and is made not cancelable, so it stays up
        // until a callback changes or closes it.
        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        pDialog.setCancelable(false);
        // Request body: the session ID wraps one item holding mobile number, ID number, OTP, MPIN,
        // new password and customer code, in that constructor order.
        ForgetPasswordData mForgetPasswordData=new ForgetPasswordData(sessionID,new ForgetPasswordDataItem(mobileNumber,idNo,otp,mPin,password,custCode));

        Call<ForgetPasswordResult> call= ApiClient.getClient().create(ApiInterface.class).setPassword(mForgetPasswordData);

        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the dialog and views can be touched there.
        call.enqueue(new Callback<ForgetPasswordResult>() {
            @Override
            public void onResponse(Call<ForgetPasswordResult> call, Response<ForgetPasswordResult> response) {
                // A screen left while the call was pending has no activity to answer on.
                if (!isAdded())
                    return;
                // The status is compared as a trimmed string: "200" is success, "401" shows the
                // server's message, and any other value shows the generic "wrong" text. An HTTP
                // error status leaves no body, and a body may lack either field: both read as
                // empty, so the generic text follows.
                String status=response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                ForgetPasswordResult mForgetPasswordResult=response.body();
                String info=mForgetPasswordResult == null || mForgetPasswordResult.getMessage() == null ? "" : mForgetPasswordResult.getMessage().trim();
                if (status.equals("200")){
                    // On success the same dialog becomes a success alert whose title is the raw
                    // server message and whose content is its trimmed copy.
                    pDialog.setTitleText(mForgetPasswordResult.getMessage()).setContentText(info).setConfirmText("OK").changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Confirming a success closes the dialog, hides the up arrow, titles
                            // the bar "More", sets the More depth back to its base and leaves
                            // this flow.
                            pDialog.cancel();
                            if ((((MainActivity) getActivity()).getSupportActionBar()!= null)) {
                                ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                                TextView title = ((MainActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
                                title.setText(getString(R.string.more));
                            }
                            session.setPageFlagMore(30);
                            // Popping with a null name and the inclusive flag clears every entry
                            // on the activity's back stack, not just this screen.
                            getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        }
                    });
                } else if (status.equals("401")){
                    // Only in this branch does the content come straight from the server message,
                    // without trimming.
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(mForgetPasswordResult.getMessage()).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }else {
                    pDialog.setTitleText(getString(R.string.oops)).setContentText(getString(R.string.wrong)).setConfirmText("OK").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }

            }

            // Runs when no HTTP answer arrives at all, so the progress dialog is closed and a
            // snackbar names the cause instead of the dialog turning into an alert.
            @Override
            public void onFailure(Call<ForgetPasswordResult> call, Throwable t) {
                if (!isAdded())
                    return;
                pDialog.cancel();
                // An org.apache.http HttpException closes the dialog and shows no message.
                if (t instanceof HttpException) {
                    //do nothing
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();

                } else if (t instanceof IllegalStateException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();

                } else if (t instanceof ConnectException) {
                    // ConnectException and UnknownHostException share the same no-connection text.
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();

                } else if (t instanceof UnknownHostException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();

                } else {
                    // Any other throwable falls through to the generic message.
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own snackbar: empty
     * OTP, empty password, empty MPIN, MPIN shorter than six, then password shorter than six. For
     * example, OTP "4821", password "abc" and MPIN "12345" stop at the MPIN length check, so the
     * password length message appears only once the MPIN is fixed. Trimming comes first, so "
     * 123456 " counts as six characters and a field of spaces counts as empty.
     */
    private boolean isValid() {
        String mPin=eTxtMPIN.getText().toString().trim();
        String password=eTxtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(eTxtOTP.getText().toString().trim())){
            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_otp), TSnackbar.LENGTH_LONG).show();
            return false;
        }else if (TextUtils.isEmpty(password)){
            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_password), TSnackbar.LENGTH_LONG).show();
            return false;
        }else if (TextUtils.isEmpty(mPin)){
            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_mpin), TSnackbar.LENGTH_LONG).show();
            return false;
        }else if (mPin.length()<6){
            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_valid_pin_number), TSnackbar.LENGTH_LONG).show();
            return false;
        }else if (password.length()<6){
            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_valid_password), TSnackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the bar setup from initViews so that coming back to this screen shows the
        // set-password title and back arrow again; the same MainActivity cast applies.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().show();
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView title = ((MainActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText(getString(R.string.set_password));

        }
    }
}
