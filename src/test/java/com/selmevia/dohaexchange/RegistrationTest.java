/*
 * Robolectric tests for the sign-up path: terms, the registration form, OTP verification and
 * setting the mPIN and password. Registration is submitted through submitRegistration from
 * AppTestSupport. registeredUpToOtp then launches the VerifyOTPActivity intent that registration
 * started, so later steps run on a real pending registration. The tests check session fields, the
 * next started activity, alert texts and snackbars, and whether the server issued an OTP. The last
 * tests make the server fail in several ways (HTTP 500, a body missing its fields, a refused
 * connection) and expect the matching error and no navigation.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.SetCredentialsActivity;
import com.selmevia.dohaexchange.activities.TermsAndConditionsActivity;
import com.selmevia.dohaexchange.activities.VerifyOTPActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.MockResponse;

/** Terms, registration, OTP and credentials, against the stand-in server. */
public class RegistrationTest extends AppTestSupport {

    @Test
    public void agreeingToTheTermsIsStoredAndReturnsToTheForm() {
        // With is_from_register set, agreeing only stores the agreement and finishes; no new
        // screen is started.
        Intent fromRegister = new Intent().putExtra("is_from_register", true);
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, fromRegister).setup().get();
        click(terms, R.id.txt_agree);
        assertTrue(session().getIsTermsandCondiAgreed());
        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());
    }

    @Test
    public void registeringSendsAnOtpAndStoresTheDevice() throws Exception {
        RegisterActivity register = submitRegistration(MOBILE, ID_NO);
        assertEquals(VerifyOTPActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        SessionManager session = session();
        assertEquals(COUNTRY_CODE + MOBILE, session.getKeyMobileNo());
        assertEquals(ID_NO, session.getKeyIdno());
        assertEquals(DEVICE_ID, session.getDeviceId());
        // The server keys the OTP by the full number, COUNTRY_CODE + MOBILE, and it has six
        // characters.
        assertEquals(6, server.otpFor(COUNTRY_CODE + MOBILE).length());
    }

    @Test
    public void anEmptyFieldOrAWrongIdSendsNoRegistration() {
        // Agreement is stored first so RegisterActivity shows its form instead of opening the
        // terms.
        session().setAgreement(true);
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.eTxt_mobile_no, MOBILE);
        // Only the mobile number is filled, so the national ID field gets R.string.error_idno and
        // no OTP is issued.
        click(register, R.id.btn_proceed);
        assertEquals(register.getString(R.string.error_idno), ((EditText) register.findViewById(R.id.eTxt_national_id)).getError().toString());
        assertNull(server.otpFor(COUNTRY_CODE + MOBILE));

        type(register, R.id.eTxt_country_code, COUNTRY_CODE);
        // This ID does not match the customer on record, so the server's message appears and no
        // OTP or next screen follows.
        type(register, R.id.eTxt_national_id, "99999999999");
        click(register, R.id.btn_proceed);
        assertEquals("Mobile number and ID number do not match our records", answeredAlert().getContentText());
        assertNull(server.otpFor(COUNTRY_CODE + MOBILE));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void theRightOtpRegistersTheDeviceAndOpensMPinLogin() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        type(verify, R.id.eTxt_otp, server.otpFor(COUNTRY_CODE + MOBILE));
        click(verify, R.id.btn_confirm);
        assertEquals(MPinLoginActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        assertTrue(session().isLoggedIn());
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndStays() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        String otp = server.otpFor(COUNTRY_CODE + MOBILE);
        // Types an OTP that is sure to be wrong: 111111 if the issued code happens to be 000000,
        // otherwise 000000.
        type(verify, R.id.eTxt_otp, otp.equals("000000") ? "111111" : "000000");
        click(verify, R.id.btn_confirm);
        cn.pedant.SweetAlert.SweetAlertDialog alert = answeredAlert();
        assertEquals("Invalid OTP. Please try again", alert.getContentText());
        confirm(alert);
        assertFalse(verify.isFinishing());
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void anOtpWithNoWaitingRegistrationGoesBackToRegister() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        // Resetting the server drops the pending registration, so any OTP gets an error alert, and
        // confirming that alert returns to RegisterActivity.
        server.reset();
        type(verify, R.id.eTxt_otp, "123456");
        click(verify, R.id.btn_confirm);
        cn.pedant.SweetAlert.SweetAlertDialog alert = answeredAlert();
        assertEquals(cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE, alert.getAlertType());
        confirm(alert);
        assertEquals(RegisterActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOtpShowsAMessage() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        // No OTP has been typed, so the local check shows R.string.enter_otp without any request.
        click(verify, R.id.btn_confirm);
        assertEquals(verify.getString(R.string.enter_otp), snackbar(verify));
    }

    @Test
    public void settingCredentialsStoresThemAndOpensMPinLogin() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        type(verify, R.id.eTxt_otp, server.otpFor(COUNTRY_CODE + MOBILE));
        click(verify, R.id.btn_confirm);
        // Takes the MPinLogin intent that a successful verification starts, so later
        // started-activity checks see only what the credentials screen starts.
        nextStarted(verify);

        SetCredentialsActivity credentials = launch(SetCredentialsActivity.class);
        type(credentials, R.id.eTxt_pin, "12345");
        type(credentials, R.id.eTxt_password, PASSWORD);
        click(credentials, R.id.btn_proceed);
        // A five-digit mPIN fails the local check. Changing only the mPIN field then lets the same
        // form through.
        assertEquals(credentials.getString(R.string.enter_valid_pin_number), snackbar(credentials));

        type(credentials, R.id.eTxt_pin, MPIN);
        click(credentials, R.id.btn_proceed);
        assertEquals(MPinLoginActivity.class.getName(), nextStarted(credentials).getComponent().getClassName());
    }

    @Test
    public void anHttpErrorOrABodyWithoutItsFieldsShowsTheGenericError() throws Exception {
        VerifyOTPActivity verify = registeredUpToOtp();
        withPeerAnswering(new MockResponse().setResponseCode(500), () -> {
            type(verify, R.id.eTxt_otp, "123456");
            click(verify, R.id.btn_confirm);
            cn.pedant.SweetAlert.SweetAlertDialog alert = answeredAlert();
            assertEquals(verify.getString(R.string.wrong), alert.getContentText());
            confirm(alert);
        });
        assertFalse(verify.isFinishing());

        SetCredentialsActivity credentials = launch(SetCredentialsActivity.class);
        // "{}" is valid JSON without the fields the screen reads, and it must give the same
        // generic error as an HTTP 500.
        withPeerAnswering(new MockResponse().setBody("{}"), () -> {
            type(credentials, R.id.eTxt_pin, MPIN);
            type(credentials, R.id.eTxt_password, PASSWORD);
            click(credentials, R.id.btn_proceed);
            assertEquals(credentials.getString(R.string.wrong), answeredAlert().getContentText());
        });
        assertNull(shadowOf(credentials).getNextStartedActivity());
    }

    @Test
    public void aRefusedConnectionShowsNoConnection() throws Exception {
        // With the server stopped the connection is refused. The finally block restarts it so
        // later tests have a server.
        server.stop();
        try {
            RegisterActivity register = submitRegistration(MOBILE, ID_NO);
            assertEquals("No Connection! Please try again", snackbar(register));
            assertNull(shadowOf(register).getNextStartedActivity());
        } finally {
            server.restart();
        }
    }

    private VerifyOTPActivity registeredUpToOtp() throws Exception {
        return launch(nextStarted(submitRegistration(MOBILE, ID_NO)));
    }
}
