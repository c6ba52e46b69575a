/*
 * Fixes the action bar at 56 dp, fits pagecont between the bar and closebtn, and centers the
 * loader on the screen. The bar is sized first because the pagecont lines read its new height.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_thankyoupage {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("mainactionbar").vw.setHeight((int)(56.0*scale));
        views.get("pagecont").vw.setTop((int)(views.get("mainactionbar").vw.getHeight()+10.0*scale));
        // closebtn keeps its scaled height. With height 1600, scale 2, bar 112 and closebtn 100:
        // 1600 - 112 - 100 - 60 = 1328, where the 30 dp includes the 10 dp gap above pagecont.
        views.get("pagecont").vw.setHeight((int)(1.00*height-views.get("mainactionbar").vw.getHeight()-views.get("closebtn").vw.getHeight()-30.0*scale));
        views.get("loader").vw.setLeft((int)(width*0.50-views.get("loader").vw.getWidth()/2));       //center it so can use any screen
        // Integer division halves the loader height, so a 101 px loader on a 1600 px screen gets
        // top 800 - 50 = 750.
        views.get("loader").vw.setTop((int)(height*0.50-views.get("loader").vw.getHeight()/2));        //center it so can use any screen

    }
}
