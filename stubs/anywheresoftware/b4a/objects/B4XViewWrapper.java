// Stand-in for the B4A XUI library's B4XViewWrapper (with XUI, B4XBitmapWrapper and B4XFont): a cross-platform view wrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends ViewWrapper<View> {
    private static B4XViewWrapper wrap(View v) { return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v); }

    public void AddView(View v, int left, int top, int width, int height) { ((ViewGroup) getObject()).addView(v, new BALayout.LayoutParams(left, top, width, height)); }
    public B4XViewWrapper GetView(int index) { return wrap(((ViewGroup) getObject()).getChildAt(index)); }
    public int getNumberOfViews() { return ((ViewGroup) getObject()).getChildCount(); }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return wrap(p.getObject());
        }
        public B4XFont CreateFont(Typeface tf, float size) {
            B4XFont f = new B4XFont();
            f.setObject(tf);
            f.size = size;
            return f;
        }
    }

    /** A typeface with a size in sp. */
    public static class B4XFont extends AbsObjectWrapper<Typeface> {
        public float size;
        public float getTextSizePixels() { return size * Common.Density; }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static B4XBitmapWrapper wrap(Bitmap b) { return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b); }
        public double getWidth() { return getObject().getWidth(); }
        public double getHeight() { return getObject().getHeight(); }
        public B4XBitmapWrapper Crop(int left, int top, int width, int height) { return wrap(Bitmap.createBitmap(getObject(), left, top, width, height)); }
        /** Scales to width x height, or to fit inside them when keepAspectRatio. */
        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * s));
                height = Math.max(1, Math.round(b.getHeight() * s));
            }
            return wrap(Bitmap.createScaledBitmap(b, width, height, true));
        }
    }
}
