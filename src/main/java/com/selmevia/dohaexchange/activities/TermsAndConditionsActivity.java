/*
 * Shows a terms page in a WebView and waits for the user to tap the agree text, which stores the
 * agreement in the session and then leaves the screen. A launch extra decides how it leaves:
 * without the extra, registration opens in this screen's place; with it set, this screen just
 * closes.
 */
package com.selmevia.dohaexchange.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.SessionManager;

public class TermsAndConditionsActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView webView;
    private String url;
    private boolean isFromRegister = false;
    private SessionManager session;
    private TextView txtAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsand_conditions);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This runs only when the intent carries extras; with none, the flag stays false and
            // agreeing opens registration.
            isFromRegister = (Boolean) extras.get("is_from_register");

        }

        // initViews must run before setWebView, because setWebView reads the WebView field that
        // initViews assigns.
        initActionBar();
        initViews();
        setWebView();
        callApi();


    }

    private void callApi() {


    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_toolbar_home);
        }
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        txtAgree = findViewById(R.id.txt_agree);
        txtAgree.setOnClickListener(this);

        // onClick writes the agreement to this session.
        session = new SessionManager(this);
    }

    private void setWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.loadUrl("https://remit-host.example:447/MobileRemitTest/terms.html");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_agree) {
            session.setAgreement(true);
            goToRegister();
        }
    }

    private void goToRegister() {
        // When not opened from registration, registration starts without a transition animation
        // and this screen is finished, so pressing back does not return here.
        if (!isFromRegister) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
            Log.e(getClass().getName(), "not from reg");
        } else {
            Log.e(getClass().getName(), "from reg");
            // When opened from registration, finishing returns to the screen that launched this
            // one.
            finish();
        }

    }
}
