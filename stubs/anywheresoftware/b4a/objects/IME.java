// Stand-in for the B4A library IME: soft keyboard helpers over InputMethodManager, InputFilter and layout listeners.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class IME {
    private String eventName;
    private int lastHeight;

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }

    /** Raises eventName_heightchanged(newHeight, oldHeight) when the activity's laid-out height changes (not on its first layout). */
    public void AddHeightChangedEvent(final BA ba) {
        final View v = ba.vg != null ? ba.vg : ((Activity) Common.activityContext(ba)).findViewById(android.R.id.content);
        lastHeight = v.getHeight();
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int h = v.getHeight(), old = lastHeight;
                if (h == old) return;
                lastHeight = h;
                if (old > 0 && h > 0) ba.raiseEvent(IME.this, eventName + "_heightchanged", h, old);
            }
        });
    }

    public void SetLengthFilter(EditText et, int maxLength) {
        et.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public void HideKeyboard(BA ba) {
        Context c = Common.activityContext(ba);
        if (!(c instanceof Activity)) return;
        View v = ((Activity) c).getWindow().getDecorView();
        ((InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
