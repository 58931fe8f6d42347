package com.selmevia.dohaexchange;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.SetCredentialsActivity;
import com.selmevia.dohaexchange.activities.VerifyOTPActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.rest.ApiClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // The app keeps these in statics, which outlive a test in Robolectric's shared sandbox.
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "checkPageiew", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "checkFlagView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.HomeFragment", "focuseView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.EKYCFragment", "checkFlagView", 0);
        resetStatic("com.selmevia.dohaexchange.fragments.EKYCFragment", "mLastClickTime", 0L);
        resetStatic("com.selmevia.dohaexchange.activities.UploadDocumentActivity", "mLastClickTime", 0L);
        resetStatic("com.selmevia.dohaexchange.activities.AboutActivity", "checkFlag", 0);
    }

    private static void resetStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, where the replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** The latest SweetAlert dialog, once its request has answered (it is no longer a spinner). */
    protected static cn.pedant.SweetAlert.SweetAlertDialog answeredAlert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType()
                != cn.pedant.SweetAlert.SweetAlertDialog.PROGRESS_TYPE);
        return (cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog();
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
     * Registers this device for a customer, confirms the OTP, sets the MPIN and password and logs
     * in, through the app's own screens. Gives the intent of the screen the login opens.
     */
    protected static Intent signIn(String mobile, String idNo) throws Exception {
        session().setAgreement(true);
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.eTxt_country_code, COUNTRY_CODE);
        type(register, R.id.eTxt_mobile_no, mobile);
        type(register, R.id.eTxt_national_id, idNo);
        click(register, R.id.btn_proceed);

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
