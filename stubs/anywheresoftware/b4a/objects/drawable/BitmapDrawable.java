// Stand-in for the B4A runtime's BitmapDrawable: wraps android's BitmapDrawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<Drawable> {
    @SuppressWarnings("deprecation")
    public void Initialize(Bitmap bmp) { setObject(new android.graphics.drawable.BitmapDrawable(bmp)); }
}
