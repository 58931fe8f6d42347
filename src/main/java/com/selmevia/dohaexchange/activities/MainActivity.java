/*
 * Hosts four main tabs in a non-swipeable pager bound to a tab strip. It steers navigation with
 * two depth counters kept in SessionManager: pageFlag for tab 0, Home, with base 10, and
 * pageFlagMore for tab 3, More, with base 30. switchContent pushes a fragment and sets pageFlag to
 * 12. onBackPressed pops fragments, steps whichever counter is above its base down by one and
 * restores the matching toolbar. onPageSelected issues back presses to unwind leftover depth
 * before showing the selected tab's toolbar, so the counters decide how many presses run and have
 * to move in step with the fragments actually pushed. The activity also confirms logout and device
 * unregistration, the latter through an asynchronous Retrofit call, and creates a receipts folder
 * at startup.
 */
package com.selmevia.dohaexchange.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.tabs.TabLayout;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.fragments.HomeFragment;
import com.selmevia.dohaexchange.fragments.MoreFragment;
import com.selmevia.dohaexchange.fragments.RateFragment;
import com.selmevia.dohaexchange.fragments.TransferFragment;
import com.selmevia.dohaexchange.heplers.CustomViewPager;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.RegisterMobile.RegMobileResult;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileData;
import com.selmevia.dohaexchange.model.RegisterMobile.RegisterMobileDataItem;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own pager, registered in onCreate, so that selecting a tab runs onPageSelected;
 * the two scroll callbacks do nothing.
 */
public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so it can be reached through the class without an instance; it holds the pager of
     * the activity most recently created, assigned in onCreate.
     */
    public static CustomViewPager viewPager;
    // Tabs' icons
    private int[] mTabsIcons = {R.drawable.ic_home_selector, R.drawable.ic_rates_selector, R.drawable.ic_transfer_selector, R.drawable.ic_more_selector};

    /**
     * Tab strip bound to viewPager; each of its tabs gets the custom icon-and-title view built by
     * MyPagerAdapter.getTabView.
     */
    private TabLayout mTabLayout;

    /**
     * Stores the pageFlag and pageFlagMore counters that onPageSelected, onBackPressed and
     * switchContent read and update, plus the mobile number, ID and device ID used by
     * unregistration.
     */
    private SessionManager session;

    private static int backFlag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Created first because initObjects, the page callback and the back handling all read or
        // write flags through it.
        session=new SessionManager(getApplicationContext());

        // Initialize the Fresco library
        Fresco.initialize(this);

        // View pager to swipe views
        viewPager = findViewById(R.id.view_pager);

        // Tabs's titles adapter
        MyPagerAdapter mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        if (viewPager != null) {
            // Disabling swiping or sliding
            viewPager.setPagingEnabled(false);

            // Setting the pagerAdapter to the pager object
            viewPager.setAdapter(mPagerAdapter);

        }

        // Binding pager listener to the view pager
        viewPager.addOnPageChangeListener(this);

        // Let the page residing in the pager not to be destroyed. The literal meaning of the limit is that
        // for example if the offset limit is two, with the fragment being selected as page 3,
        // it will make page 1 to page 5 loaded if they are not and will let them all reside in the pager preventing their destruction
        viewPager.setOffscreenPageLimit(3);

        // Initiating the tablayout with the view pager to incorporate swipes with the tab selection
        mTabLayout = findViewById(R.id.tab_layout);


        if (mTabLayout != null) {
            // Creates one tab per adapter page, four here, titled from getPageTitle; the loop
            // below then swaps each tab's default view for the custom layout at the same index.
            mTabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                // Positions 0 to 3 line up with mTabsTitle, mTabsIcons and getItem, so a change to
                // one of them must be mirrored in the others.
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                // Setting the custom view of the current tab
                if (tab != null)
                    tab.setCustomView(mPagerAdapter.getTabView(i));

            }


            // Showing the toolbar
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }

            // Making the first tab to be selective at the beginning when main activity loads at first time
            mTabLayout.getTabAt(0).getCustomView().setSelected(true);
        }


        // Rotating 180 degrees about the X axis flips the tab strip and its contents vertically on
        // screen.
        mTabLayout.setRotationX(180);
        // Resets pageFlag to 10, the Home base depth, before any tab selection or back press reads
        // it; pageFlagMore is not reset here.
        initObjects();


        //Create Receipts Directory
        initDirectory();

    }


    private void initObjects(){
        session.setPageFlag(10);
    }


    /**
     * Pager tabs adapter
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        // Number of pages shown in the view pager
        public final int PAGE_COUNT = 4;

        // Tabs' titles
        private final String mTabsTitle[] = {"Home", "Rates", "Transfer", "More"};


        // Setting up the view pager adapter
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        // Setting tab's view
        @NonNull
        public View getTabView(int position) {
            // Inflated without a parent view; the SuppressLint annotation silences the lint
            // warning about that.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.custom_tab, null);
            TextView tv = view.findViewById(R.id.title);
            tv.setText(mTabsTitle[position]);
            ImageView img = view.findViewById(R.id.icon);
            // position must be 0 to 3; any other value overruns both arrays.
            img.setImageResource(mTabsIcons[position]);

            return view;
        }

        // It returns the corresponding fragments according to the tab selected
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment instance; the null default is not reached by the
            // pager because getCount returns 4.
            switch (position) {
                case 0:
                    return HomeFragment.newInstance();
                case 1:
                    return RateFragment.newInstance();
                case 2:
                    return TransferFragment.newInstance();
                case 3:
                    return MoreFragment.newInstance();
                default:
                    return null;
            }
        }

        // Returns pages' title
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabsTitle[position];
        }

        // Returns the number of views in pager
        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        // It's necessary to update the fragment because of the fact that the oncreateview fragment keeps the changes in the adapter as the switching occurs
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged treat all pages as removed,
            // so the adapter destroys them and calls getItem again for fresh fragments.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fires synchronously when the tab changes, including from the setCurrentItem(0) calls in
     * onBackPressed, so it can re-enter onBackPressed while that method is still running.
     */
    @Override
    public void onPageSelected(int position) {
        // Both counters are read once, so the checks below see the values from before any press in
        // this method changes the session; with pageFlag 12 the first branch presses twice, 12 to
        // 11 to 10, and the pageFlag 11 check, still seeing 12, is skipped.
        int pageFlag=session.getPageFlag();
        int pageFlagMore=session.getPageFlagMore();
        switch (position) {
            case 0:
                if (pageFlag == 12) {
                    onBackPressed();
                    onBackPressed();
                }
                if (pageFlag == 11) {
                    onBackPressed();
                }

                // More-tab depth is unwound as well when moving to Home; at 40 the support back
                // stack is popped immediately first, then one back press follows.
                if (pageFlagMore == 32) {
                    onBackPressed();
                    onBackPressed();
                }

                if (pageFlagMore == 31) {
                    onBackPressed();
                }
                if (pageFlagMore == 40) {
                    getSupportFragmentManager().popBackStackImmediate();
                    onBackPressed();
                }

                // Forces the Home base depth whatever the presses above left behind.
                session.setPageFlag(10);

                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    // Home uses the full toolbar layout; the other tabs use the simple layout with
                    // a title.
                    getSupportActionBar().setCustomView(R.layout.layout_toolbar);
                }
                break;
            case 1:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                    // The title view lives inside the custom view just set, so it can only be
                    // looked up after setCustomView.
                    TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                    txtTitle.setText(getString(R.string.exchange_rates));
                }
                break;
            case 2:
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                    TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                    txtTitle.setText(getString(R.string.money_transfer));
                }
                break;
            case 3:
                // These presses run with the current item already 3; since the stored pageFlagMore
                // is still above 30, each takes the default back path instead of jumping to Home.
                if (pageFlagMore == 32) {
                    onBackPressed();
                    onBackPressed();
                }

                if (pageFlagMore == 31) {
                    onBackPressed();
                }

                // pageFlag 11 keeps this press off the Home jump too, because that jump needs
                // pageFlag at 10.
                if (pageFlag == 11) {
                    onBackPressed();
                }

                if (pageFlagMore == 40) {
                    onBackPressed();
                    onBackPressed();
                }

                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                    TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                    txtTitle.setText("More");
                }

                // Resets the More base depth after the unwinding, whatever it left.
                session.setPageFlagMore(30);
                setTitle("More");

                // Uses the value read on entry, so 41 still selects the set-password title
                // although the session was just reset to 30; no branch above matches 41, so no
                // press runs first.
                if(pageFlagMore==41) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                        getSupportActionBar().setDisplayShowCustomEnabled(true);
                        getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                        TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                        txtTitle.setText(getString(R.string.set_password));
                    }
                }
                break;
        }
        //Hide Keyboard
        hideSoftKeyboard();
        // Every tab, Home included, ends with the Up arrow hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * UnRegister Device
     */

    public void unregisterDevice(){
        // Unregistration runs only from the confirm button; Cancel just closes the dialog.
        new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("You are going to Unregister this device!")
                .setCancelText("Cancel")
                .setConfirmText(getString(R.string.unregister))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        doUnRegisterApi();
                    }
                })
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the keyboard stays hidden whenever the activity returns to
        // the foreground.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if(item.getItemId() == android.R.id.home) {
            // The toolbar Up button runs the same flag-driven back handling as the system back
            // key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        //Hide Keyboard
        hideSoftKeyboard();

        // Pops every entry of the platform fragment manager's back stack; fragments added by
        // switchContent sit on the support manager's stack, which the default back handling below
        // pops.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        int pageFlag=session.getPageFlag();
        int pageFlagMore=session.getPageFlagMore();

        // Tabs 1 and 2 always go back to home. Tab 3 does so only at its base depth 30 with no
        // Home screen left open (selecting tab 3 unwinds one with this press); otherwise the
        // default back handling runs.
        if (viewPager.getCurrentItem() == 1 || viewPager.getCurrentItem() == 2) {
            viewPager.setCurrentItem(0);
        } else if (viewPager.getCurrentItem() == 3 && pageFlagMore==30 && pageFlag==10) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }

        // Compared with the value read before the decrement further down.
        if(pageFlag==20)
        {
            //Set Home ToolBar
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setCustomView(R.layout.layout_toolbar);
            }
        }

        if(pageFlagMore!=30) {
            // Pre-decrement keeps the local and stored values equal; for example 32 becomes 31,
            // and a later press at 31 reaches 30 and restores the More title.
            session.setPageFlagMore(--pageFlagMore);
            if(pageFlagMore==30){
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                    TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                    txtTitle.setText("More");
                }
            }
        }
        if(pageFlag!=10) {
            // Same stepping for Home depth: 12 becomes 11, then 11 becomes 10 and restores the
            // home toolbar without the Up arrow.
            session.setPageFlag(--pageFlag);
            if(pageFlag==10){
                //Set Home ToolBar
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                    getSupportActionBar().setDisplayShowCustomEnabled(true);
                    getSupportActionBar().setCustomView(R.layout.layout_toolbar);
                }
            }
        }

        // pageFlagMore was already decremented above, so this matches a stored 33 before the
        // press.
        if (pageFlagMore == 32 && viewPager.getCurrentItem()==3 ) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                txtTitle.setText("More");
            }
        }

        // Also seen after the decrement: a stored 39 steps to 38 and is then collapsed straight to
        // the More base of 30.
        if (pageFlagMore == 38) {
            session.setPageFlagMore(30);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
                getSupportActionBar().setDisplayShowCustomEnabled(true);
                getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
                TextView txtTitle = getSupportActionBar().getCustomView().findViewById(R.id.title);
                txtTitle.setText("More");
            }
        }
    }


    /**
     * Logout User
     */
    public void logoutUser(){
        // Only confirming the dialog moves to the MPIN login screen; Cancel leaves the user here.
        new SweetAlertDialog(MainActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Do you really want to logout ?")
                .setCancelText("Cancel")
                .setConfirmText(getString(R.string.logout))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        goToMPinLoginActivity();
                    }
                })
                .show();
    }

    private void goToMPinLoginActivity() {
        Intent intent = new Intent(this, MPinLoginActivity.class);
        // CLEAR_TOP closes any activities above an existing MPinLoginActivity in the task, and
        // finish removes this one either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void doUnRegisterApi() {

       // Mobile number and ID are trimmed and written back to the session, so later reads get the
       // trimmed values; the device ID is sent as stored.
       String  phoneNo= session.getKeyMobileNo().trim();
       String idNo= session.getKeyIdno().trim();
        String devId= session.getDeviceId();

       session.setKeyMobileNo(phoneNo);
       session.setKeyIdno(idNo);

        // This progress dialog is reused for the outcome: closed on success or failure, or turned
        // into an error dialog for a non-200 status.
        final SweetAlertDialog pDialog=new SweetAlertDialog(MainActivity.this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Processing");
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorRed));
        pDialog.show();
        // Not cancelable, so the user cannot dismiss it while the request is in flight.
        pDialog.setCancelable(false);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Sends ANDROID as the platform alongside the mobile number, ID and device ID.
        RegisterMobileDataItem regMobileDataItem = new RegisterMobileDataItem(phoneNo,idNo,"ANDROID",devId);
        RegisterMobileData registerMobileData = new RegisterMobileData(regMobileDataItem);


        Call<RegMobileResult> call = apiService.unRegMobile(registerMobileData);

        // enqueue runs the request off the main thread and Retrofit delivers onResponse or
        // onFailure back on it, where the dialog and activity calls need to run.
        call.enqueue(new Callback<RegMobileResult>() {
            @Override
            public void onResponse(@NonNull Call<RegMobileResult> call, @NonNull Response<RegMobileResult> response) {

                // Success is decided by the status code inside the response body, compared as the
                // string "200". An HTTP error status leaves no body, and a body may lack either
                // field: both read as empty, so the generic error follows.
                String respStatusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                String respMessage = response.body() == null || response.body().getMessage() == null ? "" : response.body().getMessage().trim();
                RegMobileResult registerMobileResult = response.body();
                // On success the login flag is cleared and the user is sent to registration,
                // closing this activity.
                if (respStatusCode.equals("200")) {
                    session.setLogin(false);
                    pDialog.cancel();
                    Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    MainActivity.this.finish();
                } else
                {
                    // A 401 can only come from a present body, since a missing body reads as
                    // empty, so the server's message is taken from it.
                    if (respStatusCode.equals("401")){
                        pDialog.setTitleText(getString(R.string.oops))
                                .setContentText(registerMobileResult.getMessage())
                                .setConfirmText("OK")
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }else {
                        // Any other code, including an empty one, gets the generic R.string.wrong
                        // message.
                        pDialog.setTitleText(getString(R.string.oops))
                                .setContentText(getString(R.string.wrong))
                                .setConfirmText("OK")
                                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<RegMobileResult> call, @NonNull Throwable t) {
                 // The dialog is closed first; the throwable's type then picks the snackbar text.
                 pDialog.cancel();
                if (t instanceof HttpException) {
                    // HTTP errors show no message
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof IllegalStateException) {
                    // An IllegalStateException is reported as an invalid server response.
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof ConnectException) {
                    // ConnectException and UnknownHostException show the same no-connection
                    // message.
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    // Any other throwable falls back to the unknown-error text.
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });
    }

    public void initDirectory() {

        //Create DohaExchange_Receipts Folder in Pictures Directory

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"DohaExchange_Receipts");
        // The existence check skips mkdirs when the folder is already there; a failed mkdirs is
        // only logged, so startup goes on without the folder.
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                Log.i("TAG", "Can't create directory to save the image");
            }
        }

    }

    public void sessionOut()
    {
        // Marks the session as timed out before sending the user to registration; finish removes
        // this activity from the task.
        session.setSessionOut(true);
        Intent intent = new Intent(MainActivity.this, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        MainActivity.this.finish();
    }

    /**
     * Summary : To switch fragment in MainActivity class
     * @param frameId
     * @param fragment
     */
    public void switchContent(int frameId, Fragment fragment) {
        // Sets Home depth to 12 outright rather than adding a level, so two back presses bring it
        // to 10 and selecting Home issues exactly two.
        session.setPageFlag(12);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The last parameter of replace specifies the tag which we can later use to get the fragment back at runtime
        transaction.replace(frameId, fragment, fragment.toString());

        // in order to be remained in the stack
        transaction.addToBackStack(null);
        // commit is asynchronous: the transaction runs on a later main-thread pass, not before
        // this method returns.
        transaction.commit();
    }


    /**
     * Summary : To hide soft keyboard
     */
    public void hideSoftKeyboard() {
        // The focused view supplies the window token; with nothing focused the keyboard is left as
        // it is.
        View view = MainActivity.this.getCurrentFocus();
        if(view != null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
