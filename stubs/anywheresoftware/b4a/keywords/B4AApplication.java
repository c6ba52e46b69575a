// Stand-in for the B4A library Core's Application keyword: the app's package name and version code.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getPackageName() { return BA.applicationContext.getPackageName(); }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() throws Exception {
        return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    }
}
