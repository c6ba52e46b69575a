// Stand-in for the B4A runtime's Msgbox: keeps the dialogs the app shows so that a pause closes them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

    public static void show(Dialog d) {
        shown.add(d);
        d.show();
    }

    public static void dismiss(boolean onlyDialogs) {
        isDismissing = true;
        for (Dialog d : shown) d.dismiss();
        shown.clear();
    }
}
