// Stand-in for the B4A jSoup library: CSS-selector queries handed on to the real org.jsoup.
package uk.co.gingerscrack.jSoup;

import org.jsoup.Jsoup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class jSoup {
    /** The values of attribute attr of the elements that match the selector. */
    public List selectorElementAttr(String html, String selector, String attr) {
        return AbsObjectWrapper.ConvertToWrapper(new List(), new java.util.ArrayList<Object>(Jsoup.parse(html).select(selector).eachAttr(attr)));
    }
}
