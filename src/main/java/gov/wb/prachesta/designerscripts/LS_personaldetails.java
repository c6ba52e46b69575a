/*
 * Splits the fathernamefield width between dobfield and agefield, roughly 60/40. Their positions
 * come from dobfield's scaled left, so agefield is set after dobfield.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_personaldetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        views.get("dobfield").vw.setWidth((int)(views.get("fathernamefield").vw.getWidth()*0.60));
        // With fathernamefield 300 and dobfield left 10: dobfield is 180 and agefield is 120 - 10
        // = 110.
        views.get("agefield").vw.setWidth((int)((views.get("fathernamefield").vw.getWidth()*0.40)-views.get("dobfield").vw.getLeft()));
        // The left is 10 + (10 + 180) = 200, which leaves a gap of dobfield's left and ends
        // agefield at 310.
        views.get("agefield").vw.setLeft(views.get("dobfield").vw.getLeft() + (views.get("dobfield").vw.getLeft() + views.get("dobfield").vw.getWidth()));
    }
}
