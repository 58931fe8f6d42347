/*
 * Robolectric tests for the About, Change Password and E-KYC entries on the More tab, which is tab
 * 3 of MainActivity. Each test opens the main screen through AppTestSupport, selects tab 3 and
 * clicks an entry, then checks dialogs, snackbars, session page flags and the fragment in
 * morefragment_container. The private helpers fill the two password forms and capture the three
 * E-KYC documents. moreScreen reads the fragment currently in that container; null means the More
 * menu itself is showing. The OTP and the uploaded bytes are read back from server to check what
 * was received.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmevia.dohaexchange.activities.AboutActivity;
import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.fragments.EKYCFragment;
import com.selmevia.dohaexchange.fragments.SetPasswordFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

/** About, change password and E-KYC from the More tab. */
public class MoreTest extends AppTestSupport {

    @Test
    public void aboutShowsTheVersionAndEachPartOfTheServersTextOnALine() throws Exception {
        MainActivity main = mainScreen();
        MainScreenTest.selectTab(main, 3);
        click(main, R.id.txt_about);
        AboutActivity about = launch(shadowOf(main).getNextStartedActivity());
        TextView text = about.findViewById(R.id.defaultView);
        // The About text only appears after a reply arrives, so the test waits for the view to be
        // non-empty before reading it. The expected value puts each part on its own line,
        // including a newline after the last one.
        waitFor(() -> text.length() > 0);
        assertEquals("Version 1.7", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        assertEquals("Doha Exchange is a licensed money remittance company\nServing customers in Qatar since 1990\n"
                + "Transfers to more than 40 countries\n", text.getText().toString());
    }

    @Test
    public void changingThePasswordSendsAnOtpThenSetsItAndReturnsToMore() throws Exception {
        MainActivity main = mainScreen();
        MainScreenTest.selectTab(main, 3);
        click(main, R.id.txt_change_password);
        // Runs the work the click posted to the main thread, so the Change Password form exists
        // before askForOtp looks up its fields.
        shadowOf(Looper.getMainLooper()).idle();
        askForOtp(main);
        cn.pedant.SweetAlert.SweetAlertDialog sent = answeredAlert();
        assertEquals("OTP sent to your mobile number", sent.getContentText());
        // Confirming the OTP-sent alert is what opens SetPasswordFragment. While that fragment
        // shows, the More page flag is 41.
        confirm(sent);
        assertTrue(moreScreen(main) instanceof SetPasswordFragment);
        assertEquals(41, session().getPageFlagMore());

        // Typing the OTP the server issued for the full number, COUNTRY_CODE + MOBILE, is what
        // lets the change succeed.
        setPassword(main, server.otpFor(COUNTRY_CODE + MOBILE), "newsecret1", MPIN);
        cn.pedant.SweetAlert.SweetAlertDialog changed = answeredAlert();
        assertEquals("Password changed", changed.getContentText());
        confirm(changed);
        // An empty container, a pager still on item 3, a "More" title and page flag 30 together
        // mean the app is back on the More menu.
        assertNull(moreScreen(main));
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertEquals("More", ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals(30, session().getPageFlagMore());
    }

    @Test
    public void anHttpErrorOnAboutOrChangePasswordShowsTheGenericError() throws Exception {
        MainActivity main = mainScreen();
        MainScreenTest.selectTab(main, 3);
        String wrong = main.getString(R.string.wrong);
        // Inside this block the peer answers with HTTP 500, and all three screens must show the
        // generic R.string.wrong text.
        withPeerAnswering(new MockResponse().setResponseCode(500), () -> {
            launch(AboutActivity.class);
            cn.pedant.SweetAlert.SweetAlertDialog about = answeredAlert();
            assertEquals(wrong, about.getContentText());
            about.dismiss();

            click(main, R.id.txt_change_password);
            shadowOf(Looper.getMainLooper()).idle();
            askForOtp(main);
            cn.pedant.SweetAlert.SweetAlertDialog otp = answeredAlert();
            assertEquals(wrong, otp.getContentText());
            otp.dismiss();

            // The failed OTP step never opens Set Password, so the fragment is put in the
            // container directly to reach its request.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.morefragment_container, new SetPasswordFragment()).commitNow();
            setPassword(main, "123456", "newsecret1", MPIN);
            assertEquals(wrong, answeredAlert().getContentText());
        });
    }

    @Test
    public void aPasswordChangeAnsweredAfterTheScreenIsClosedIsDropped() throws Exception {
        ActivityController<MainActivity> controller = mainScreenController();
        MainActivity main = controller.get();
        MainScreenTest.selectTab(main, 3);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.morefragment_container, new SetPasswordFragment()).commitNow();
        // The reply is held back 500 ms and is not JSON. The activity is destroyed before it
        // arrives, and finishCalls lets the call end. The test asserts nothing: it passes if the
        // late reply is handled without an exception.
        withPeerAnswering(new MockResponse().setBody("not json").setHeadersDelay(500, TimeUnit.MILLISECONDS), () -> {
            setPassword(main, "123456", "newsecret1", MPIN);
            controller.pause().stop().destroy();
            finishCalls();
        });
    }

    @Test
    public void setPasswordChecksOtpPasswordAndMPinInTurn() throws Exception {
        MainActivity main = mainScreen();
        MainScreenTest.selectTab(main, 3);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.morefragment_container, new SetPasswordFragment()).commitNow();
        // Each row holds OTP, password, mPIN and the snackbar text expected for them. Every row
        // breaks one rule: an empty field, the five-digit mPIN 12345, or the password "short".
        String[][] cases = {
                {"", "newsecret1", MPIN, main.getString(R.string.enter_otp)},
                {"123456", "", MPIN, main.getString(R.string.enter_password)},
                {"123456", "newsecret1", "", main.getString(R.string.enter_mpin)},
                {"123456", "newsecret1", "12345", main.getString(R.string.enter_valid_pin_number)},
                {"123456", "short", MPIN, main.getString(R.string.enter_valid_password)},
        };
        for (String[] input : cases) {
            setPassword(main, input[0], input[1], input[2]);
            assertEquals(input[3], snackbar(main));
            // Waits for the snackbar to go before the next row, so that row's assertion reads only
            // its own message.
            snackbarGone(main);
        }

        // All local checks pass here, but no OTP was ever requested in this test, so the server
        // answers "Invalid OTP".
        setPassword(main, "123456", "newsecret1", MPIN);
        assertEquals("Invalid OTP", answeredAlert().getContentText());
    }

    @Test
    public void eKycUploadsTheSessionCustomersDocumentsAndReturnsToMore() throws Exception {
        MainActivity main = mainScreen();
        File[] documents = eKycWithDocuments(main);
        assertTrue(moreScreen(main) instanceof EKYCFragment);
        // The ID number field is filled in from the session customer rather than typed.
        assertEquals(ID_NO, ((TextView) main.findViewById(R.id.inputIDNumber)).getText().toString());

        click(main, R.id.upload);
        cn.pedant.SweetAlert.SweetAlertDialog done = answeredAlert();
        assertEquals("Document upload successful", done.getContentText());
        // The server stores each document under customer C1001 and a part name: IDFront, IDBack or
        // IDVIDEO. Each must match the captured file byte for byte.
        assertArrayEquals(Files.readAllBytes(documents[0].toPath()), server.document("C1001", "IDFront"));
        assertArrayEquals(Files.readAllBytes(documents[1].toPath()), server.document("C1001", "IDBack"));
        assertArrayEquals(Files.readAllBytes(documents[2].toPath()), server.document("C1001", "IDVIDEO"));
        assertEquals("1", session().getDocUploaded());

        confirm(done);
        assertNull(moreScreen(main));
        assertEquals(30, session().getPageFlagMore());
    }

    @Test
    public void eKycWithTheBackRefusedOnceAndRetriedMarksTheDocumentsUploaded() throws Exception {
        MainActivity main = mainScreen();
        eKycWithDocuments(main);

        // Within this block the first upload of the IDBack part is refused, while front and video
        // succeed.
        withFirstUploadRefused("IDBack", () -> {
            click(main, R.id.upload);
            TextView backStatus = main.findViewById(R.id.backIDStatus);
            TextView videoStatus = main.findViewById(R.id.videoIDStatus);
            // Each document has its own status view. The test waits until the video reports
            // success, then expects the back to show "Upload Failed" and its retry button to be
            // visible.
            waitFor(() -> videoStatus.getText().toString().equals("Upload Success"));
            assertEquals("Upload Failed", backStatus.getText().toString());
            assertEquals(View.VISIBLE, main.findViewById(R.id.backRefresh).getVisibility());

            // The retry sends only the back again, and once it succeeds the session records the
            // documents as uploaded ("1").
            click(main, R.id.backRefresh);
            waitFor(() -> backStatus.getText().toString().equals("Upload Success"));
        });
        assertEquals("1", session().getDocUploaded());
    }

    @Test
    public void eKycLeftWhileUploadingDropsTheReplies() throws Exception {
        MainActivity main = mainScreen();
        eKycWithDocuments(main);

        // The uploads get a 500 reply after 500 ms. Switching to tab 0 before the replies arrive
        // must leave no fragment in the More container once the calls finish.
        withPeerAnswering(new MockResponse().setResponseCode(500).setHeadersDelay(500, TimeUnit.MILLISECONDS), () -> {
            click(main, R.id.upload);
            MainScreenTest.selectTab(main, 0);
            finishCalls();
        });
        assertNull(moreScreen(main));
    }

    /** Fills Change Password's form with the session customer's details and sends it. */
    private static void askForOtp(MainActivity main) {
        // Uses the session customer's country code, mobile and ID, so the request matches the
        // registered customer.
        type(main, R.id.eTxt_country_code, COUNTRY_CODE);
        type(main, R.id.eTxt_mobile_no, MOBILE);
        type(main, R.id.eTxt_national_id, ID_NO);
        click(main, R.id.btn_proceed);
    }

    /** Fills Set Password's form and confirms it. */
    private static void setPassword(MainActivity main, String otp, String password, String mPin) {
        type(main, R.id.eTxt_otp, otp);
        type(main, R.id.eTxt_password, password);
        type(main, R.id.eTxt_mpin, mPin);
        click(main, R.id.btn_confirm);
    }

    /** Opens E-KYC from the More tab and captures the front, back and video there. */
    private static File[] eKycWithDocuments(MainActivity main) throws Exception {
        // Sets up the camera app that KycUploadTest.capture relies on, before E-KYC is opened.
        KycUploadTest.cameraApp();
        MainScreenTest.selectTab(main, 3);
        click(main, R.id.txt_ekyc);
        shadowOf(Looper.getMainLooper()).idle();
        // The files come back in the order front, back, video. The upload test compares them with
        // indices 0, 1 and 2 in that order.
        return new File[]{
                KycUploadTest.capture(main, R.id.addFrontID, "front".getBytes(StandardCharsets.UTF_8)),
                KycUploadTest.capture(main, R.id.addBackID, "back".getBytes(StandardCharsets.UTF_8)),
                KycUploadTest.capture(main, R.id.addVideoID, "video".getBytes(StandardCharsets.UTF_8))};
    }

    /**
     * Package-visible so other tests can check what the More tab shows. It returns null when the
     * container holds no fragment.
     */
    static androidx.fragment.app.Fragment moreScreen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.morefragment_container);
    }
}
