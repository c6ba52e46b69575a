// Stand-in for the B4A LabelExtras library: sets a drawable's bounds.
package uk.co.martinpearman.b4a.objects.labelextras;

import android.graphics.drawable.Drawable;

public class LabelExtras {
    public void SetDrawableBounds(Drawable d, int left, int top, int right, int bottom) { d.setBounds(left, top, right, bottom); }
}
