/*
 * Places three images in a row across the voterfield width: voterfimg, voterbimg and vselfieimg,
 * each the same size with 6 dp gaps. Each info label is centered on its image, and cardtypefield
 * and rationfield share the voterfield width about 40/60. voterbimg is sized first because the
 * other two images copy its width.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_voterdetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // With voterfield 312 px and scale 2: (312 - 24) / 3 = 96 per image. The (int) cast
        // truncates, so widths not divisible by 3 leave a few pixels unused at the right.
        views.get("voterbimg").vw.setWidth((int)((views.get("voterfield").vw.getWidth()-12.0*scale)/3.0)); //keeped 6 dp+6 dp space
        // This copies voterbimg's new width, so it must come after the line above.
        views.get("voterfimg").vw.setWidth(views.get("voterbimg").vw.getWidth());
        views.get("vselfieimg").vw.setWidth(views.get("voterbimg").vw.getWidth());
        // voterfimg's left is aligned with voterfield's left, and the other two images are chained
        // from it.
        views.get("voterfimg").vw.setLeft(views.get("voterfield").vw.getLeft());
        // With voterfield left L, voterbimg starts at L + 96 + 12.
        views.get("voterbimg").vw.setLeft((int)(views.get("voterfimg").vw.getLeft() + views.get("voterfimg").vw.getWidth() + 6.0*scale)); //keeped 6 dp space
        // vselfieimg starts at L + 216 and ends at L + 312, which matches voterfield's right edge.
        views.get("vselfieimg").vw.setLeft((int)(views.get("voterbimg").vw.getLeft() + views.get("voterbimg").vw.getWidth() + 6.0*scale)); //keeped 6 dp space
        // Each label's left is its image's left plus half the image's width, less half the label's
        // width. A 40 px label under a 96 px image starting at L gets L + 28.
        views.get("voterfrontimginfolbl").vw.setLeft((int)(views.get("voterfimg").vw.getLeft() + (views.get("voterfimg").vw.getWidth()/2.0) - views.get("voterfrontimginfolbl").vw.getWidth()/2.0));
        views.get("voterbackimginfolbl").vw.setLeft((int)(views.get("voterbimg").vw.getLeft() + (views.get("voterbimg").vw.getWidth()/2.0) - views.get("voterbackimginfolbl").vw.getWidth()/2.0));
        views.get("vselfieimginfolbl").vw.setLeft((int)(views.get("vselfieimg").vw.getLeft() + (views.get("vselfieimg").vw.getWidth()/2.0) - views.get("vselfieimginfolbl").vw.getWidth()/2.0));
        views.get("cardtypefield").vw.setWidth((int)(views.get("voterfield").vw.getWidth()*0.40));
        views.get("rationfield").vw.setWidth((int)((views.get("voterfield").vw.getWidth()*0.60) - views.get("cardtypefield").vw.getLeft()));
        // With voterfield 300 and cardtypefield left 10: card width 120, ration width 170, ration
        // left 140. The gap equals cardtypefield's left, and rationfield ends at 310.
        views.get("rationfield").vw.setLeft(views.get("cardtypefield").vw.getLeft() + (views.get("cardtypefield").vw.getLeft() + views.get("cardtypefield").vw.getWidth()));
    }
}
