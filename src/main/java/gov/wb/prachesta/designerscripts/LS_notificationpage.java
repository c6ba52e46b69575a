/*
 * Fixes the action bar at 56 dp, stretches pagecont from the bar's bottom edge to the bottom of
 * the screen, and centers the loader. The bar must be sized before the pagecont lines, which read
 * its height.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_notificationpage {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("mainactionbar").vw.setHeight((int)(56.0*scale));
        // There is no gap here, unlike the other screens, so pagecont starts exactly at the bar's
        // bottom edge.
        views.get("pagecont").vw.setTop(views.get("mainactionbar").vw.getHeight());
        // With height 1600 and scale 2, the bar is 112 and pagecont is 1488, which reaches the
        // screen bottom.
        views.get("pagecont").vw.setHeight((int)(1.00*height-views.get("mainactionbar").vw.getHeight()));
        views.get("loader").vw.setLeft((int)(width*0.50-views.get("loader").vw.getWidth()/2));       //center it so can use any screen
        // Integer division halves the loader height, so with width 1000 and loader 101 the left is
        // 500 - 50 = 450.
        views.get("loader").vw.setTop((int)(height*0.50-views.get("loader").vw.getHeight()/2));      //center it so can use any screen
    }
}
