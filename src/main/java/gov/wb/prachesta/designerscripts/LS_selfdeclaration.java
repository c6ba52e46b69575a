/*
 * Puts resetsignbtn beside signinfolbl inside the width of selfsignpad, using the label's scaled
 * size and position after the common scaling step.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_selfdeclaration {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // With pad 400 and label width 150, the button gets 250.
        views.get("resetsignbtn").vw.setWidth((int)(views.get("selfsignpad").vw.getWidth()-views.get("signinfolbl").vw.getWidth()));       //fills the rest of the sign pad width
        // The button starts at the label's right edge. With the label's left at 10, it starts at
        // 160 and ends at 410, overhanging the pad by the label's left.
        views.get("resetsignbtn").vw.setLeft(views.get("signinfolbl").vw.getWidth() + (views.get("signinfolbl").vw.getLeft()));
    }
}
