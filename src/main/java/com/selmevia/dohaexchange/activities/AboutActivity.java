/*
 * Shows the app version and, on every resume, fetches about-us text from the server and displays
 * it with each comma-separated part on its own indented line. onCreate builds the session and
 * views, then onResume clears a shared flag and starts the asynchronous request. The callback
 * either fills defaultView or shows an error dialog, but skips the dialog if onPause has set the
 * flag in the meantime. Network failures are instead mapped by exception type to a top snackbar
 * message, whatever the flag says.
 */
package com.selmevia.dohaexchange.activities;

import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.selmevia.dohaexchange.BuildConfig;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.AboutUs.AboutData;
import com.selmevia.dohaexchange.model.AboutUs.AboutResult;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * About Activity is used to show about us details received from server
 */

public class AboutActivity extends AppCompatActivity {

    /**
     * Holds this same instance and is used as the context handed to SessionManager.
     */
    private final AppCompatActivity activity = AboutActivity.this;
    private TextView defaultView;
    private ImageView iv_back_arrow;
    private TextView tv_version;
    private SessionManager session;
    /**
     * Static, so it is shared by every instance of this activity: 1 after onPause, 0 after
     * onResume. Only the dialog branches read it; snackbars ignore it.
     */
    private static int checkFlag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before onResume runs getAboutData, which reads the customer code and
        // session id from it.
        session = new SessionManager(activity);

        setLayout();

        initViews();
    }

    /**
     * This  method is used to set layout
     */
    private void setLayout() {
        // The custom toolbar view is set on the bar and the bar is then hidden, so the screen
        // shows no action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_toolbar_home);
            getSupportActionBar().hide();
        }
        // The layout has to be inflated before initViews, or each findViewById there would return
        // null.
        setContentView(R.layout.activity_about_n);
    }

    /**
     * This method is initialize ui component
     */
    private void initViews() {
        defaultView = findViewById(R.id.defaultView);
        tv_version = findViewById(R.id.tv_app_version);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);
        /**
         * Justification is only available for TextView from API 26 on
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            defaultView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        String version = "Version " + BuildConfig.VERSION_NAME;

        tv_version.setText(version);

        iv_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("About us", "Back arrow clicked");
                finish();
            }
        });


    }


    /**
     * A single span covers the whole string, but LeadingMarginSpan.Standard indents per paragraph.
     * The first line of each newline-separated paragraph is indented by marginFirstLine pixels and
     * its wrapped lines by marginNextLines.
     */
    static SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines),
                0, text.length(),
                0);
        return result;
    }




    /**
     * This method is used to call about us api
     */
    public void getAboutData() {
        try {
            // A service proxy is built for every call rather than kept in a field.
            ApiInterface apiIService = ApiClient.getClient().create(ApiInterface.class);
            // The request body carries the stored customer code and session id.
            AboutData aboutData=new AboutData(session.getCustCode(),session.getSessionId());
            Call<AboutResult> call = apiIService.getAboutUs(aboutData);

            // The call runs asynchronously; the activity may already be paused when either
            // callback runs.
            call.enqueue(new Callback<AboutResult>() {

                @Override
                public void onResponse(Call<AboutResult> call, Response<AboutResult> response) {
                    AboutResult aboutResult = response.body();

                    // An HTTP error status leaves no body, and a body may lack its code: both read
                    // as an unknown status.
                    String strCode = aboutResult == null || aboutResult.getStatusCode() == null ? "" : aboutResult.getStatusCode().trim();

                    if (strCode.equals("200")) {

                        // A "200" with an empty list shows the generic error. A non-empty list
                        // whose first entry has a null or empty text leaves the view unchanged,
                        // with no message.
                        if (aboutResult.getResponse().size() > 0) {
                            if (aboutResult.getResponse().get(0).getAboutUs() != null && !aboutResult.getResponse().get(0).getAboutUs().isEmpty()) {
                                String showRes = aboutResult.getResponse().get(0).getAboutUs();
                                // each comma separated part goes on its own line
                                String[] spliRes = showRes.split(",");
                                String fullString = "";

                                // For example, "A, B" splits into "A" and " B" and becomes "A\n
                                // B\n"; the leading space is kept, and each part becomes its own
                                // paragraph for the margin span.
                                for (int count = 0; count < spliRes.length; count++) {
                                    fullString = fullString + spliRes[count] + "\n";
                                }

                                // Each paragraph's first line gets an 80-pixel margin and its
                                // wrapped lines a 10-pixel margin.
                                SpannableString justifiedText = createIndentedText(fullString, 80, 10);

                                defaultView.setText(justifiedText);
                            }
                        } else {
                            // The screen is paused, so no dialog is raised.
                            if(checkFlag==1)
                                return;
                                new SweetAlertDialog(AboutActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(getString(R.string.oops))
                                        .setContentText(getString(R.string.wrong))
                                        .show();
                        }

                    } else {
                        // The server's own message is shown for any status other than "200", which
                        // is compared after trimming; with no body, the generic message.
                        if(checkFlag==1)
                            return;
                        new SweetAlertDialog(AboutActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText(getString(R.string.oops))
                                .setContentText(aboutResult == null ? getString(R.string.wrong) : aboutResult.getMessage())
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<AboutResult> call, Throwable t) {
                    // These are checked in order, and the first matching type picks the message;
                    // connection refusals and unresolved hosts share one text.
                    if (t instanceof HttpException) {
                        // nothing is shown for HTTP errors
                    } else if (t instanceof SocketTimeoutException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof IllegalStateException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof ConnectException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof UnknownHostException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else {
                        // Covers any other throwable, including errors thrown while converting the
                        // response.
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets a response that arrives while paused skip its error dialogs.
        checkFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFlag = 0;
        // Runs the request again on every return to the screen, not just on first launch.
        getAboutData();
    }
}
