/*
 * Keeps key-value pairs in one SQLite table, main, where each value is stored as a blob.
 * _putencrypted Java-serializes a value, seals it with AES-GCM under a key derived from a password
 * and a fresh random salt, and saves salt, IV and ciphertext together; _getencrypted reverses
 * those steps. _initialize must run first, since every other method uses the database handle it
 * opens.
 */
package b4a.example3;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "b4a.example3.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",keyvaluestore.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public SQLiteDatabase _sql1 = null;
public String  _class_globals() throws Exception{
_sql1 = null;
return "";
}
/**
 * Any handle left from an earlier call is closed before reopening, and the table is created only
 * when absent.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _file) throws Exception{
innerInitialize(_ba);
if (_sql1 != null) _sql1.close();
_sql1 = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_file),null);
_sql1.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public boolean  _containskey(String _key) throws Exception{
Cursor _c = _sql1.rawQuery("SELECT 1 FROM main WHERE key = ?",new String[]{_key});
try { return _c.moveToFirst(); } finally { _c.close(); }
}
public String  _putencrypted(String _key,Object _value,String _password) throws Exception{
ByteArrayOutputStream _bos = new ByteArrayOutputStream();
ObjectOutputStream _oos = new ObjectOutputStream(_bos);
_oos.writeObject(_value);
_oos.close();
byte[] _salt = new byte[16];
byte[] _iv = new byte[12];
SecureRandom _rnd = new SecureRandom();
_rnd.nextBytes(_salt);
_rnd.nextBytes(_iv);
byte[] _enc = _cipher(Cipher.ENCRYPT_MODE,_password,_salt,_iv).doFinal(_bos.toByteArray());
// Blob layout shared with _getencrypted: bytes 0 to 15 are the salt, 16 to 27 the IV, then the
// ciphertext with its 16-byte GCM tag, so 100 serialized bytes give 28 + 100 + 16 = 144.
byte[] _blob = new byte[28+_enc.length];
System.arraycopy(_salt,0,_blob,0,16);
System.arraycopy(_iv,0,_blob,16,12);
System.arraycopy(_enc,0,_blob,28,_enc.length);
// key is the primary key, so this overwrites any earlier value stored under the same key.
_sql1.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)",new Object[]{_key,_blob});
return "";
}
public Object  _getencrypted(String _key,String _password) throws Exception{
Cursor _c = _sql1.rawQuery("SELECT value FROM main WHERE key = ?",new String[]{_key});
byte[] _blob;
// A missing key returns null before any decryption is attempted.
try { if (!_c.moveToFirst()) return null; _blob = _c.getBlob(0); } finally { _c.close(); }
// If the password differs or the blob bytes were changed, the GCM tag check makes doFinal throw
// rather than return data.
byte[] _plain = _cipher(Cipher.DECRYPT_MODE,_password,java.util.Arrays.copyOfRange(_blob,0,16),java.util.Arrays.copyOfRange(_blob,16,28)).doFinal(_blob,28,_blob.length-28);
return new ObjectInputStream(new ByteArrayInputStream(_plain)).readObject();
}
private static Cipher _cipher(int _mode,String _password,byte[] _salt,byte[] _iv) throws Exception{
// PBKDF2 with HMAC-SHA1, 1000 iterations and 128-bit output, so the same password and salt always
// rebuild the same AES key.
byte[] _k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(_password.toCharArray(),_salt,1000,128)).getEncoded();
Cipher _c = Cipher.getInstance("AES/GCM/NoPadding");
_c.init(_mode,new SecretKeySpec(_k,"AES"),new GCMParameterSpec(128,_iv));
return _c;
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
