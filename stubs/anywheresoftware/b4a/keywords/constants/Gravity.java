// Stand-in for the B4A library Core's Gravity keyword: android.view.Gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int LEFT = android.view.Gravity.LEFT, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            CENTER = android.view.Gravity.CENTER;
}
