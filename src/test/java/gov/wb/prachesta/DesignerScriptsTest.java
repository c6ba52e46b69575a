/*
 * Loads each of thirteen designer layouts into a fixed 400 by 600 pixel panel on the launched main
 * activity and checks one placement per layout. For each layout the test builds a pair: the first
 * value is worked out here from the panel size, the screen density and the sizes of other views,
 * and the second is read from the view that the layout's script placed. The two must be equal.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
    /**
     * Views of the layout loaded most recently, keyed by designer name; get reads from here, so
     * this map is replaced before any lookup in each turn of the loop.
     */
    LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> v;

    ViewWrapper<?> get(String name) { return v.get(name).vw; }

    @Test
    public void eachLayoutLoadsAndRunsItsScript() throws Exception {
        new Host().launch();
        float s = Common.Density;
        int w = 400, h = 600;
        for (String l : new String[] {"phoneverify", "homescreen", "registration", "notificationpage", "termsscreen", "thankyoupage", "aadhardetails", "bankdetails",
                "eligibilitydetails", "personaldetails", "rationdetails", "selfdeclaration", "voterdetails"}) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(main.mostCurrent.activityBA, "");
            // The panel is attached with an explicit size before the layout is loaded because the
            // expected values use w and h; for example, phoneverify at density 2 expects
            // langbtnen's left at (int)(0.5 * 400 + 10 * 2) = 220.
            main.mostCurrent._activity.getObject().addView(p.getObject(), new BALayout.LayoutParams(0, 0, w, h));
            v = ActivityWrapper.loadLayout(p.getObject(), l, main.mostCurrent.activityBA);
            // Dip offsets are multiplied by s and the int casts drop the fraction, so a script
            // that rounds its result instead would differ by one pixel. Any name not matched by an
            // earlier branch takes the last pair.
            int[] c = l.equals("phoneverify") ? new int[] {(int) (0.5 * w + 10 * s), get("langbtnen").getLeft()}
                    : l.equals("homescreen") ? new int[] {(int) (h - 56 * s - get("submitbtn").getHeight() - 30 * s), get("pagecont").getHeight()}
                    : l.equals("termsscreen") ? new int[] {(int) (h - 56 * s - 20 * s), get("pagecont").getHeight()}
                    : l.equals("registration") ? new int[] {(int) (0.4 * w + 5 * s), get("submitbtn").getLeft()}
                    : l.equals("notificationpage") ? new int[] {(int) (h - 56 * s), get("pagecont").getHeight()}
                    : l.equals("thankyoupage") ? new int[] {(int) (w * 0.5 - get("loader").getWidth() / 2), get("loader").getLeft()}
                    : l.equals("aadhardetails") ? new int[] {(int) (get("aadharfield").getWidth() * 0.4), get("cardtypefield").getWidth()}
                    : l.equals("bankdetails") ? new int[] {(int) (get("neftpnl").getWidth() - 10 * s - get("ifscverifybtn").getWidth()), get("ifscverifybtn").getLeft()}
                    : l.equals("eligibilitydetails") ? new int[] {get("qus1ansyes").getLeft() + get("qus1ansyes").getWidth(), get("qus1ansno").getLeft()}
                    : l.equals("personaldetails") ? new int[] {(int) (get("fathernamefield").getWidth() * 0.6), get("dobfield").getWidth()}
                    : l.equals("rationdetails") ? new int[] {(int) (get("rationphotobtn").getWidth() * 0.4), get("cardtypefield").getWidth()}
                    : l.equals("selfdeclaration") ? new int[] {get("signinfolbl").getWidth() + get("signinfolbl").getLeft(), get("resetsignbtn").getLeft()}
                    : new int[] {get("voterfield").getLeft(), get("voterfimg").getLeft()};
            // The layout name is the failure message, so a mismatch reports which script placed
            // its view differently.
            assertEquals(l, c[0], c[1]);
        }
    }
}
