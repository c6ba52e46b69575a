/*
 * Fixes the action bar at 56 dp and fits formpager between the bar and submitbtn. It then lays out
 * backbtn and submitbtn in one row, splitting the width about 40/60 with 10 dp outer margins.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_registration {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("mainactionbar").vw.setHeight((int)(56.0*scale));
        views.get("formpager").vw.setTop((int)(views.get("mainactionbar").vw.getHeight()+10.0*scale));
        // The submitbtn height read here is its scaled height, because the lines after this change
        // only its left and width.
        views.get("formpager").vw.setHeight((int)(1.00*height-views.get("mainactionbar").vw.getHeight()-views.get("submitbtn").vw.getHeight()-30.0*scale));
        views.get("submitbtn").vw.setLeft((int)((0.40*width)+5.0*scale));
        // With width 1000 and scale 2, submitbtn starts at 410 and is 1000 - 20 - 410 = 570 wide,
        // so it ends 10 dp from the right edge.
        views.get("submitbtn").vw.setWidth((int)((1.00*width)-10.0*scale-((0.40*width)+5.0*scale)));
        views.get("backbtn").vw.setLeft((int)(10.0*scale));
        // backbtn runs from 20 to 20 + 370 = 390, which leaves a 20 px (10 dp) gap before
        // submitbtn at 410.
        views.get("backbtn").vw.setWidth((int)((0.40*width)-5.0*scale-10.0*scale));

    }
}
