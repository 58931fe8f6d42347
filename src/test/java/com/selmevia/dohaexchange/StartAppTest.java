/*
 * Checks where RegisterActivity, the launcher's first screen, sends the user for each session
 * state. On a fresh session it opens the terms with is_from_register set while keeping its own
 * form. With agreement stored it stays on the form. Once login is stored too, it starts
 * MPinLoginActivity and finishes.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.TermsAndConditionsActivity;

import org.junit.Test;

/** The launcher's first screen. */
public class StartAppTest extends AppTestSupport {

    @Test
    public void newInstallOpensTermsOverTheRegisterForm() {
        RegisterActivity activity = launch(RegisterActivity.class);
        Intent terms = nextStarted(activity);
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("is_from_register", false));
        // The form is still built beneath the terms screen, so agreeing can return to it.
        assertNotNull(activity.findViewById(R.id.btn_proceed));
    }

    @Test
    public void agreedTermsShowTheFormAndARegisteredDeviceGoesToMPinLogin() {
        session().setAgreement(true);
        RegisterActivity form = launch(RegisterActivity.class);
        assertNull(shadowOf(form).getNextStartedActivity());

        // The agreement from above is still stored; adding the login flag is what sends a fresh
        // launch to MPinLogin.
        session().setLogin(true);
        RegisterActivity registered = launch(RegisterActivity.class);
        assertEquals(MPinLoginActivity.class.getName(), shadowOf(registered).getNextStartedActivity().getComponent().getClassName());
        assertTrue(registered.isFinishing());
    }
}
