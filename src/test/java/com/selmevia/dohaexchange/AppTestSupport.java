package com.selmevia.dohaexchange;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.SetCredentialsActivity;
import com.selmevia.dohaexchange.activities.VerifyOTPActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.rest.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.RemitServer;

/**
 * Runs the app under Robolectric against the stand-in server, which starts once per run; each
 * test starts from the server's data file and a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /** Customer C1001 of the stand-in's data: KYC not enabled. */
    protected static final String COUNTRY_CODE = "974";
    protected static final String MOBILE = "55501234";
    protected static final String ID_NO = "28435600123";
    /** Customer C1002: KYC enabled and not complete. */
    protected static final String KYC_MOBILE = "55507788";
    protected static final String KYC_ID_NO = "29160800456";
    protected static final String DEVICE_ID = "test-device-1";
    protected static final String MPIN = "123456";
    protected static final String PASSWORD = "secret123";

    protected static RemitServer server;

    @Before
    public void freshInstallAndServer() throws Exception {
        if (server == null) {
            server = RemitServer.start();
            System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        }
        server.reset();
        // Connections kept alive by an earlier test may lead to a server since stopped.
        ((OkHttpClient) ApiClient.getClient().callFactory()).connectionPool().evictAll();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // The app keeps these in statics, which outlive a test in Robolectric's shared sandbox.
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "checkPageiew", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "checkFlagView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "focuseView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.EKYCFragment", "checkFlagView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.EKYCFragment", "mLastClickTime", 0L);
        resetStatic("com.selmevia.dohaexchange.activities.UploadDocumentActivity", "mLastClickTime", 0L);
        resetStatic("com.selmevia.dohaexchange.activities.AboutActivity", "checkFlag", 0);
        // So do two libraries: FileProvider the roots it read (each test has its own external
        // files dir), and Snackbar's manager the snackbar it shows.
        resetStatic("androidx.core.content.FileProvider", "sCache", new HashMap<>());
        resetStatic("com.google.android.material.snackbar.SnackbarManager", "snackbarManager", null);
    }

    /**
     * Lets every call of the test answer within it: a reply that came later would run its
     * callback in the next test, against that test's statics and snackbars.
     */
    @After
    public void finishCalls() {
        okhttp3.Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void resetStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper, where the replies arrive, until the condition holds. The looper's
     * clock moves on 10 ms a round, so that animations and delayed work (a snackbar giving way to
     * the next one) go on as on a device.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another one and gives its intent. */
    protected static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
    }

    /**
     * The latest SweetAlert dialog showing, once its request has answered (it is no longer a
     * spinner). Other dialogs, such as Home's welcome, may have opened after it.
     */
    protected static cn.pedant.SweetAlert.SweetAlertDialog answeredAlert() {
        final cn.pedant.SweetAlert.SweetAlertDialog[] alert = new cn.pedant.SweetAlert.SweetAlertDialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof cn.pedant.SweetAlert.SweetAlertDialog && dialog.isShowing()
                        && ((cn.pedant.SweetAlert.SweetAlertDialog) dialog).getAlertType() != cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE) {
                    alert[0] = (cn.pedant.SweetAlert.SweetAlertDialog) dialog;
                }
            }
            return alert[0] != null;
        });
        return alert[0];
    }

    protected static void confirm(Dialog dialog) {
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown over the activity, waiting for it to appear. */
    protected static String snackbar(Activity activity) {
        final String[] text = new String[1];
        waitFor(() -> (text[0] = findText(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text)) != null);
        return text[0];
    }

    /**
     * Lets the showing snackbar time out and leave. Snackbar's manager holds one queued behind
     * another only weakly, so the garbage collector may drop it: a test that shows one snackbar
     * after another waits for each to go first. A long snackbar shows for 2750 ms.
     */
    protected static void snackbarGone(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2750));
        waitFor(() -> findText(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text) == null);
    }

    private static String findText(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = findText(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs customer C1001 in and opens the main screen, once Home shows the default beneficiary;
     * the welcome dialog is closed.
     */
    protected static MainActivity mainScreen() throws Exception {
        return mainScreenController().get();
    }

    /** As mainScreen, with the controller that takes the activity through its life. */
    protected static ActivityController<MainActivity> mainScreenController() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn(MOBILE, ID_NO)).setup();
        MainActivity main = controller.get();
        TextView beneficiary = main.findViewById(R.id.txt_beneficiary);
        TextView rate = main.findViewById(R.id.txt_currency_calc);
        waitFor(() -> beneficiary.length() > 0 && rate.length() > 0 && welcomeDialog() != null);
        welcomeDialog().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    protected static Dialog welcomeDialog() {
        return shownDialogWith(R.id.btn_ok);
    }

    /** The showing dialog that holds the view, or null. */
    protected static Dialog shownDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Runs the body while a plain MockWebServer on the stand-in's port answers every call with
     * the given response: answers the stand-in never gives, such as a timeout or a broken body.
     */
    protected static void withPeerAnswering(MockResponse answer, Runnable body) throws Exception {
        withPeer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        }, body);
    }

    /**
     * Runs the body while the first upload of this document type is refused with a 500; the
     * stand-in answers every other call.
     */
    protected static void withFirstUploadRefused(String docType, Runnable body) throws Exception {
        AtomicBoolean refused = new AtomicBoolean();
        withPeer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getBody().clone().readUtf8().contains(docType) && refused.compareAndSet(false, true)) {
                    return new MockResponse().setResponseCode(500);
                }
                return server.dispatch(request);
            }
        }, body);
    }

    /** Runs the body while a plain MockWebServer on the stand-in's port answers in its place. */
    protected static void withPeer(Dispatcher dispatcher, Runnable body) throws Exception {
        server.stop();
        MockWebServer peer = new MockWebServer();
        peer.setDispatcher(dispatcher);
        peer.start(InetAddress.getByName("127.0.0.1"), Uri.parse(server.url()).getPort());
        try {
            body.run();
        } finally {
            peer.shutdown();
            server.restart();
        }
    }

    /** Agrees to the terms, then fills the register form for a customer and sends it. */
    protected static RegisterActivity submitRegistration(String mobile, String idNo) {
        session().setAgreement(true);
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.eTxt_country_code, COUNTRY_CODE);
        type(register, R.id.eTxt_mobile_no, mobile);
        type(register, R.id.eTxt_national_id, idNo);
        click(register, R.id.btn_proceed);
        return register;
    }

    /**
     * Registers this device for a customer, confirms the OTP, sets the MPIN and password and logs
     * in, through the app's own screens. Gives the intent of the screen the login opens.
     */
    protected static Intent signIn(String mobile, String idNo) throws Exception {
        RegisterActivity register = submitRegistration(mobile, idNo);
        VerifyOTPActivity verify = launch(nextStarted(register));
        type(verify, R.id.eTxt_otp, server.otpFor(COUNTRY_CODE + mobile));
        click(verify, R.id.btn_confirm);
        assertNotNull(nextStarted(verify));

        SetCredentialsActivity credentials = launch(SetCredentialsActivity.class);
        type(credentials, R.id.eTxt_pin, MPIN);
        type(credentials, R.id.eTxt_password, PASSWORD);
        click(credentials, R.id.btn_proceed);

        MPinLoginActivity login = launch(nextStarted(credentials));
        type(login, R.id.eTxt_mpin, MPIN);
        click(login, R.id.btn_login);
        return nextStarted(login);
    }
}
