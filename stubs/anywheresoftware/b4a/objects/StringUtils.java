// Stand-in for the B4A library StringUtils: text height through android.text.StaticLayout, Base64 through android.util.Base64.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

public class StringUtils {
    /** The height the text takes in the view at the view's width (from its layout parameters when not laid out yet). */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : tv.getWidth();
        w = Math.max(0, w - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
    }

    public byte[] DecodeBase64(String data) { return Base64.decode(data, Base64.NO_WRAP); }
    public String EncodeBase64(byte[] data) { return Base64.encodeToString(data, Base64.NO_WRAP); }
}
