// Stand-in for the B4A runtime's CanvasWrapper (with BitmapWrapper): drawing on a mutable bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public Canvas canvas;

    public void Initialize2(Bitmap bmp) { canvas = new Canvas(bmp); }
    /** Replaces the pixels (inside the clip), so a transparent color clears them. */
    public void DrawColor(int color) { canvas.drawColor(color, PorterDuff.Mode.SRC); }
    public void ClipPath(Path path) { canvas.clipPath(path); }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
    }
}
