// Stand-in for the B4A runtime's ProgressBarWrapper: an indeterminate ProgressBar.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override protected ProgressBar createView(BA ba) {
        ProgressBar p = new ProgressBar(ba.context);
        p.setIndeterminate(true);
        return p;
    }
}
