// Stand-in for the B4A library ContentResolver: queries through Android's ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {
    /**
     * Ignores the event name, which the library uses for the completion events of its asynchronous
     * queries.
     */
    public void Initialize(String eventName) { }

    /** Empty selection or sort order means none. */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                BA.applicationContext.getContentResolver().query(uri.getObject(), projection, empty(selection), selectionArgs, empty(sortOrder)));
    }

    private static String empty(String s) { return s == null || s.length() == 0 ? null : s; }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) { setObject(Uri.parse(uri)); }
    }
}
