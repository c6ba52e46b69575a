/*
 * Splits the neftpnl width, less 10 dp on each side, 60/40 between ifscfield and ifscverifybtn,
 * then aligns the button to the right margin.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_bankdetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // With neftpnl 400 px and scale 2, ifscfield gets 360 × 0.6 - 10 = 206 and the button gets
        // 360 × 0.4 - 10 = 134.
        views.get("ifscfield").vw.setWidth((int)((views.get("neftpnl").vw.getWidth()-(20.0*scale))*0.6 - (5.0*scale)));
        views.get("ifscverifybtn").vw.setWidth((int)((views.get("neftpnl").vw.getWidth()-(20.0*scale))*0.4 - (5.0*scale)));
        // The button's left is 400 - 20 - 134 = 246, so its right edge sits 10 dp inside the
        // panel.
        views.get("ifscverifybtn").vw.setLeft((int)(views.get("neftpnl").vw.getWidth() - 10.0*scale - views.get("ifscverifybtn").vw.getWidth()));
    }
}
