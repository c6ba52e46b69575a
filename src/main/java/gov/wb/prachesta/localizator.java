/*
 * Looks up localized strings in a read-only SQLite database whose strings table is keyed by key
 * and lang. _initialize opens the file from the internal directory. It picks the device language
 * if any row exists for it, and en otherwise. GetText and GetFormatted use the current language,
 * which SetLanguage replaces.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class localizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "gov.wb.prachesta.localizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",localizator.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public SQLiteDatabase _sql = null;
    public String _language = "";
public String  _class_globals() throws Exception{
_sql = null;
_language = "en";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _file) throws Exception{
innerInitialize(_ba);
// The database is opened only from the internal directory, so a file held anywhere else is copied
// there first.
if (!_dir.equals(File.getDirInternal())) File.Copy(_dir,_file,File.getDirInternal(),_file);
_sql = SQLiteDatabase.openDatabase(new java.io.File(File.getDirInternal(),_file).getPath(),null,SQLiteDatabase.OPEN_READONLY);
String _device = java.util.Locale.getDefault().getLanguage();
Cursor _c = _sql.rawQuery("SELECT 1 FROM strings WHERE lang = ? LIMIT 1",new String[]{_device});
// One row for the device language is enough to select it. For example, "de" with no rows falls
// back to "en".
try { _language = _c.moveToFirst() ? _device : "en"; } finally { _c.close(); }
return "";
}
public String GetTextInLanguage(String _key,String _lang) throws Exception{
Cursor _c = _sql.rawQuery("SELECT value FROM strings WHERE key = ? AND lang = ?",new String[]{_key,_lang});
// A missing key, or a key missing in that language, returns the key itself as the text.
try { return _c.moveToFirst() ? _c.getString(0) : _key; } finally { _c.close(); }
}
public String GetText(String _key) throws Exception{
return GetTextInLanguage(_key,_language);
}
public String GetFormatted(String _key,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _s = GetText(_key);
java.util.List<?> _items = (java.util.List<?>) _params.getObject();
// Placeholders start at one, and every occurrence of each one is replaced. With params [5, "x"],
// "{1} of {2}" becomes "5 of x".
for (int _i = 0; _i < _items.size(); _i++) _s = _s.replace("{" + (_i + 1) + "}",BA.ObjectToString(_items.get(_i)));
return _s;
}
public String SetLanguage(String _lang) throws Exception{
_language = _lang;
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
