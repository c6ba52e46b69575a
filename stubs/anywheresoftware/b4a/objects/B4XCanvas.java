// Stand-in for the B4A XUI library's B4XCanvas (with B4XRect and B4XPath): draws into a bitmap shown as a view's background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;
    private final B4XRect targetRect = new B4XRect();

    public void Initialize(B4XViewWrapper view) {
        target = view.getObject();
        int w = Math.max(1, view.getWidth()), h = Math.max(1, view.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        targetRect.Initialize(0, 0, w, h);
        target.setBackground(new android.graphics.drawable.BitmapDrawable(target.getResources(), bitmap));
    }

    public B4XRect getTargetRect() { return targetRect; }
    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.getObject());
    }
    public void RemoveClip() { canvas.restore(); }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setColor(color);
        return p;
    }
    private static Paint paint(B4XViewWrapper.B4XFont font, int color) {
        Paint p = paint(color);
        p.setTypeface(font.getObject());
        p.setTextSize(font.getTextSizePixels());
        return p;
    }

    public void DrawBitmap(Bitmap bmp, B4XRect dest) { canvas.drawBitmap(bmp, null, dest.toRectF(), paint(0xff000000)); }
    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint p = paint(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, p);
    }
    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = paint(font, color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }
    /** The text's bounds relative to its baseline (top is negative). */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Rect r = new Rect();
        paint(font, 0).getTextBounds(text, 0, text.length(), r);
        B4XRect res = new B4XRect();
        res.Initialize(r.left, r.top, r.right, r.bottom);
        return res;
    }
    public void Invalidate() { target.invalidate(); }
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }
    public void Release() { canvas = null; }

    public static class B4XRect {
        private float left, top, right, bottom;
        public void Initialize(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        public float getTop() { return top; }
        public float getHeight() { return bottom - top; }
        public float getCenterX() { return (left + right) / 2; }
        public float getCenterY() { return (top + bottom) / 2; }
        public RectF toRectF() { return new RectF(left, top, right, bottom); }
    }

    public static class B4XPath extends AbsObjectWrapper<Path> {
        public void InitializeRoundedRect(B4XRect rect, float radius) {
            Path p = new Path();
            p.addRoundRect(rect.toRectF(), radius, radius, Path.Direction.CW);
            setObject(p);
        }
        public void InitializeOval(B4XRect rect) {
            Path p = new Path();
            p.addOval(rect.toRectF(), Path.Direction.CW);
            setObject(p);
        }
    }
}
