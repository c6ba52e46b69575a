// Stand-in for the B4A AppCompat library's ACMenu: a wrapper over an android.view.Menu.
package de.amberhome.objects.appcompat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public ACMenuWrapper(Menu m) { setObject(m); }

    public void Clear() { getObject().clear(); }

    public ACMenuItemWrapper Add(int itemId, int order, CharSequence title, Bitmap icon) {
        MenuItem mi = getObject().add(Menu.NONE, itemId, order, title);
        if (icon != null) mi.setIcon(new BitmapDrawable(Resources.getSystem(), icon));
        return AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), mi);
    }
}
