// Stand-in for the B4A runtime's PanelWrapper: a BALayout (or any ViewGroup) that holds child views.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override protected ViewGroup createView(BA ba) { return new BALayout(ba.context); }

    /** A width or height of -1 fills the parent. */
    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    /** All descendants, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> all = new ArrayList<View>();
        collect(getObject(), all);
        return new BA.IterableList() {
            public int getSize() { return all.size(); }
            public Object Get(int i) { return all.get(i); }
        };
    }
    private static void collect(ViewGroup g, ArrayList<View> all) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            all.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, all);
        }
    }

    @SuppressWarnings("deprecation")
    public void SetBackgroundImageNew(Bitmap bmp) { getObject().setBackground(new android.graphics.drawable.BitmapDrawable(bmp)); }

    public void LoadLayout(String layoutName, BA ba) throws Exception { ActivityWrapper.loadLayout(getObject(), layoutName, ba); }
}
