/*
 * Fixes the action bar at 56 dp, places pagecont 10 dp below it, and ends pagecont 10 dp above the
 * screen bottom. The loader is then centered on the screen, and the bar is sized first because its
 * height feeds the pagecont lines.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_termsscreen {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("mainactionbar").vw.setHeight((int)(56.0*scale));
        views.get("pagecont").vw.setTop((int)(views.get("mainactionbar").vw.getHeight()+10.0*scale));
        // With height 1600 and scale 2: top 132 and height 1600 - 112 - 40 = 1448, so the bottom
        // is at 1580, which is 10 dp above the edge.
        views.get("pagecont").vw.setHeight((int)(1.00*height-views.get("mainactionbar").vw.getHeight()-20.0*scale));
        // Centering uses integer division on the loader's size, so odd sizes round the half pixel
        // down before subtracting.
        views.get("loader").vw.setLeft((int)(width*0.50-views.get("loader").vw.getWidth()/2));       //center it so can use any screen
        views.get("loader").vw.setTop((int)(height*0.50-views.get("loader").vw.getHeight()/2));  //center it so can use any screen
    }
}
