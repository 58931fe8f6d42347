/*
 * Drives the Home tab of MainActivity under Robolectric against the test server. It checks the
 * welcome dialog, the default beneficiary and rate, two-way amount conversion, the currency sheet
 * and beneficiary choice. It also covers the transfer hand-off and its checks, the fingerprint
 * offer, and failed or odd replies. Most tests start from mainScreen(), type into a field, let
 * waitFor or the idled main looper run the reply, then read views back through text(). Some tests
 * change the server's answers for one block with withPeer or withPeerAnswering. amountRules and
 * the filter test call HomeFragment's checks directly with no screen.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.text.SpannedString;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.fragments.HomeBeneficiaryListFragment;
import com.selmevia.dohaexchange.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** Home, against the stand-in server, and the rules Home rests on. */
public class HomeTest extends AppTestSupport {

    @Test
    public void theWelcomeNamesTheUserOnce() throws Exception {
        // The welcome dialog opens on the first launch after sign-in, names the user and carries
        // the server's text, and does not open on the next launch.
        signIn(MOBILE, ID_NO);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> welcomeDialog() != null);
        Dialog welcome = welcomeDialog();
        assertEquals("Welcome Aisha Rahman", ((TextView) welcome.findViewById(R.id.name)).getText().toString());
        assertEquals("Send money home with no hidden fees", ((TextView) welcome.findViewById(R.id.serverText)).getText().toString());
        welcome.findViewById(R.id.btn_ok).performClick();

        // Clearing Robolectric's record of shown dialogs keeps the first launch's dialog from
        // answering the check below.
        ShadowDialog.reset();
        MainActivity again = launch(MainActivity.class);
        // Waiting for the beneficiary name shows the second launch has loaded Home, so the missing
        // dialog is not just a screen that has not got that far.
        waitFor(() -> ((TextView) again.findViewById(R.id.txt_beneficiary)).length() > 0);
        assertNull(welcomeDialog());
    }

    @Test
    public void homeShowsTheFirstBeneficiaryAndTheOneUnitRate() throws Exception {
        // The screen opens on the first beneficiary, and 1 / 3.64 = 0.2747... is shown to two
        // places as 0.27.
        MainActivity main = mainScreen();
        assertEquals("John Carter", text(main, R.id.txt_beneficiary));
        assertEquals("USD", text(main, R.id.txt_to_currency));
        assertEquals("QAR", text(main, R.id.txt_from_currency));
        // 1 / 3.64 QAR per USD
        assertEquals("1 QAR = 0.27USD", text(main, R.id.txt_currency_calc));
    }

    @Test
    public void typingAnAmountFillsTheOtherFieldWithTheServersConversion() throws Exception {
        MainActivity main = mainScreen();
        // Typing in the from field sends a rate request, and (100 - 15) / 3.64 = 85 / 3.64 = 23.35
        // lands in the to field.
        typeAmount(main, R.id.eTxt_amount_from, "100");
        // (100 - 15 charge) / 3.64
        waitFor(() -> text(main, R.id.eTxt_amount_to).equals("23.35"));
        // While the from field drives, the rate line stays in its QAR-first form.
        assertEquals("1 QAR = 0.27USD", text(main, R.id.txt_currency_calc));

        // The to field works the other way: 50 * 3.64 = 182, plus 15 gives 197.00, and the rate
        // line flips to one USD in QAR.
        typeAmount(main, R.id.eTxt_amount_to, "50");
        // 50 * 3.64 + 15
        waitFor(() -> text(main, R.id.eTxt_amount_from).equals("197.00"));
        assertEquals("1USD = 3.64 QAR", text(main, R.id.txt_currency_calc));
    }

    @Test
    public void theCurrencySheetSetsTheSendingCurrency() throws Exception {
        MainActivity main = mainScreen();
        // On the from-currency sheet the second row reads USD and the third, when tapped, sets INR
        // as the sending currency.
        click(main, R.id.layout_currency_from);
        // The sheet only shows after the main looper runs, so it is idled before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = shownDialogWith(R.id.txt_currency2);
        assertEquals("USD", ((TextView) sheet.findViewById(R.id.txt_currency2)).getText().toString());
        sheet.findViewById(R.id.txt_currency3).performClick();
        assertEquals("INR", text(main, R.id.txt_from_currency));

        // Rates are then asked for in the chosen currency.
        StringBuilder asked = new StringBuilder();
        // For this block the dispatcher records each request body and hands the request on to the
        // normal server, so the answers stay the same.
        withPeer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // clone() reads a copy of the body buffer, so the original stays unread for
                // server.dispatch.
                asked.append(request.getBody().clone().readUtf8());
                return server.dispatch(request);
            }
        }, () -> {
            typeAmount(main, R.id.eTxt_amount_from, "100");
            // Waiting for the to field to fill means the rate request was sent and answered before
            // its body is checked.
            waitFor(() -> text(main, R.id.eTxt_amount_to).length() > 0);
        });
        assertTrue(asked.toString().contains("\"CurrencyCode\":\"INR\""));
    }

    @Test
    public void aChosenBeneficiaryReturnsToHomeWithItsRate() throws Exception {
        MainActivity main = mainScreen();
        // Choosing the second row closes the list, puts Home back at depth 10, and loads that
        // beneficiary's currency and rate.
        click(main, R.id.img_choose_beneficiary);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.beneficiary_list);
        waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out so its rows exist as child views for getChildAt; 480
        // by 800 gives room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ravi Kumar", ((TextView) list.getChildAt(1).findViewById(R.id.txt_beneficiary_name)).getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainScreenTest.overHome(main) instanceof HomeBeneficiaryListFragment);
        assertEquals(10, session().getPageFlag());
        assertEquals("Ravi Kumar", text(main, R.id.txt_beneficiary));
        // The new rate comes by a further request, so it is waited for: 1 / 0.044 = 22.727...
        // shows as 22.73.
        assertEquals("INR", text(main, R.id.txt_to_currency));
        // 1 / 0.044 QAR per INR
        waitFor(() -> text(main, R.id.txt_currency_calc).equals("1 QAR = 22.73INR"));
        // The session's key now holds the chosen row's B102.
        assertEquals("B102", session().getKeyServNo());
    }

    @Test
    public void theTransferButtonHandsTheTransferToTheTransferTab() throws Exception {
        MainActivity main = mainScreen();
        typeAmount(main, R.id.eTxt_amount_from, "100");
        waitFor(() -> text(main, R.id.eTxt_amount_to).equals("23.35"));
        // After a valid conversion, the transfer tap switches the pager to tab 2 with the from
        // amount and type L, and the transfer tab shows beneficiary, amount and rate.
        click(main, R.id.img_transfer);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        assertEquals("100", MainActivity.viewPager.getAmount());
        assertEquals("L", MainActivity.viewPager.getAmountType());
        assertEquals("John Carter (USD)", text(main, R.id.txt_transfer_beneficiary));
        assertEquals("Amount: 100 QAR", text(main, R.id.txt_transfer_amount));
        assertEquals("Rate: 1 QAR = 0.27 USD", text(main, R.id.txt_transfer_rate));
        // Once the transfer is handed over, Home's from field is emptied.
        assertEquals("", text(main, R.id.eTxt_amount_from));
    }

    @Test
    public void theTransferButtonChecksBeneficiaryThenAmountsThenZero() throws Exception {
        MainActivity main = mainScreen();
        ((TextView) main.findViewById(R.id.txt_beneficiary)).setText("");
        // The checks run in order and stop at the first failure: no beneficiary, then an empty
        // amount, then a zero amount.
        click(main, R.id.img_transfer);
        assertEquals(main.getString(R.string.choose_beneficiary), snackbar(main));
        // Letting the snackbar go before the next tap keeps the next read from finding the old
        // message.
        snackbarGone(main);

        ((TextView) main.findViewById(R.id.txt_beneficiary)).setText("John Carter");
        // With the beneficiary back, the empty amount is now the first failure.
        type(main, R.id.eTxt_amount_to, "");
        click(main, R.id.img_transfer);
        assertEquals(main.getString(R.string.enter_amount), snackbar(main));
        snackbarGone(main);

        // A zero from amount fails even beside a non-zero to amount, and the pager stays on Home,
        // tab 0.
        type(main, R.id.eTxt_amount_from, "0");
        type(main, R.id.eTxt_amount_to, "5");
        click(main, R.id.img_transfer);
        assertEquals(main.getString(R.string.enter_valid_amount), snackbar(main));
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void theFingerprintOfferIsMadeOnceOnAnEnrolledDevice() throws Exception {
        // The feature flag, the granted permission and one enrolled fingerprint together allow the
        // offer, and accepting it stores fingerprint login as enabled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setDefaultFingerprints(1);
        MainActivity main = mainScreen();
        Dialog offer = shownDialogWith(R.id.txt_enable_fingerprint);
        offer.findViewById(R.id.txt_enable_fingerprint).performClick();
        assertTrue(session().isFingerprintEnabled());

        // With the dialog record cleared, a fresh launch makes no offer once it has been accepted.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shownDialogWith(R.id.txt_enable_fingerprint));
    }

    @Test
    public void noFingerprintOfferWithoutSensorPermissionOrEnrolledFinger() throws Exception {
        // Without the fingerprint feature the device is marked unsupported and no offer appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, false);
        mainScreen();
        assertFalse(session().getIsDeviceSupportFingerprint());
        assertNull(shownDialogWith(R.id.txt_enable_fingerprint));

        // With the sensor but no permission, the permission is asked and the flag left alone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.USE_FINGERPRINT, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(session().getIsDeviceSupportFingerprint());

        // With the permission granted but no fingerprint enrolled in this test, the device still
        // counts as unsupported.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(session().getIsDeviceSupportFingerprint());
        assertNull(shownDialogWith(R.id.txt_enable_fingerprint));
    }

    @Test
    public void amountRules() {
        HomeFragment home = HomeFragment.newInstance();
        // A valid amount has no leading zero, a whole part of at least 1 and digits after any dot,
        // so 0.5, 012, 12. and the empty string fail.
        assertTrue(home.isValidAmount("12") && home.isValidAmount("12.50") && home.isValidAmount("1.0"));
        assertFalse(home.isValidAmount("0.5") || home.isValidAmount("012") || home.isValidAmount("12.") || home.isValidAmount(""));
        // The whole-amount check allows a trailing dot but no decimal digits, and rejects a zero
        // whole part.
        assertTrue(home.isValidWholeAmount("12.") && home.isValidWholeAmount("12"));
        assertFalse(home.isValidWholeAmount("12.5") || home.isValidWholeAmount("0."));
        // sanitizeString drops a trailing dot and leaves 12.5 as it is.
        assertEquals("12", home.sanitizeString("12."));
        assertEquals("12.5", home.sanitizeString("12.5"));
        // validNum draws the line at 1: 1 passes and 0.99 does not.
        assertTrue(home.validNum("1"));
        assertFalse(home.validNum("0.99"));
    }

    @Test
    public void theAmountFilterSettlesAtSevenWholeDigitsOrTwoDecimals() {
        // The filter is an inner class, so it is built on a HomeFragment instance; 7 and 2 are the
        // whole-digit and decimal-digit limits.
        HomeFragment.DecimalDigitsInputFilter filter = HomeFragment.newInstance().new DecimalDigitsInputFilter(7, 2);
        // By the InputFilter contract, null accepts the typed text and an empty string rejects it,
        // so a seventh whole digit passes and an eighth does not.
        assertNull(filter.filter("7", 0, 1, new SpannedString("123456"), 6, 6));
        assertEquals("", filter.filter("8", 0, 1, new SpannedString("1234567"), 7, 7));
        // After 12.5 a second decimal is allowed; after 12.55 a third is refused.
        assertNull(filter.filter("5", 0, 1, new SpannedString("12.5"), 4, 4));
        assertEquals("", filter.filter("5", 0, 1, new SpannedString("12.55"), 5, 5));
        // A digit typed after a lone dot is accepted.
        assertNull(filter.filter("1", 0, 1, new SpannedString("."), 1, 1));
    }

    @Test
    public void aLoneDotAndGoInEitherAmountFieldIsNoAmount() throws Exception {
        MainActivity main = mainScreen();
        for (int field : new int[]{R.id.eTxt_amount_from, R.id.eTxt_amount_to}) {
            typeAmount(main, field, ".");
            ((EditText) main.findViewById(field)).onEditorAction(EditorInfo.IME_ACTION_GO);
            // Each pass idles a second so any delayed work from the Go action runs before the next
            // field.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // As for any text that is no amount, the fields are cleared.
        assertEquals("", text(main, R.id.eTxt_amount_from));
    }

    @Test
    public void anHttpErrorOnHomesCallsLeavesTheScreenAsItWas() throws Exception {
        signIn(MOBILE, ID_NO);
        // Every reply is HTTP 500 in this block: the welcome still opens with its server text
        // hidden, and neither beneficiary nor conversion is filled.
        withPeerAnswering(new MockResponse().setResponseCode(500), () -> {
            MainActivity main = launch(MainActivity.class);
            waitFor(() -> welcomeDialog() != null);
            assertEquals(View.GONE, welcomeDialog().findViewById(R.id.serverText).getVisibility());
            typeAmount(main, R.id.eTxt_amount_from, "100");
            // Outstanding calls finish before the views are read, so the empty fields reflect the
            // failures.
            finishCalls();
            assertEquals("", text(main, R.id.txt_beneficiary));
            assertEquals("", text(main, R.id.eTxt_amount_to));
        });
    }

    @Test
    public void aRateFailureAfterTheScreenIsClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = mainScreenController();
        // The reply is delayed half a second, so it arrives after the activity is destroyed; the
        // test passes as long as finishing the calls throws nothing.
        withPeerAnswering(new MockResponse().setBody("not json").setHeadersDelay(500, TimeUnit.MILLISECONDS), () -> {
            typeAmount(controller.get(), R.id.eTxt_amount_from, "100");
            controller.pause().stop().destroy();
            finishCalls();
        });
    }

    @Test
    public void aRate201ShowsTheServersMessageAndEndsTheSession() throws Exception {
        MainActivity main = mainScreen();
        // A StatusCode of 201 shows the reply's Message in an alert, and confirming it marks the
        // session out and finishes the activity.
        withPeerAnswering(new MockResponse().setBody("{\"StatusCode\":\"201\",\"Message\":\"Account blocked\"}"), () -> {
            typeAmount(main, R.id.eTxt_amount_from, "100");
            cn.pedant.SweetAlert.SweetAlertDialog alert = answeredAlert();
            assertEquals("Account blocked", alert.getContentText());
            confirm(alert);
        });
        assertTrue(session().getIsSessionOut());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSlowServerShowsConnectionSlow() throws Exception {
        MainActivity main = mainScreen();
        // NO_RESPONSE keeps the socket open without answering, so the call times out into the
        // slow-connection snackbar.
        withPeerAnswering(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE),
                () -> {
                    typeAmount(main, R.id.eTxt_amount_from, "100");
                    assertEquals("Connection Slow! Please try again", snackbar(main));
                });
    }

    @Test
    public void aBrokenReplyShowsUnknownError() throws Exception {
        MainActivity main = mainScreen();
        // A body that is not JSON cannot be read as a reply and gives the unknown-error snackbar.
        withPeerAnswering(new MockResponse().setBody("not json"), () -> {
            typeAmount(main, R.id.eTxt_amount_from, "100");
            assertEquals("Unknown Error! Please try again", snackbar(main));
        });
    }

    /** Types into an amount field that holds the focus, as the user does. */
    static void typeAmount(MainActivity main, int fieldId, String amount) {
        EditText field = main.findViewById(fieldId);
        // The focus is set before the text, so the change happens in the field that holds the
        // focus.
        field.requestFocus();
        field.setText(amount);
    }

    /**
     * Reads any TextView, EditText included, as a plain string.
     */
    static String text(MainActivity main, int viewId) {
        return ((TextView) main.findViewById(viewId)).getText().toString();
    }
}
