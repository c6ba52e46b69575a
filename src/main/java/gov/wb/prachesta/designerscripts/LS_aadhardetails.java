/*
 * Sizes and places the views of one layout after scaling. The aadharimg and aselfieimg images
 * split the aadharfield width side by side, each info label is positioned from its image, and
 * cardtypefield and rationfield share that width about 40/60. Every key read here must be in the
 * map, because a missing key gives null and the .vw access throws a NullPointerException.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_aadhardetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        // Scaling runs first, so every size read below is already scaled.
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        //max img width is half of the fieldpanel width
        views.get("aadharimg").vw.setWidth((int)(views.get("aadharfield").vw.getWidth()/2.0 - 3.0*scale)); //keeped 3 dp space
        // Both images take half of aadharfield less 3 dp. With aadharfield 300 px and scale 2,
        // each image is 150 - 6 = 144 px, and the 12 px left over becomes the gap set next.
        views.get("aselfieimg").vw.setWidth((int)(views.get("aadharfield").vw.getWidth()/2.0 - 3.0*scale)); //keeped 3 dp space
        // aadharimg keeps its scaled left, so aselfieimg starts 6 dp after aadharimg's right edge.
        views.get("aselfieimg").vw.setLeft((int)(views.get("aadharimg").vw.getLeft() + views.get("aadharimg").vw.getWidth() + 6.0*scale)); //keeped 6 dp space
        // Centers the label on aadharimg: the image's left plus half its width, less half the
        // label's width.
        views.get("aadharimginfolbl").vw.setLeft((int)(views.get("aadharimg").vw.getLeft() + (views.get("aadharimg").vw.getWidth()/2.0) - views.get("aadharimginfolbl").vw.getWidth()/2.0));
        // When the images fill aadharfield this centers the label on aselfieimg. With field 300,
        // image 144, label 40 and aadharimg left 0: 300 - (72 - 20) + 0 - 40 = 208, so the label's
        // center is 228, the same as the image's center (156 + 72).
        views.get("aselfieimginfolbl").vw.setLeft((int)(views.get("aadharfield").vw.getWidth() - ((views.get("aselfieimg").vw.getWidth()/2.0) - views.get("aselfieimginfolbl").vw.getWidth()/2.0) + views.get("aadharimg").vw.getLeft() - views.get("aselfieimginfolbl").vw.getWidth()));
        views.get("cardtypefield").vw.setWidth((int)(views.get("aadharfield").vw.getWidth()*0.4));
        views.get("rationfield").vw.setWidth((int)((views.get("aadharfield").vw.getWidth()*0.6) - views.get("cardtypefield").vw.getLeft()));
        // With field 300 and cardtypefield left 10: card width 120, ration width 170, ration left
        // 10 + 130 = 140. That leaves a gap the size of cardtypefield's left, and rationfield ends
        // at 310.
        views.get("rationfield").vw.setLeft(views.get("cardtypefield").vw.getLeft() + (views.get("cardtypefield").vw.getLeft() + views.get("cardtypefield").vw.getWidth()));
    }
}
