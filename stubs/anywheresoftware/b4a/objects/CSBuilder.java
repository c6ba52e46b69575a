// Stand-in for the B4A library Core's CSBuilder: a SpannableStringBuilder with a stack of open spans.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayList<Object[]> open = new ArrayList<Object[]>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    /** Opens a span that covers what is appended until it is popped. */
    public CSBuilder open(Object span) {
        open.add(new Object[] {span, getObject().length()});
        return this;
    }

    public CSBuilder Bold() { return open(new StyleSpan(Typeface.BOLD)); }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) {
            Object[] s = open.remove(open.size() - 1);
            getObject().setSpan(s[0], (Integer) s[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
