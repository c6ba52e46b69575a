/*
 * Robolectric tests of sign-in on main: choosing a language, the permission request that follows,
 * generating an OTP and verifying it. languagePanel and phonePanel build the starting states, the
 * second on top of the first. The tests read results from starter._keyvaluestore, main's views,
 * h.outside and the codes Host.server records per phone.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Nothing is stored, so after h.run(2500) the language panel is the one showing.
     */
    static Host languagePanel() throws Exception {
        Host h = new Host();
        h.launch();
        h.run(2500);
        return h;
    }

    /**
     * English plus granted permissions leads on to the phone panel.
     */
    static Host phonePanel() throws Exception {
        Host h = languagePanel();
        h.click("langbtnen");
        h.answerPermissions(true);
        return h;
    }

    @Test
    public void choosingBengaliStoresItAndChangesTexts() throws Exception {
        Host h = languagePanel();
        main m = main.mostCurrent;
        h.click("langbtnbn");
        h.answerPermissions(true);
        assertEquals("bn", starter._keyvaluestore._getencrypted("lang", starter._api_key));
        assertEquals(starter._localizator.GetTextInLanguage("gen_otp", "bn"), m._genotpbtn.getText());
        // A phone panel top above the language panel's means the phone panel has slid up over it.
        assertTrue(m._phonepanel.getTop() < m._langpanel.getTop());
    }

    @Test
    public void refusedPermissionAsksToOpenSettings() throws Exception {
        Host h = languagePanel();
        h.click("langbtnen");
        h.answerPermissions(false);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("perm_need")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The first intent recorded in h.outside must open the application details settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", h.outside.get(0).getAction());
        // A refused permission leaves no language stored.
        assertFalse(starter._keyvaluestore._containskey("lang"));
    }

    @Test
    public void generateOtpSendsCodeAndCountsDown() throws Exception {
        Host h = phonePanel();
        main m = main.mostCurrent;
        h.type("phonefield", "987654321");
        h.click("genotpbtn");
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("inv_phone")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        h.type("phonefield", "9876543210");
        h.click("genotpbtn");
        h.run(1000);
        // The server records a six-digit code per phone, and main.otpCode must hold the same code.
        assertTrue(Host.server.otps.get("9876543210").matches("\\d{6}"));
        assertEquals(Host.server.otps.get("9876543210"), main.otpCode);
        assertFalse(m._genotpbtn.getEnabled());
        // After h.run(1000) the button must show regen_otp formatted with 59.
        assertEquals(starter._localizator.GetFormatted("regen_otp", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {59})), m._genotpbtn.getText());
        // Typing a different number must enable the button again while the OTP field stays hidden.
        h.type("phonefield", "9876543211");
        assertTrue(m._genotpbtn.getEnabled());
        assertFalse(m._otpfield.getObject().getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedSendShowsNetworkDialogAndEnablesButton() throws Exception {
        Host h = phonePanel();
        // After this the request is expected to fail; dismissing the dialog must leave the button
        // enabled.
        starter._api_url = "http://127.0.0.1:9/";
        h.type("phonefield", "9876543210");
        h.click("genotpbtn");
        h.run(1000);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("check_internet")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.mostCurrent._genotpbtn.getEnabled());
    }

    @Test
    public void verifyOtpOpensHomeOnlyForTheRightCode() throws Exception {
        Host h = phonePanel();
        h.type("phonefield", "9876543210");
        h.click("genotpbtn");
        h.run(1000);
        // Five digits cannot match a six-digit code, so inv_otp is expected.
        h.type("otpfield", "12345");
        h.click("verifyotpbtn");
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("inv_otp")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        h.type("otpfield", Host.server.otps.get("9876543210"));
        h.click("verifyotpbtn");
        h.run(2000);
        // The right code must store the phone encrypted under user_phone and open home.
        assertEquals("9876543210", starter._keyvaluestore._getencrypted("user_phone", starter._api_key));
        assertTrue(main.mostCurrent._submitbtn.IsInitialized());
    }
}
