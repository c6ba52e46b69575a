// Stand-in for the B4A library JpegUtils' ExifUtils: EXIF attributes through android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    /** An empty file name means dir is the whole path. */
    public void Initialize(String dir, String file) throws IOException {
        exif = new ExifInterface(file.length() == 0 ? dir : new java.io.File(dir, file).getPath());
    }

    public String getAttribute(String tag) { return exif.getAttribute(tag); }
}
