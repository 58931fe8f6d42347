/*
 * Checks MainActivity's tabs and the two depth counters in the session. getPageFlag is 10 on Home
 * and 11 with a screen over it. getPageFlagMore is 30 on the More menu and 31 with a screen open.
 * Tests switch tabs with selectTab, open screens from Home shortcuts or the More menu, and press
 * back. They read the custom bar title and the fragments in homeLayout and morefragment_container.
 * Logout, unregister and an expired session are each driven through their alerts to the activity
 * they start.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmevia.dohaexchange.activities.MPinLoginActivity;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.fragments.BeneficiaryNewFragment;
import com.selmevia.dohaexchange.fragments.BranchesFragment;
import com.selmevia.dohaexchange.fragments.ForgetPasswordFragment;
import com.selmevia.dohaexchange.fragments.HistoryFragment;
import com.selmevia.dohaexchange.fragments.NewsFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** Tabs, depth counters, shortcuts, logout, unregister, session end. */
public class MainScreenTest extends AppTestSupport {

    @Test
    public void eachTabShowsItsToolbar() throws Exception {
        MainActivity main = mainScreen();
        // Home's bar is recognised by its chat icon, while the other tabs set a title.
        assertNotNull(barView(main).findViewById(R.id.img_chat));
        assertEquals(main.getString(R.string.exchange_rates), selectTab(main, 1));
        assertEquals(main.getString(R.string.money_transfer), selectTab(main, 2));
        assertEquals("More", selectTab(main, 3));
        // Visiting More sets its depth to 30.
        assertEquals(30, session().getPageFlagMore());
        selectTab(main, 0);
        assertNotNull(barView(main).findViewById(R.id.img_chat));
        assertEquals(10, session().getPageFlag());
    }

    @Test
    public void eachHomeShortcutOpensOverHomeAndBackReturns() throws Exception {
        MainActivity main = mainScreen();
        int[] shortcuts = {R.id.txtBranches, R.id.imageView_news, R.id.layout_calculator, R.id.txt_my_transfer};
        Class<?>[] screens = {BranchesFragment.class, NewsFragment.class, BeneficiaryNewFragment.class, HistoryFragment.class};
        for (int i = 0; i < shortcuts.length; i++) {
            // Each shortcut opens its fragment over Home at depth 11, and back removes it,
            // returning to depth 10 and Home's bar.
            click(main, shortcuts[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(overHome(main)));
            assertEquals(11, session().getPageFlag());

            main.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(overHome(main));
            assertEquals(10, session().getPageFlag());
            assertNotNull(barView(main).findViewById(R.id.img_chat));
        }
    }

    @Test
    public void changingTabUnwindsTheScreensOpenOnTheOtherTab() throws Exception {
        MainActivity main = mainScreen();
        // More seen once, so its depth stands at its base 30.
        selectTab(main, 3);
        selectTab(main, 0);
        click(main, R.id.layout_branches);
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> pages = new ArrayList<>();
        MainActivity.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
        // Leaving Home for More also pops the branches screen and resets Home's depth to 10.
        assertEquals("More", selectTab(main, 3));
        // Straight to More, not by way of Home.
        assertEquals(Collections.singletonList(3), pages);
        assertNull(overHome(main));
        assertEquals(10, session().getPageFlag());
        assertEquals(30, session().getPageFlagMore());

        // Change password opens ForgetPasswordFragment in the More container at depth 31, and
        // going to Home clears it and resets More to 30.
        click(main, R.id.txt_change_password);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, session().getPageFlagMore());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.morefragment_container) instanceof ForgetPasswordFragment);
        selectTab(main, 0);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.morefragment_container));
        assertEquals(30, session().getPageFlagMore());
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void backFromAMoreScreenReturnsToTheMenuAndThenHome() throws Exception {
        MainActivity main = mainScreen();
        selectTab(main, 3);
        click(main, R.id.txt_ekyc);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, session().getPageFlagMore());

        // The first back closes the More screen and restores the More title, and the second, from
        // the menu, goes to Home.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.morefragment_container));
        assertEquals(30, session().getPageFlagMore());
        assertEquals("More", ((TextView) barView(main).findViewById(R.id.title)).getText().toString());

        main.onBackPressed();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void logoutAsksThenOpensMPinLogin() throws Exception {
        MainActivity main = mainScreen();
        selectTab(main, 3);
        click(main, R.id.txt_logout);
        cn.pedant.SweetAlert.SweetAlertDialog ask = answeredAlert();
        assertEquals("Do you really want to logout ?", ask.getContentText());
        confirm(ask);
        // Confirming starts MPIN login and finishes the main screen.
        assertEquals(MPinLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unregisterRemovesTheDeviceAndOpensTheRegisterForm() throws Exception {
        MainActivity main = mainScreen();
        selectTab(main, 3);
        click(main, R.id.txt_unregister);
        // Confirming the unregister question starts the register form and logs the session out.
        confirm(answeredAlert());
        assertEquals(RegisterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(!session().isLoggedIn());

        // The server no longer knows the device: logging in again is refused.
        MPinLoginActivity login = launch(MPinLoginActivity.class);
        type(login, R.id.eTxt_mpin, MPIN);
        click(login, R.id.btn_login);
        assertEquals("This device is not registered", answeredAlert().getContentText());
    }

    @Test
    public void anHttpErrorOnUnregisterShowsTheGenericErrorAndStays() throws Exception {
        MainActivity main = mainScreen();
        selectTab(main, 3);
        click(main, R.id.txt_unregister);
        cn.pedant.SweetAlert.SweetAlertDialog ask = answeredAlert();
        // The 500 is set only after the question is up, so the unregister call fails, the generic
        // error follows and the user stays logged in.
        withPeerAnswering(new MockResponse().setResponseCode(500), () -> {
            confirm(ask);
            waitFor(() -> !ask.isShowing());
            assertEquals(main.getString(R.string.wrong), answeredAlert().getContentText());
        });
        assertTrue(session().isLoggedIn());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionEndsThroughRegisterAtMPinLogin() throws Exception {
        signIn(MOBILE, ID_NO);
        // After the server reset, Home's first call leads to the session-expired alert.
        server.reset();
        MainActivity main = launch(MainActivity.class);
        cn.pedant.SweetAlert.SweetAlertDialog expired = answeredAlert();
        assertEquals(main.getString(R.string.session_expired), expired.getContentText());
        confirm(expired);
        assertTrue(session().getIsSessionOut());

        // While the session is marked out, RegisterActivity moves straight on to MPIN login.
        RegisterActivity register = launch(shadowOf(main).getNextStartedActivity());
        assertEquals(MPinLoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Selects a tab and runs the main looper so the switch and bar change take effect, then
     * returns the bar title, or null when the bar has no title view.
     */
    static String selectTab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = barView(main).findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }

    static android.view.View barView(MainActivity main) {
        // The tabs put a custom view on the support action bar, holding either a title or icons.
        return main.getSupportActionBar().getCustomView();
    }

    static Fragment overHome(MainActivity main) {
        // Returns the fragment open over Home, or null when Home shows alone.
        return main.getSupportFragmentManager().findFragmentById(R.id.homeLayout);
    }
}
