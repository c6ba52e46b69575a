// Stand-in for the B4A Html library: android.text.Html.fromHtml with images supplied by the app's <imageGetter>_GetDrawable sub.
package uk.co.martinpearman.b4a.text;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class Html {
    public Object FromHtml2(final BA ba, String html, String imageGetterEventName, String tagHandlerEventName) {
        final String ig = imageGetterEventName.toLowerCase(BA.cul) + "_getdrawable", th = tagHandlerEventName.toLowerCase(BA.cul) + "_handletag";
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY, source -> {
            Object d = ba.raiseEvent(this, ig, source);
            if (d instanceof Drawable) return (Drawable) d;
            ColorDrawable empty = new ColorDrawable(Color.TRANSPARENT);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }, ba.subExists(th) ? (opening, tag, output, reader) -> ba.raiseEvent(this, th, opening, tag, output, reader) : null);
    }
}
