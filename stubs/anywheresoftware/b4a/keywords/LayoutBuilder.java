// Stand-in for the B4A runtime's LayoutBuilder: the views of a loaded layout as the designer scripts see them, and auto scale.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /** Scales positions and sizes from the designer's 320 x 480 dip screen by the rate's share of the screen's own size. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double s = 1 + scaleRate * (Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density / Math.hypot(320, 480) - 1);
        if (Math.abs(s - 1) < 0.02) return;
        for (ViewWrapperAndAnchor v : views.values())
            v.vw.SetLayout((int) (v.vw.getLeft() * s), (int) (v.vw.getTop() * s), (int) (v.vw.getWidth() * s), (int) (v.vw.getHeight() * s));
    }
}
