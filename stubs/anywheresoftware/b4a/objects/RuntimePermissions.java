// Stand-in for the B4A library RuntimePermissions: Android's permission checks and requests.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class RuntimePermissions {
    private static final int REQUEST_CODE = 0x4b41;

    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (subFolder.length() > 0) dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.toString();
    }

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Raises activity_permissionresult now when granted; else asks the current activity, whose result raises it. */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
            return;
        }
        Context c = Common.activityContext(ba);
        if (c instanceof Activity) ((Activity) c).requestPermissions(new String[] {permission}, REQUEST_CODE);
        else ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, false});
    }
}
