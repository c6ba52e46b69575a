// Stand-in for the B4A library SQL: a database over android.database.sqlite, with its result set and cursor wrappers.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String file, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
                (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0) | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        try (Cursor c = db.rawQuery(query, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Runs the query on another thread, then raises prefix_querycomplete(success, result set) with the returned object as sender. */
    public Object ExecQueryAsync(final BA ba, final String prefix, final String query, List args) {
        final Object sender = new Object();
        final String[] a = args == null || !args.IsInitialized() ? null : new String[args.getSize()];
        for (int i = 0; a != null && i < a.length; i++) a[i] = String.valueOf(args.Get(i));
        new Thread(new Runnable() {
            public void run() {
                ResultSetWrapper rs = new ResultSetWrapper();
                boolean ok = true;
                try {
                    Cursor c = db.rawQuery(query, a);
                    c.getCount();
                    rs.setObject(c);
                } catch (RuntimeException e) {
                    ok = false;
                    BA.LogInfo(String.valueOf(e));
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, prefix + "_querycomplete", false, new Object[] {ok, rs});
            }
        }).start();
        return sender;
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public void setPosition(int row) { getObject().moveToPosition(row); }
        public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }
        public void Close() { getObject().close(); }
    }

    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() { return getObject().moveToNext(); }
        public String GetString2(int index) { return getObject().getString(index); }
    }
}
