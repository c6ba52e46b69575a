/*
 * Robolectric tests of the eligibility and notification screens and of a failing server. home
 * stores a language and a phone so that a second launch reaches home, and open starts a screen
 * from main's process BA and returns its text. The notification test submits one application
 * through starter._submitdata and expects it listed with today's date.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String PHONE = "9876543210";

    /** A user with a stored language and phone, on the home screen. */
    Host home(String lang) throws Exception {
        // The first Host launches before the values are stored and the second after, so main
        // starts with both present.
        new Host().launch();
        starter._keyvaluestore._putencrypted("lang", lang, starter._api_key);
        starter._keyvaluestore._putencrypted("user_phone", PHONE, starter._api_key);
        Host h = new Host();
        h.launch();
        h.run(2500);
        return h;
    }

    String open(Host h, Class<?> screen) {
        Common.StartActivity(main.processBA, screen);
        h.run(1000);
        // Compares classes exactly, so any other screen fails here; the returned text feeds the
        // caller's checks.
        assertTrue(h.current().getClass() == screen);
        return h.screen();
    }

    @Test
    public void eligibilityShowsTermsInChosenLanguage() throws Exception {
        Host h = home("bn");
        String s = open(h, eligibility.getObject());
        assertTrue(s, s.contains(starter._localizator.GetTextInLanguage("eligibility", "bn")));
        assertTrue(s, s.contains("যোগ্যতার শর্তাবলী"));
        assertTrue(s, s.contains("পশ্চিমবঙ্গের স্থায়ী বাসিন্দা"));
        assertFalse(eligibility.mostCurrent._loader.getObject().getVisibility() == View.VISIBLE);
        // The terms are the second child of page 1's panel; indexing [0] requires at least one
        // ImageSpan in them, and its drawable must be a bitmap.
        Spanned terms = (Spanned) ((TextView) ((ViewGroup) eligibility.mostCurrent._pagecont.GetPanel(1).getObject()).getChildAt(1)).getText();
        assertTrue(terms.getSpans(0, terms.length(), ImageSpan.class)[0].getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void notificationsListTheStoredApplication() throws Exception {
        Host h = home("en");
        String s = open(h, notification.getObject());
        assertTrue(s, s.contains("Notifications") && s.contains("No notifications yet"));
        h.current().finish();
        h.run(300);
        // The phone is passed encrypted through customfunctions, and the five other fields are set
        // to "x".
        customfunctions f = new customfunctions();
        f._initialize(starter.processBA);
        Map m = new Map();
        m.Initialize();
        m.Put("phone", f._encryptpayload(PHONE.getBytes("UTF8")));
        for (String k : new String[] {"name", "dob", "district_code", "ifsc", "account_no"}) m.Put(k, "x");
        starter._submitdata(m);
        h.run(500);
        s = open(h, notification.getObject());
        assertTrue(s, s.contains("Application received") && !s.contains("No notifications yet"));
        // The date is formatted as yyyy-MM-dd in the JVM's default time zone.
        assertTrue(s, s.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void serverDownShowsNetworkDialog() throws Exception {
        Host h = home("en");
        // The test expects requests to this loopback port to fail; the URL stays set for the rest
        // of the test, so eligibility fails too.
        starter._api_url = "http://127.0.0.1:9/";
        String s = open(h, notification.getObject());
        assertTrue(s, s.contains("[dialog]") && s.contains("Please check your internet connection"));
        // Confirming the network dialog must return to main.
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(h.current() instanceof main);
        s = open(h, eligibility.getObject());
        assertTrue(s, s.contains("Please check your internet connection"));
    }
}
