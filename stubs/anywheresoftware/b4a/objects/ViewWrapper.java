// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers (position, size, visibility, click events).
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the view (when not set yet) and raises its events as eventName_click and the like. */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Makes the wrapper's view; each wrapper that can be created from code overrides it. */
    protected T createView(BA ba) {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        if (!keepOldObject || getObjectOrNull() == null) setObject(createView(ba));
        if (ba.subExists(eventName + "_click")) {
            getObject().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { ba.raiseEvent(v, eventName + "_click"); }
            });
        }
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    private void apply() { getObject().requestLayout(); }

    public int getLeft() { return lp().left; }
    public int getTop() { return lp().top; }
    public int getWidth() { int w = lp().width; return w >= 0 ? w : getObject().getWidth(); }
    public int getHeight() { int h = lp().height; return h >= 0 ? h : getObject().getHeight(); }
    public void setLeft(int v) { lp().left = v; apply(); }
    public void setTop(int v) { lp().top = v; apply(); }
    public void setWidth(int v) { lp().width = v; apply(); }
    public void setHeight(int v) { lp().height = v; apply(); }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        apply();
    }

    /**
     * Moves and resizes the view at once and ignores the duration, unlike the library, which
     * animates the change over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { SetLayout(left, top, width, height); }
    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }
    /**
     * Shows or hides the view at once and ignores the duration, unlike the library, which fades
     * the view in or out over that time.
     */
    public void SetVisibleAnimated(int duration, boolean v) { setVisible(v); }
    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean v) { getObject().setEnabled(v); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public void RequestFocus() { getObject().requestFocus(); }
    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        parent.removeView(getObject());
        parent.addView(getObject(), 0);
    }
    public void RemoveView() {
        if (getObject().getParent() != null) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
