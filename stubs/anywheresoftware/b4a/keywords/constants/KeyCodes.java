// Stand-in for the B4A library Core's KeyCodes keyword: android.view.KeyEvent key codes.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
