/*
 * Sizes and places the views of one layout after scaling. The rationimg and rselfieimg images
 * split the rationphotobtn width side by side, each info label is positioned from its image, and
 * cardtypefield and rationfield share that width about 40/60. Every key must be in the map, or get
 * returns null and .vw throws.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_rationdetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("rationimg").vw.setWidth((int)(views.get("rationphotobtn").vw.getWidth()/2.0 - 3.0*scale)); //keeped 3 dp space
        // With rationphotobtn 300 px and scale 2, both images get 150 - 6 = 144 px, and the
        // remaining 12 px becomes the 6 dp gap between them.
        views.get("rselfieimg").vw.setWidth((int)(views.get("rationphotobtn").vw.getWidth()/2.0 - 3.0*scale)); //keeped 3 dp space
        // rselfieimg starts after rationimg's right edge plus 6 dp, so rationimg must be sized
        // first.
        views.get("rselfieimg").vw.setLeft((int)(views.get("rationimg").vw.getLeft() + views.get("rationimg").vw.getWidth() + 6.0*scale)); //keeped 6 dp space
        // Centers the label on rationimg: the image's left plus half its width, less half the
        // label's width.
        views.get("rationimginfolbl").vw.setLeft((int)(views.get("rationimg").vw.getLeft() + (views.get("rationimg").vw.getWidth()/2.0) - views.get("rationimginfolbl").vw.getWidth()/2.0));
        // When the images fill rationphotobtn this centers the label on rselfieimg. With 300,
        // image 144, label 40 and rationimg left 0, the left is 208, so the label's center is 228,
        // matching the image's center (156 + 72).
        views.get("rselfieimginfolbl").vw.setLeft((int)(views.get("rationphotobtn").vw.getWidth() - ((views.get("rselfieimg").vw.getWidth()/2.0) - views.get("rselfieimginfolbl").vw.getWidth()/2.0) + views.get("rationimg").vw.getLeft() - views.get("rselfieimginfolbl").vw.getWidth()));
        views.get("cardtypefield").vw.setWidth((int)(views.get("rationphotobtn").vw.getWidth()*0.40));
        views.get("rationfield").vw.setWidth((int)((views.get("rationphotobtn").vw.getWidth()*0.60) - views.get("cardtypefield").vw.getLeft()));
        // With width 300 and cardtypefield left 10: card width 120, ration width 170, ration left
        // 140. The gap equals cardtypefield's left, and rationfield's right edge is 310.
        views.get("rationfield").vw.setLeft(views.get("cardtypefield").vw.getLeft() + (views.get("cardtypefield").vw.getLeft() + views.get("cardtypefield").vw.getWidth()));
    }
}
