// Stand-in for the B4A runtime's TypefaceWrapper: typefaces, including the icon fonts loaded from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface materialIcons, fontAwesome;

    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "materialicons.ttf");
        return materialIcons;
    }
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "fontawesome.ttf");
        return fontAwesome;
    }
}
