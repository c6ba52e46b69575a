// Stand-in for the B4A AppCompat library's AppCompat object: the theme's ripple click effect on a view.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    public void SetClickEffect(BA ba, View v, boolean circular) {
        TypedValue tv = new TypedValue();
        v.getContext().getTheme().resolveAttribute(circular ? android.R.attr.selectableItemBackgroundBorderless
                : android.R.attr.selectableItemBackground, tv, true);
        if (tv.resourceId != 0) v.setForeground(v.getContext().getDrawable(tv.resourceId));
        v.setClickable(true);
    }
}
