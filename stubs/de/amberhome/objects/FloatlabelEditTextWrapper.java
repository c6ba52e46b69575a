// Stand-in for the B4A library's float-label edit text, built over a plain EditText because the Material library's aar and its androidx dependencies are not part of this build; the hint shows as the EditText's hint.
package de.amberhome.objects;

import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatlabelEditTextWrapper extends ViewWrapper<EditText> {
    private boolean counter;
    private int max;

    @Override protected EditText createView(BA ba) { return new EditText(ba.context); }

    public void setHintColor(int c) { getObject().setHintTextColor(c); }
    public void setHint(CharSequence h) { getObject().setHint(h); }
    public void setText(CharSequence t) { getObject().setText(t); }
    public String getText() { return getObject().getText().toString(); }
    public void setSingleLine(boolean s) { getObject().setSingleLine(s); }
    public void setTextSize(float sp) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public void setTextColor(int c) { getObject().setTextColor(c); }
    public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }
    /**
     * Caps text at max characters; Material's counter only counts and flags longer text.
     */
    public void setCounterEnabled(boolean e) { counter = e; filter(); }
    public void setCounterMaxLength(int m) { max = m; filter(); }
    public void setInputType(int t) { getObject().setInputType(t); }

    private void filter() {
        getObject().setFilters(counter && max > 0 ? new InputFilter[] {new InputFilter.LengthFilter(max)} : new InputFilter[0]);
    }
}
