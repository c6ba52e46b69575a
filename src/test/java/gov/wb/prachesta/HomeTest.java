/*
 * Drives the home screen of main end to end against the test ApiServer that Host starts. The home
 * helper saves a language and phone number in one process and relaunches in a fresh one, so each
 * test starts signed in and idles until the page has loaded. Location helper calls feed GPS
 * positions to the shadow location manager. The tests check the submit button and notice, the
 * apply button's answers for each server state, the version check on resume and the bell menu
 * item.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Signed in, English: the home screen after its page loaded. */
    static Host home(boolean serverDown) throws Exception {
        // The first launch runs starter, which sets up the key-value store so the saved values can
        // be written; the second Host then starts as a new process that reads them.
        Host h = new Host();
        h.grantAll();
        h.launch();
        starter._keyvaluestore._putencrypted("lang", "en", starter._api_key);
        starter._keyvaluestore._putencrypted("user_phone", "9876543210", starter._api_key);
        h = new Host();
        h.launch();
        // This is set after launch because Host.services sets starter's API address to the test
        // server when starter is created, which would replace an earlier value.
        if (serverDown) starter._api_url = "http://127.0.0.1:9/";
        // Four seconds of app time let the page request, the image download and the layout finish
        // before the tests read the screen.
        h.run(4000);
        return h;
    }

    static void fix(Host h, double lat, double lon, boolean mock) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setMock(mock);
        // Time is advanced first, then the location's elapsed-realtime stamp is taken from the
        // advanced clock, so the reading is current when it is delivered.
        h.run(3000);
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) h.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        h.run(200);
    }

    @Test
    public void homeShowsInformationPageWithItsImage() throws Exception {
        Host h = home(false);
        main m = main.mostCurrent;
        // The page title must be the first text on the screen, top to bottom.
        assertTrue(h.screen(), h.screen().startsWith("About the scheme\n"));
        assertTrue(new java.io.File(starter._storagedir + "/cache", "banner.png").exists());
        assertFalse(m._loader.getObject().getVisibility() == View.VISIBLE);
        assertEquals(2, m._pagecont.getSize());
    }

    @Test
    public void emptyPageAnswerShowsNetworkDialogAndLoadsAgain() throws Exception {
        Host h = home(true);
        assertTrue(h.screen(), h.screen().contains("[dialog] Oops!"));
        // The address is restored before the retry is pressed, so the reload reaches the test
        // server.
        starter._api_url = Host.server.url();
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        h.run(3000);
        assertEquals(2, main.mostCurrent._pagecont.getSize());
    }

    @Test
    public void locationGateOpensOnlyForRealFixesInsideWestBengal() throws Exception {
        Host h = home(false);
        main m = main.mostCurrent;
        // The first and last positions are the same point; it opens the gate only when the reading
        // is not marked as mock, and the second point must hide the button and show the only_wb
        // text.
        fix(h, 22.5726, 88.3639, false);
        assertTrue(h.screen(), m._submitbtn.getObject().getVisibility() == View.VISIBLE);
        assertFalse(m._onlywblbl.getObject().getVisibility() == View.VISIBLE);
        fix(h, 25.59, 85.14, false);
        assertFalse(m._submitbtn.getObject().getVisibility() == View.VISIBLE);
        assertEquals(starter._localizator.GetText("only_wb"), m._onlywblbl.getText());
        fix(h, 22.5726, 88.3639, true);
        assertFalse(m._submitbtn.getObject().getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyAnswersNoSuccessOffAndFailure() throws Exception {
        Host h = home(false);
        fix(h, 22.5726, 88.3639, false);
        h.click("submitbtn");
        h.run(1000);
        assertTrue(h.current() instanceof registration);
        // Finishing registration lets Host remove it and resume the home activity before the next
        // tap.
        h.activities.get(1).get().finish();
        h.run(500);
        // An existing application for the stored phone must lead to the already_submitted dialog,
        // a closed server to submission_closed, and an unreachable address to check_internet.
        Host.server.applications.put("9876543210", new java.util.HashMap<>());
        h.click("submitbtn");
        h.run(1000);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("already_submitted")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Host.server.closed = true;
        h.click("submitbtn");
        h.run(1000);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("submission_closed")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Host.server.applications.clear();
        starter._api_url = "http://127.0.0.1:9/";
        h.click("submitbtn");
        h.run(1000);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("check_internet")));
    }

    @Test
    public void versionCheckOnResume() throws Exception {
        Host h = home(false);
        assertNull(h.dialog());
        Host.server.versionCode = "2";
        // The stored version is cleared before each pause and resume, and the server's version
        // code is set to 2, which must bring up the update dialog.
        starter._appversion = "";
        h.activities.get(0).pause().resume();
        h.run(1000);
        assertTrue(h.screen(), h.screen().contains(starter._localizator.GetText("update_available_msg")));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Accepting the update records the outgoing store intent in outside, since it belongs to
        // another app.
        assertEquals("market://details?id=gov.wb.prachesta", h.outside.get(h.outside.size() - 1).getData().toString());
        Host.server.closed = true;
        starter._appversion = "";
        h.activities.get(0).pause().resume();
        h.run(1000);
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // When the server reports closed, answering the dialog must end the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void bellOpensNotifications() throws Exception {
        Host h = home(false);
        androidx.appcompat.widget.Toolbar t = main.mostCurrent._mainactionbar.getObject();
        // Menu item id 1 is the bell; triggering it must open the notification activity.
        assertNotNull(t.getMenu().findItem(1));
        t.getMenu().performIdentifierAction(1, 0);
        h.run(1000);
        assertTrue(h.current() instanceof notification);
    }
}
