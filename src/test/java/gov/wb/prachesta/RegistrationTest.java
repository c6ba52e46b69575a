/*
 * Robolectric tests of the registration form and of starter's code lookups. The helpers build on
 * each other in order. open stores a language, runs, stores a phone and starts a module. personal
 * answers the eligibility page and fills the personal page up to a district. pick waits for a
 * spinner to fill before selecting. rest walks the remaining pages to the review page. A submitted
 * form is then read back from Host.server.applications, keyed by phone, to check the codes derived
 * from the chosen names.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    Host h;
    registration r;

    /**
     * Looks a key up in the current language; open stores "en", so this gives English text.
     */
    static String t(String key) throws Exception { return starter._localizator.GetText(key); }

    /**
     * The phone is stored only after the first h.run(2500), so that launch sees the language
     * alone; the module is then started from main's process BA.
     */
    void open(Object module) throws Exception {
        h = new Host();
        h.launch();
        starter._keyvaluestore._putencrypted("lang", "en", starter._api_key);
        h.run(2500);
        starter._keyvaluestore._putencrypted("user_phone", "9876543210", starter._api_key);
        Common.StartActivity(main.processBA, module);
        h.run(1000);
        // r is registration's instance even when another module was started; the thank-you test
        // reads thankyou.mostCurrent instead.
        r = registration.mostCurrent;
    }

    /** Picks item i once the list holds it. */
    void pick(String spinner, int i) throws Exception {
        Spinner s = (Spinner) h.view(spinner);
        // Polls up to 50 times, running 100 each time, while the spinner holds no more than i
        // items, then selects anyway. For example, i = 1 waits until getCount() is at least 2.
        for (int t = 0; t < 50 && s.getCount() <= i; t++) h.run(100);
        s.setSelection(i);
        h.run(300);
    }

    void next() throws Exception { h.click("submitbtn"); }

    /** Answers the eligibility page and fills the personal page up to the district (in the list's order). */
    void personal(int district) throws Exception {
        for (String b : new String[] {"qus1ansyes", "qus2anspriv", "qus3ansno"}) h.click(b);
        next();
        h.type("namefield", "Asha Das");
        h.type("fathernamefield", "Ratan Das");
        h.type("dobfield", "01/01/1990");
        h.type("agefield", "34");
        // district is a position in the spinner's list, not a code: index 2 gives the district
        // with four blocks, and index 3 gives one whose block list has a single entry.
        pick("districtspn", district);
    }

    /** From the chosen block to the review page, with Aadhaar as the ID. */
    void rest() throws Exception {
        pick("gpspn", 1);
        pick("assemblyspn", 1);
        next();
        next();
        h.type("aadharfield", "123412341234");
        next();
        h.type("ifscfield", "SBIN0000001");
        h.type("accountfield", "12345678");
        next();
        h.type("occupationfield", "Mason");
        h.type("workingstatefield", "Kerala");
        next();
        next();
        // personal() leaves the form on page 1. From there the six next() calls here reach page 7:
        // the ID is typed on page 3 and the bank fields on page 4, the page
        // unreachableIfscIsInvalid opens directly.
        assertEquals(7, main.pageIndex);
    }

    @Test
    public void formFillsListsAndSubmits() throws Exception {
        open(registration.getObject());
        assertTrue(h.screen().contains(t("q1")));
        personal(2);
        // These counts belong to district index 2; gpspn is filled with its four entries only
        // after a block is picked.
        assertEquals(4, r._blockspn.getSize());
        assertEquals(3, r._municipalityspn.getSize());
        assertEquals(5, r._assemblyspn.getSize());
        pick("blockspn", 1);
        assertEquals(4, r._gpspn.getSize());
        rest();
        assertTrue(h.screen().contains("Asha Das"));
        // Emptying the account on the review page must be refused with the field named by its
        // submitted key, account_no, and the form must stay open until the dialog is confirmed and
        // the value restored.
        r._accountfield.setText("");
        next();
        h.run(1000);
        assertTrue(h.screen().contains("Missing field: account_no"));
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        r._accountfield.setText("12345678");
        next();
        h.run(1000);
        assertTrue(h.current() instanceof thankyou);
        // The codes stored for the phone follow the picked names, with the GP code extending its
        // district's: 341 leads to 3410301.
        Map<String, String> app = Host.server.applications.get("9876543210");
        assertEquals("341", app.get("district_code"));
        assertEquals("3410301", app.get("gp_code"));
        assertEquals("180", app.get("assembly_code"));
        assertEquals("aadhar", app.get("id_type"));
    }

    @Test
    public void codeLookUps() throws Exception {
        new Host().launch();
        assertEquals("341", starter._district_code("Howrah"));
        assertEquals("34103", starter._block_code("Howrah", "Bagnan I"));
        // A block is looked up within its district, so a block of another district gives null.
        assertEquals(null, starter._block_code("Kolkata", "Bagnan I"));
        // Codes nest by appending digits to the parent's, as district 341 to GP 3410102, or
        // municipality 342801 to ward 34280102.
        assertEquals("3410102", starter._gp_code("Howrah", "Domjur", "Makardaha I"));
        assertEquals("342801", starter._municipality_code("Kolkata Municipal Corporation"));
        assertEquals("16250", starter._sub_district_code("Kolkata Municipal Corporation"));
        assertEquals("34280102", starter._ward_code("Kolkata Municipal Corporation", "Ward 2"));
        assertEquals("159", starter._assembly_code("Kolkata", "Bhabanipur"));
    }

    @Test
    public void emptyRequiredFieldIsRefused() throws Exception {
        open(registration.getObject());
        next();
        assertTrue(h.screen().contains(t("required_field")));
        // Submitting an empty first page shows required_field and leaves pageIndex at 0.
        assertEquals(0, main.pageIndex);
    }

    @Test
    public void areaTypeIsRuralUnlessTheDistrictHasNoBlocks() throws Exception {
        open(registration.getObject());
        personal(3);
        // District index 3 has a single-entry block list; with it, the area type is fixed at index
        // 1 and disabled, and the municipality spinner is shown.
        assertEquals(1, r._blockspn.getSize());
        assertEquals(1, r._areatypespn.getSelectedIndex());
        assertFalse(r._areatypespn.getEnabled());
        assertTrue(r._municipalityspn.getObject().getVisibility() == View.VISIBLE);
        pick("municipalityspn", 1);
        assertEquals("Kolkata Municipal Corporation", r._municipalityspn.getSelectedItem());
        assertEquals(4, r._wardspn.getSize());
        // Feeding the setters a one-municipality list and then a one-block list must bring the
        // area type back to index 0, enabled, with the block spinner visible.
        registration._setmunicipality(Common.ArrayToList(new Object[] {"Howrah Municipal Corporation"}));
        registration._setblock(Common.ArrayToList(new Object[] {"Domjur"}));
        assertEquals(0, r._areatypespn.getSelectedIndex());
        assertTrue(r._areatypespn.getEnabled());
        assertTrue(r._blockspn.getObject().getVisibility() == View.VISIBLE);
    }

    @Test
    public void unreachableIfscIsInvalid() throws Exception {
        open(registration.getObject());
        // Jumps straight to the bank page by setting pageIndex and calling _showpage, skipping
        // earlier pages.
        main.pageIndex = 4;
        registration._showpage();
        h.type("ifscfield", "SBIN0000001");
        h.click("ifscverifybtn");
        h.run(2000);
        assertTrue(h.screen().contains(t("invalid_ifsc")));
    }

    @Test
    public void thankYouShowsCmsPage() throws Exception {
        open(thankyou.getObject());
        assertTrue(h.screen().contains("Your application has been submitted successfully."));
        // The thank-you page container must hold exactly two items.
        assertEquals(2, thankyou.mostCurrent._pagecont.getSize());
        h.click("closebtn");
        assertTrue(h.current() instanceof main);
    }
}
