// Stand-in for the B4A library Core's File: the assets and internal folders, over Android's AssetManager and java.io.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirContentDir() { return "ContentDir"; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

    public static InputStream OpenInputStream(String dir, String file) throws IOException {
        // Opens the asset name exactly as given, whereas the B4A runtime's File lowercases asset
        // file names before it opens them.
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(file);
        return new FileInputStream(new java.io.File(dir, file));
    }

    public static boolean Exists(String dir, String file) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, file).exists();
        try {
            OpenInputStream(dir, file).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
        try (InputStream in = OpenInputStream(dir1, file1); OutputStream out = new FileOutputStream(new java.io.File(dir2, file2))) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
    }

    public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }
}
