/*
 * Robolectric tests of startup, each launching main through a new Host. They check the cache
 * folder under starter._storagedir, the English and Bengali titles, and the language panel moving
 * from below the screen up to its bottom edge. They also check the single messaging topic, and how
 * a stored "lang" and then a stored "user_phone" lead to the phone panel and then to home.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchShowsTitleThenLanguagePanel() throws Exception {
        Host h = new Host();
        main m = h.launch();
        assertTrue(new java.io.File(starter._storagedir, "cache").isDirectory());
        assertEquals(starter._localizator.GetTextInLanguage("wbmwrs", "en"), m._othertitleen.getText());
        assertEquals(starter._localizator.GetTextInLanguage("wbmwrs", "bn"), m._othertitlebn.getText());
        // Common.PerYToCurrent(100f) is the full activity height, so a top equal to it places the
        // panel just below the visible area.
        int screen = Common.PerYToCurrent(100f, m.activityBA);
        assertEquals(screen, m._langpanel.getTop());
        h.run(2500);
        // The panel must end flush with the bottom of the screen: for a screen of 800 and a panel
        // of 300, its top is 500.
        assertEquals(screen - m._langpanel.getHeight(), m._langpanel.getTop());
        assertTrue(m._langinfolbl.getText().contains(starter._localizator.GetTextInLanguage("pref_lang", "bn")));
    }

    @Test
    public void starterSubscribesTheTopic() throws Exception {
        new Host().launch();
        // The list must equal exactly ["general"], so a second topic or a repeated subscription
        // fails.
        assertEquals(java.util.Arrays.asList("general"), firebasemessaging._fm.topics);
    }

    @Test
    public void storedLanguageShowsPhonePanelAndStoredPhoneShowsHome() throws Exception {
        Host h = new Host();
        h.launch();
        // Storing "lang" and then launching a fresh Host starts main with the value already
        // present, so the phone panel slides up instead of the language panel.
        starter._keyvaluestore._putencrypted("lang", "en", starter._api_key);
        h = new Host();
        main m = h.launch();
        h.run(2500);
        assertEquals(Common.PerYToCurrent(100f, m.activityBA) - m._phonepanel.getHeight(), m._phonepanel.getTop());
        assertEquals(starter._localizator.GetTextInLanguage("gen_otp", "en"), m._genotpbtn.getText());
        starter._keyvaluestore._putencrypted("user_phone", "9876543210", starter._api_key);
        h = new Host();
        m = h.launch();
        h.run(2500);
        // Home is judged only by whether _submitbtn has been initialized.
        assertTrue(m._submitbtn.IsInitialized());
    }
}
