// Stand-in for the B4A runtime's TextViewWrapper: the text members shared by labels, buttons and edit texts.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
    /** Size in sp, as TextView.setTextSize. */
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    /**
     * Duration is ignored in this stub; B4A animates the colour change over it.
     */
    public void SetTextColorAnimated(int duration, int color) { setTextColor(color); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
    /** "END", "MARQUEE", "START", "MIDDLE" or "NONE". */
    public void setEllipsize(String e) { getObject().setEllipsize("NONE".equals(e) ? null : TextUtils.TruncateAt.valueOf(e)); }
    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }
}
