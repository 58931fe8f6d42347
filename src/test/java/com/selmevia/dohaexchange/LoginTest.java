/*
 * Signs in through MPIN login and checks where it leads. A customer with no KYC due goes to the
 * main screen. One who owes documents goes to the upload screen unless DocUploaded is already 1.
 * It also checks what a short or wrong MPIN does. signIn returns the next screen's intent, which
 * tests inspect or launch.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.activities.SetCredentialsActivity;
import com.selmevia.dohaexchange.activities.UploadDocumentActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.model.UserModel;
import com.selmevia.dohaexchange.sql.DatabaseManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** MPIN login and its two routes. */
public class LoginTest extends AppTestSupport {

    @Test
    public void loginStoresTheSessionAndUserAndOpensTheMainScreen() throws Exception {
        Intent next = signIn(MOBILE, ID_NO);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Login keeps the session id and customer flags in the session and stores the user's name
        // and three currency codes in the local database under the customer code.
        SessionManager session = session();
        assertNotNull(session.getSessionId());
        assertEquals("C1001", session.getCustCode());
        // The KYC flags are held as the strings true and false.
        assertEquals("false", session.getKYCEnabled());
        assertEquals("false", session.getIsKycComplete());
        UserModel user = DatabaseManager.getUser(RuntimeEnvironment.getApplication(), "C1001").get(0);
        assertEquals("Aisha Rahman", user.getName());
        assertEquals("QAR", user.getCurrency_code1());
        assertEquals("USD", user.getCurrency_code2());
        assertEquals("INR", user.getCurrency_code3());
    }

    @Test
    public void kycOwedOpensTheUploadWithCustomerAndId() throws Exception {
        Intent next = signIn(KYC_MOBILE, KYC_ID_NO);
        assertEquals(UploadDocumentActivity.class.getName(), next.getComponent().getClassName());
        // The upload screen receives the customer code and ID number as extras.
        assertEquals("C1002", next.getStringExtra("customer_code"));
        assertEquals(KYC_ID_NO, next.getStringExtra("id_no"));
    }

    @Test
    public void documentsAlreadyUploadedGoToTheMainScreen() throws Exception {
        // Setting DocUploaded before sign-in sends the KYC customer to the main screen.
        session().setDocUploaded("1");
        assertEquals(MainActivity.class.getName(), signIn(KYC_MOBILE, KYC_ID_NO).getComponent().getClassName());
    }

    @Test
    public void aWrongMPinShowsTheServersMessageAndAShortOneSendsNothing() throws Exception {
        signIn(MOBILE, ID_NO);
        String sessionId = session().getSessionId();

        MPinLoginActivity login = launch(MPinLoginActivity.class);
        // Five digits fail the length check on the screen, while six reach the server, which
        // rejects them.
        type(login, R.id.eTxt_mpin, "12345");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.enter_valid_pin_number), snackbar(login));

        type(login, R.id.eTxt_mpin, "654321");
        click(login, R.id.btn_login);
        assertEquals("Invalid MPIN", answeredAlert().getContentText());
        // A rejected MPIN keeps the session id and starts no activity.
        assertEquals(sessionId, session().getSessionId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theSetCredentialsLinkOpensThatScreen() {
        MPinLoginActivity login = launch(MPinLoginActivity.class);
        click(login, R.id.txt_set_credentials);
        assertEquals(SetCredentialsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
