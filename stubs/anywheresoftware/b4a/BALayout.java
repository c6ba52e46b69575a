// Stand-in for the B4A runtime's BALayout: a ViewGroup that places each child at its left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {
    public BALayout(Context context) { super(context); }

    public static void setDeviceScale(float scale) { Common.Density = scale; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams lp = c.getLayoutParams();
            c.measure(spec(lp.width, MeasureSpec.getSize(widthMeasureSpec)), spec(lp.height, MeasureSpec.getSize(heightMeasureSpec)));
        }
        ViewGroup.LayoutParams own = getLayoutParams();
        setMeasuredDimension(own != null && own.width >= 0 ? resolveSize(own.width, widthMeasureSpec) : resolveSize(0, widthMeasureSpec),
                own != null && own.height >= 0 ? resolveSize(own.height, heightMeasureSpec) : resolveSize(0, heightMeasureSpec));
    }

    private static int spec(int size, int parent) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(parent, size == -1 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            ViewGroup.LayoutParams p = c.getLayoutParams();
            int left = p instanceof LayoutParams ? ((LayoutParams) p).left : 0, top = p instanceof LayoutParams ? ((LayoutParams) p).top : 0;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }
}
