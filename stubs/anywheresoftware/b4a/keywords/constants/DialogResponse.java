// Stand-in for the B4A library Core's DialogResponse keyword: Android's DialogInterface button values.
package anywheresoftware.b4a.keywords.constants;

import android.content.DialogInterface;

public class DialogResponse {
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
}
