// Stand-in for the B4A library Core's Colors keyword (the colors the app uses, as android.graphics.Color values).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int White = Color.WHITE, Gray = Color.GRAY, Transparent = Color.TRANSPARENT;

    public static int ARGB(int alpha, int red, int green, int blue) { return Color.argb(alpha, red, green, blue); }
    public static int RGB(int red, int green, int blue) { return Color.rgb(red, green, blue); }
}
