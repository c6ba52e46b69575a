/*
 * Gives the action bar a fixed 56 dp height and fits pagecont between the bar and submitbtn with
 * dp gaps. It then centers the loader on the screen. The bar is sized first because the pagecont
 * lines read its new height.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_homescreen {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // A fixed dp height, so it scales with density and not with the screen height.
        views.get("mainactionbar").vw.setHeight((int)(56.0*scale));
        // Starts pagecont 10 dp below the bar.
        views.get("pagecont").vw.setTop((int)(views.get("mainactionbar").vw.getHeight()+10.0*scale));
        // With height 1600, scale 2, bar 112 and submitbtn 100, this gives 1600 - 112 - 100 - 60 =
        // 1328. The 30 dp taken off includes the 10 dp gap above pagecont.
        views.get("pagecont").vw.setHeight((int)(1.00*height-views.get("mainactionbar").vw.getHeight()-views.get("submitbtn").vw.getHeight()-30.0*scale));
        // getWidth()/2 is integer division, so an odd loader width drops the half pixel before
        // centering.
        views.get("loader").vw.setLeft((int)(width*0.50-views.get("loader").vw.getWidth()/2));       //center it so can use any screen
        views.get("loader").vw.setTop((int)(height*0.50-views.get("loader").vw.getHeight()/2));

    }
}
