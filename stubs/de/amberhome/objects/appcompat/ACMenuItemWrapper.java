// Stand-in for the B4A AppCompat library's ACMenuItem: a wrapper over an android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
    public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

    public void setShowAsAction(int action) { getObject().setShowAsAction(action); }
    public int getId() { return getObject().getItemId(); }
}
