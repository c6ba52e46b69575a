// Stand-in for the B4A library Phone: the device model and SDK version from android.os.Build.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {
    public static String getModel() { return Build.MODEL; }
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }
}
