// Stand-in for the B4A BitmapLibrary: bitmap rotation.
package com.rootsoft.bitmaplibrary;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapLibrary {
    public Bitmap rotateBitmap(Bitmap b, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
    }
}
