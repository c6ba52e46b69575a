// Stand-in for the B4A AppCompat library's ACToolbarDark: a wrapper over androidx.appcompat's Toolbar.
package de.amberhome.objects.appcompat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
    @Override protected Toolbar createView(BA ba) { return new Toolbar(ba.context); }

    public void setLogoBitmap(Bitmap b) { getObject().setLogo(new BitmapDrawable(getObject().getResources(), b)); }
    public void setTitle(CharSequence t) { getObject().setTitle(t); }

    /** Raises eventName_menuitemclick for the toolbar's items, and fills the menu through the activity's options menu code. */
    public void InitMenuListener() {
        final Toolbar t = getObject();
        t.setOnMenuItemClickListener(item -> {
            ba.raiseEvent(t, eventName + "_menuitemclick", AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item));
            return true;
        });
        ((Activity) Common.activityContext(ba)).onCreateOptionsMenu(t.getMenu());
    }
}
