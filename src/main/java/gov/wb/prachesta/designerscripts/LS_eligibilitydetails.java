/*
 * Lays out three yes/no style answer pairs. Each answer in a pair gets half of its panel's width,
 * and the second answer is placed right after the first. The first two pairs are sized from
 * anspnl1 and the third from anspnl3.
 */
package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_eligibilitydetails {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // The (int) cast truncates, so an odd panel width of 301 gives 150 to each answer and
        // leaves 1 px unused.
        views.get("qus1ansno").vw.setWidth((int)(views.get("anspnl1").vw.getWidth()/2.0));
        views.get("qus1ansyes").vw.setWidth((int)(views.get("anspnl1").vw.getWidth()/2.0));
        // qus1ansyes keeps its scaled left from the layout. qus1ansno must come after the width
        // lines, because it reads qus1ansyes's new width.
        views.get("qus1ansno").vw.setLeft((views.get("qus1ansyes").vw.getLeft() + views.get("qus1ansyes").vw.getWidth()));
        views.get("qus2anspriv").vw.setWidth((int)(views.get("anspnl1").vw.getWidth()/2.0));
        views.get("qus2ansgovt").vw.setWidth((int)(views.get("anspnl1").vw.getWidth()/2.0));
        // In this pair qus2anspriv is on the left and qus2ansgovt follows it.
        views.get("qus2ansgovt").vw.setLeft((views.get("qus2anspriv").vw.getLeft() + views.get("qus2anspriv").vw.getWidth()));
        // The third pair is sized from anspnl3, not anspnl1, so the two panels may differ in
        // width.
        views.get("qus3ansno").vw.setWidth((int)(views.get("anspnl3").vw.getWidth()/2.0));
        views.get("qus3ansyes").vw.setWidth((int)(views.get("anspnl3").vw.getWidth()/2.0));
        views.get("qus3ansno").vw.setLeft((views.get("qus3ansyes").vw.getLeft() + views.get("qus3ansyes").vw.getWidth()));
    }
}
