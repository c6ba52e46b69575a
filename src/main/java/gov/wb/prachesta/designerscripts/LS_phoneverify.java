package gov.wb.prachesta.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * Centres the logo block, then parks the language and phone panels just below the visible screen.
 */
public class LS_phoneverify {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
        // The logo container is 60% of the screen width and 80% of it less 20 dp tall, leaving
        // room under the logo.
        views.get("logocont").vw.setWidth((int)(0.60*width));       //logointro
        views.get("logocont").vw.setHeight((int)(0.80*width-20.0*scale));       //logointro
        views.get("wblogo").vw.setWidth((int)(0.60*width));
        views.get("wblogo").vw.setHeight((int)(0.60*width));
        // This centres the container using the title container width as it stands before that
        // width changes.
        views.get("logocont").vw.setLeft((int)(views.get("logotitlecont").vw.getWidth()/2.0-views.get("logocont").vw.getWidth()/2.0));
        // The app name overlaps the bottom 40 dp of the logo container.
        views.get("appnamecont").vw.setTop((int)(views.get("logocont").vw.getTop()+views.get("logocont").vw.getHeight()-40.0*scale));
        // The title container height is the bottom edge of the app name, so it shrinks to fit its
        // contents.
        views.get("logotitlecont").vw.setHeight((int)(views.get("appnamecont").vw.getTop()+views.get("appnamecont").vw.getHeight()));
        // Centring uses the height computed above, so this order must be kept.
        views.get("logotitlecont").vw.setLeft((int)(0.5*width-views.get("logotitlecont").vw.getWidth()/2)); //center it so can use any screen
        views.get("logotitlecont").vw.setTop((int)(0.5*height-views.get("logotitlecont").vw.getHeight()/2));      //center it so can use any screen
        //--------------------------LangPanel--------------------------
        views.get("langpanel").vw.setLeft(0);
        views.get("langpanel").vw.setWidth((int)(1.00*width));
        // A top equal to the screen height puts the panel just off screen.
        views.get("langpanel").vw.setTop((int)(1.00*height));
        // Two half-width buttons less 20 dp each; with a 400 px width and a scale of 1, each is
        // 180 px.
        views.get("langbtnbn").vw.setWidth((int)(0.50*width-20.0*scale));
        views.get("langbtnen").vw.setWidth((int)(0.50*width-20.0*scale));
        // The English button starts 10 dp past the middle: 210 px in a 400 px width.
        views.get("langbtnen").vw.setLeft((int)(0.50*width+10.0*scale));       //this gives 20 dp space from prev btn
        views.get("langinfolbl").vw.setLeft((int)(10.0*scale));
        views.get("langinfolbl").vw.setWidth((int)((1.00*width)-10.0*scale-10.0*scale));       //10 dp space from left and right
        views.get("langtermslbl").vw.setLeft((int)(10.0*scale));
        views.get("langtermslbl").vw.setWidth((int)((1.00*width)-10.0*scale-10.0*scale));       //10 dp space from left and right
        //--------------------------PhonePanel--------------------------
        views.get("phonepanel").vw.setLeft(0);
        views.get("phonepanel").vw.setWidth((int)(1.00*width));
        // This panel also starts off screen, below the bottom edge, like the language panel.
        views.get("phonepanel").vw.setTop((int)(1.00*height));
        views.get("genotpbtn").vw.setLeft((int)(10.0*scale));       //10 dp space from left
        views.get("genotpbtn").vw.setWidth((int)((1.00*width)-10.0*scale-10.0*scale));       //10 dp space from left and right
        views.get("phonefield").vw.setLeft((int)(10.0*scale));       //10 dp space from left
        views.get("phonefield").vw.setWidth((int)((1.00*width)-10.0*scale-10.0*scale));       //10 dp space from left and right
        views.get("otpfield").vw.setLeft((int)(10.0*scale));       //10 dp space from left
        // The OTP field fills the left half less 10 dp on each side.
        views.get("otpfield").vw.setWidth((int)((0.50*width)-10.0*scale-10.0*scale));       //10 dp space from left and right
        views.get("verifyotpbtn").vw.setLeft((int)((0.50*width)));       //starts at the middle of the screen
        // The verify button runs from the middle of the screen to 10 dp short of the right edge.
        views.get("verifyotpbtn").vw.setWidth((int)((1.00*width)-10.0*scale-(0.50*width)));       //10 dp space from right
    }
}
