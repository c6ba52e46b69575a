/*
 * Helper methods for the app's screens: they style and measure views, build and crop bitmaps, turn
 * content URIs into file paths, decode text, and wrap payloads in AES-CBC with an HMAC-SHA256 tag.
 * `_initialize` must run first, because it creates the `ba` context and runs `_class_globals`,
 * which creates `_appcompat`. Many methods read shared state through the `_starter` fields (API
 * key, string utils, key-value store, error text) and the `_main` fields (`dpMargin`, `xui`), so
 * those must be non-null before the methods run. Three methods hand their work to `ResumableSub`
 * state machines that yield through `Sleep(0)` or `WaitFor` and resume later on the message loop.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each instance keeps its own `BA` context but shares the static sub table. `callSub` answers
 * `SubNotFound` for every name, so this delegator dispatches no subs.
 */
public class customfunctions extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first instance to initialize fills it by reflection
     * over this class's methods, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * `ba` is created only when it is still null, so a repeated call keeps the same context. The
     * `class_globals` step still runs again each time, which replaces `_appcompat` with a new
     * instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "gov.wb.prachesta.customfunctions");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",customfunctions.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
    public b4a.example.dateutils _dtutils = null;
    /**
     * Supplies `dpMargin` and `xui` to the padding and panel-building methods; those methods fail
     * if this is still null.
     */
    public gov.wb.prachesta.main _main = null;
    /**
     * Supplies the API key, base64 helpers, key-value store, network error text and `CSBuilder`
     * used across this class; those methods fail if this is still null.
     */
    public gov.wb.prachesta.starter _starter = null;
    public gov.wb.prachesta.registration _registration = null;
    public gov.wb.prachesta.thankyou _thankyou = null;
    public gov.wb.prachesta.eligibility _eligibility = null;
    public gov.wb.prachesta.firebasemessaging _firebasemessaging = null;
    public gov.wb.prachesta.htmlviewimgdownloader _htmlviewimgdownloader = null;
    public gov.wb.prachesta.locationchecker _locationchecker = null;
    public gov.wb.prachesta.notification _notification = null;
    public gov.wb.prachesta.httputils2service _httputils2service = null;

/**
 * `margins[0]` is the indent of the first line and `margins[1]` the indent of the lines after it,
 * so the array needs at least two entries. `_view` must expose an `open` method that takes a span;
 * the call goes through reflection, so a wrong type fails only at runtime.
 */
public String  _applyleadingmargin(Object _view,int[] _margins) throws Exception{
anywheresoftware.b4j.object.JavaObject _span = null;
anywheresoftware.b4j.object.JavaObject _cs = null;
_span = new anywheresoftware.b4j.object.JavaObject();
_span.InitializeNewInstance("android.text.style.LeadingMarginSpan.Standard",new Object[]{(Object)(_margins[(int) (0)]),(Object)(_margins[(int) (1)])});
_cs = new anywheresoftware.b4j.object.JavaObject();
_cs.setObject(_view);
_cs.RunMethod("open",new Object[]{(Object)(_span.getObject())});
return "";
}
/**
 * Looks up the slide-in and slide-out animation ids by reflection on the app's `R$anim` class and
 * passes them to the current activity. Android applies `overridePendingTransition` only to the
 * transition that was just started or finished, so this must be called right after `StartActivity`
 * or `Finish`.
 */
public String  _applybottomslidetransition() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _package = "";
int _animin = 0;
int _animout = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// the R class lives in the application's own package
_package = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// If the app's resources lack these anim names, `GetStaticField` fails here, before any transition
// is changed.
_animin = (int)(BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim","abc_slide_in_bottom")));
_animout = (int)(BA.ObjectToNumber(_r.GetStaticField(_package+".R$anim","abc_slide_out_bottom")));
_r.Target = _r.GetActivity(ba);
_r.RunMethod4("overridePendingTransition",new Object[]{(Object)(_animin),(Object)(_animout)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Bottom edge in the parent's coordinates; for example, a view at top 20 with height 50 gives 70.
 */
public int  _getbottomedge(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
return (int) (_v.getTop()+_v.getHeight());
}
/**
 * Returns true only when Play Services report `SUCCESS`. Otherwise it asks Google's API to prompt
 * the user to install or update, and returns false at once without waiting for the outcome.
 */
public boolean  _checkgoogleplayservices() throws Exception{
anywheresoftware.b4j.object.JavaObject _api = null;
anywheresoftware.b4j.object.JavaObject _activity = null;
Object _result = null;
_api = new anywheresoftware.b4j.object.JavaObject();
_api = _api.InitializeStatic("com.google.android.gms.common.GoogleApiAvailability");
_api.setObject(_api.RunMethod("getInstance",(Object[])(__c.Null)));
_activity = new anywheresoftware.b4j.object.JavaObject();
_activity.InitializeContext(ba);
_result = _api.RunMethod("isGooglePlayServicesAvailable",new Object[]{(Object)(_activity.getObject())});
// The result comes back boxed as an `Object`, so it is compared with `equals` against the boxed
// constant rather than with `==`.
if ((_result).equals((Object)(com.google.android.gms.common.ConnectionResult.SUCCESS)) == false) { 
_api.RunMethod("makeGooglePlayServicesAvailable",new Object[]{(Object)(_activity.getObject())});
return __c.False;
 }else {
return __c.True;
 }
}
/**
 * Creates only `_appcompat`; all the other module fields keep whatever value they were given
 * elsewhere.
 */
public String  _class_globals() throws Exception{
_appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
return "";
}
/**
 * Returns a white, single-line floating-label field with 16-size dark grey text. Its hint colour
 * has alpha 10, which makes the hint very faint.
 */
public de.amberhome.objects.FloatlabelEditTextWrapper  _createfloatlabeledittext(String _hint,String _text,int _countermaxlength,int _inputtype) throws Exception{
de.amberhome.objects.FloatlabelEditTextWrapper _fledit = null;
int[] _padding = null;
_fledit = new de.amberhome.objects.FloatlabelEditTextWrapper();
// The empty event name means the field raises no events to this class.
_fledit.Initialize(ba,"");
_fledit.setColor(__c.Colors.White);
_fledit.setHintColor(__c.Colors.ARGB((int) (10),(int) (208),(int) (173),(int) (104)));
_fledit.setHint(BA.ObjectToCharSequence(_hint));
_fledit.setText(BA.ObjectToCharSequence(_text));
_fledit.setSingleLine(__c.True);
_fledit.setTextSize((float) (16));
_fledit.setTextColor(__c.Colors.RGB((int) (64),(int) (64),(int) (65)));
// Left and right padding are each `dpMargin*3` minus 4dip. For example, with `dpMargin` 10 px and
// 4dip equal to 8 px, both sides get 22 px; top and bottom get 0.
_padding = new int[]{(int) (_main.dpMargin*3-__c.DipToCurrent((int) (4))),(int) (0),(int) (_main.dpMargin*3-__c.DipToCurrent((int) (4))),(int) (0)};
_fledit.setPadding(_padding);
// A length of zero or below leaves the counter off; any positive value turns it on with that
// limit.
if (_countermaxlength>0) { 
_fledit.setCounterEnabled(__c.True);
_fledit.setCounterMaxLength(_countermaxlength);
 };
_fledit.setInputType(_inputtype);
return _fledit;
}
/**
 * Returns a new panel whose background is a mask: the background colour shows only in the corners
 * outside a rounded rectangle, and the inside is transparent. `_source` only provides the width
 * and height; it is not changed or added anywhere.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createroundedpanel(anywheresoftware.b4a.objects.PanelWrapper _source,float _radius,int _background) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_source.getWidth(),_source.getHeight());
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// The whole bitmap is filled first, so after the clip-and-clear below only the corner pixels keep
// this colour.
_cvs.DrawColor(_background);
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize((float) (0),(float) (0),(float) (_source.getWidth()),(float) (_source.getHeight()));
_p.InitializeRoundedRect(_r,_radius);
// clear the rounded area so only the corners keep the background color
_cvs.ClipPath((android.graphics.Path)(_p.getObject()));
_cvs.DrawColor(__c.Colors.Transparent);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The panel comes from `_main.xui` and has no event name, so it raises no events.
_pnl.setObject((android.view.ViewGroup)(_main.xui.CreatePanel(ba,"").getObject()));
_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject()));
return _pnl;
}
/**
 * Returns a `_width` × `_width` bitmap holding the centre of `_bmp`, clipped to a circle.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _circlecropbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _width) throws Exception{
int _size = 0;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _res = null;
// crop to a centered square first
if (_bmp.getWidth()!=_bmp.getHeight()) { 
// Example: a 400×300 bitmap gives size 300, crop x = 200 − 150 = 50 and y = 150 − 150 = 0, so the
// centred 300×300 square is kept.
_size = (int) (__c.Min(_bmp.getWidth(),_bmp.getHeight()));
_bmp = _bmp.Crop((int) ((_bmp.getWidth()/(double)2-_size/(double)2)),(int) ((_bmp.getHeight()/(double)2-_size/(double)2)),_size,_size);
 };
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
// The panel is only a drawing surface for the canvas; it is never added to a layout.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_width);
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()))));
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_path.InitializeOval(_c.getTargetRect());
_c.ClipPath(_path);
// `Resize` is called with keep-ratio false, which is harmless because the input is already square
// at this point.
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.Resize(_width,_width,__c.False).getObject()),_c.getTargetRect());
_c.RemoveClip();
_c.Invalidate();
_res = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_res = _c.CreateBitmap();
// Release frees the canvas resources once the bitmap has been captured.
_c.Release();
return _res;
}
/**
 * Reverses `_encryptpayload`: it base64-decodes the outer text and parses the JSON object. It then
 * recomputes the HMAC over the `iv` and `value` strings exactly as received, and decrypts only
 * when that tag matches. The AES key is the UTF-8 bytes of `_starter._api_key`, so that key must
 * be 16, 24 or 32 bytes long.
 */
public String  _decryptpayload(byte[] _payload) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _kg = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cipher = null;
byte[] _key = null;
byte[] _iv = null;
byte[] _decoded = null;
anywheresoftware.b4a.objects.collections.Map _payloadmap = null;
anywheresoftware.b4a.objects.collections.JSONParser _payloadjsonparser = null;
byte[] _ciphertext = null;
javax.crypto.SecretKey _secretkey = null;
byte[] _decrypted = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
byte[] _mac = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _byte2hex = null;
// the payload is base64 of a JSON object holding "iv", "value" and the "mac" of both
_decoded = _starter._stringutils.DecodeBase64(__c.BytesToString(_payload,(int) (0),_payload.length,"UTF-8"));
_payloadjsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_payloadjsonparser.Initialize(__c.BytesToString(_decoded,(int) (0),_decoded.length,"UTF-8"));
_payloadmap = new anywheresoftware.b4a.objects.collections.Map();
_payloadmap = _payloadjsonparser.NextObject();
_ciphertext = _starter._stringutils.DecodeBase64(BA.ObjectToString(_payloadmap.Get((Object)("value"))));
_key = _starter._api_key.getBytes("UTF8");
_iv = _starter._stringutils.DecodeBase64(BA.ObjectToString(_payloadmap.Get((Object)("iv"))));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(this);
// The HMAC is computed over the base64 strings concatenated as received, not over the decoded
// bytes. This matches how `_encryptpayload` computes it; `generateHashWithHmac256` is found
// through reflection, so its name and signature must stay as they are.
_mac = (byte[])(_jo.RunMethod("generateHashWithHmac256",new Object[]{(Object)(BA.ObjectToString(_payloadmap.Get((Object)("iv")))+BA.ObjectToString(_payloadmap.Get((Object)("value")))),(Object)(_key)}));
_byte2hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The computed tag is lower-case hex and is compared byte for byte with the `mac` field, so an
// upper-case tag in the payload is rejected.
if (java.security.MessageDigest.isEqual(_byte2hex.HexFromBytes(_mac).toLowerCase().getBytes("UTF8"),BA.ObjectToString(_payloadmap.Get((Object)("mac"))).getBytes("UTF8"))==__c.False) { 
// Throwing here means a payload that fails the tag check never reaches the cipher.
throw new Exception("The payload's mac does not match.");};
_kg = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cipher = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_kg.Initialize("AES");
_kg.KeyFromBytes(_key);
_cipher.Initialize("AES/CBC/PKCS7Padding");
_cipher.setInitialisationVector(_iv);
_secretkey = _kg.getKey();
_decrypted = _cipher.Decrypt(_ciphertext,_secretkey,__c.True);
return __c.BytesToString(_decrypted,(int) (0),_decrypted.length,"UTF-8");
}
/**
 * Encrypts `_payload` with AES-CBC under the API-key bytes and a new random IV. It tags
 * base64(iv)+base64(ciphertext) with HMAC-SHA256, and returns base64 of a JSON object with `iv`,
 * `value` and lower-case hex `mac`. The random IV makes two calls on the same input give different
 * outputs, and `_decryptpayload` with the same key reverses the result.
 */
public String  _encryptpayload(byte[] _payload) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _kg = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _cipher = null;
byte[] _key = null;
byte[] _iv = null;
javax.crypto.SecretKey _secretkey = null;
byte[] _ciphertext = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
byte[] _mac = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _byte2hex = null;
anywheresoftware.b4a.objects.collections.Map _payloadmap = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_key = _starter._api_key.getBytes("UTF8");
// 16 bytes is the AES block size that CBC needs for its IV.
_iv = new byte[16];
new SecureRandom().nextBytes(_iv);
_kg = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_cipher = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_kg.Initialize("AES");
_kg.KeyFromBytes(_key);
_cipher.Initialize("AES/CBC/PKCS7Padding");
_cipher.setInitialisationVector(_iv);
_secretkey = _kg.getKey();
_ciphertext = _cipher.Encrypt(_payload,_secretkey,__c.True);
// the mac covers base64(iv) followed by base64(ciphertext)
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(this);
_mac = (byte[])(_jo.RunMethod("generateHashWithHmac256",new Object[]{(Object)(_starter._stringutils.EncodeBase64(_iv)+_starter._stringutils.EncodeBase64(_ciphertext)),(Object)(_key)}));
_byte2hex = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_payloadmap = new anywheresoftware.b4a.objects.collections.Map();
_payloadmap.Initialize();
// `EncodeBase64` of the same bytes gives the same string, so the stored `iv` and `value` match the
// text that was tagged above; the decrypt side depends on this.
_payloadmap.Put((Object)("iv"),(Object)(_starter._stringutils.EncodeBase64(_iv)));
_payloadmap.Put((Object)("value"),(Object)(_starter._stringutils.EncodeBase64(_ciphertext)));
_payloadmap.Put((Object)("mac"),(Object)(_byte2hex.HexFromBytes(_mac).toLowerCase()));
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_payloadmap);
return _starter._stringutils.EncodeBase64(_json.ToString().getBytes("UTF8"));
}
/**
 * Crops the bitmap around its centre to the view's aspect ratio, then resizes it to the view's
 * size. If the two ratios are already equal, only the resize happens.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _fitbitmaptoview(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _originalbitmap,anywheresoftware.b4a.objects.B4XViewWrapper _targetview) throws Exception{
float _originalaspectratio = 0f;
float _targetviewaspectratio = 0f;
int _newheight = 0;
int _newwidth = 0;
_originalaspectratio = (float) (_originalbitmap.getWidth()/(double)_originalbitmap.getHeight());
_targetviewaspectratio = (float) (_targetview.getWidth()/(double)_targetview.getHeight());
// crop the bitmap to the view's aspect ratio, keeping it centered
if (_targetviewaspectratio>_originalaspectratio) { 
// Example: a 1000×1000 bitmap (ratio 1) and a 400×200 view (ratio 2) give `newheight` 500, so 500
// rows are kept starting at y = 500 − 250 = 250.
_newheight = (int) (_originalbitmap.getWidth()/(double)_targetviewaspectratio);
_originalbitmap = _originalbitmap.Crop((int) (0),(int) ((_originalbitmap.getHeight()/(double)2-_newheight/(double)2)),(int) (_originalbitmap.getWidth()),_newheight);
 }
else if(_targetviewaspectratio<_originalaspectratio) { 
// Example: a 1000×500 bitmap (ratio 2) and a 300×300 view (ratio 1) give `newwidth` 500, so the
// crop starts at x = 500 − 250 = 250 and keeps the full height.
_newwidth = (int) (_targetviewaspectratio*_originalbitmap.getHeight());
_originalbitmap = _originalbitmap.Crop((int) ((_originalbitmap.getWidth()/(double)2-_newwidth/(double)2)),(int) (0),_newwidth,(int) (_originalbitmap.getHeight()));
 };
return _originalbitmap.Resize(_targetview.getWidth(),_targetview.getHeight(),__c.True);
}
/**
 * The toolbar must expose these three `int` setters, since they are called by reflection; the
 * start inset and title start margin are set to 0 and the title top margin to 13dip.
 */
public String  _settoolbarmargins(Object _toolbar) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _toolbar;
_r.RunMethod4("setContentInsetStartWithNavigation",new Object[]{(Object)(__c.DipToCurrent((int) (0)))},new String[]{"java.lang.int"});
_r.RunMethod4("setTitleMarginStart",new Object[]{(Object)(__c.DipToCurrent((int) (0)))},new String[]{"java.lang.int"});
_r.RunMethod4("setTitleMarginTop",new Object[]{(Object)(__c.DipToCurrent((int) (13)))},new String[]{"java.lang.int"});
return "";
}
/**
 * Same as `_createiconbitmapwithsize`, with the size fixed at 32dip.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createiconbitmap(String _icontext,boolean _usematerialicon,float _fontsize,int _foregroundcolor,int _backgroundcolor) throws Exception{
return _createiconbitmapwithsize(_icontext,_usematerialicon,_fontsize,_foregroundcolor,_backgroundcolor,__c.DipToCurrent((int) (32)));
}
/**
 * Draws a filled circle of diameter `_size` in `_backgroundcolor` and centres one glyph on it. The
 * glyph uses the Material Icons font when `_usematerialicon` is true, and FontAwesome when it is
 * false.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _createiconbitmapwithsize(String _icontext,boolean _usematerialicon,float _fontsize,int _foregroundcolor,int _backgroundcolor,int _size) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _res = null;
int _top = 0;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel only sets the canvas size and is never shown.
_p = _xui.CreatePanel(ba,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_size,_size);
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_c.Initialize(_p);
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
if (_usematerialicon) { 
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()));
 }else {
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));
 };
_f = _xui.CreateFont((android.graphics.Typeface)(_tf.getObject()),_fontsize);
_r = _c.MeasureText(_icontext,_f);
// baseline that centers the glyph vertically
_top = (int) (_c.getTargetRect().getCenterY()-_r.getHeight()/(double)2-_r.getTop());
_c.DrawCircle((float) (_c.getTargetRect().getCenterX()),(float) (_c.getTargetRect().getCenterY()),(float) (_size/(double)2),_backgroundcolor,__c.True,(float) (0));
_c.DrawText(ba,_icontext,(float) (_c.getTargetRect().getCenterX()),(float) (_top),_f,_foregroundcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
_res = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_res = _c.CreateBitmap();
_c.Release();
return _res;
}
/**
 * Builds the string by drawing codes from 65 to 122 and keeping only letters, so the number of
 * loop passes varies. A length of zero or less returns the empty string at once.
 */
public String  _randomletters(int _length) throws Exception{
String _result = "";
int _r = 0;
_result = "";
while (_result.length()<_length) {
// `Rnd`'s upper bound is exclusive, so 122 (`z`) is the highest possible draw; codes 91 to 96 are
// rejected and drawn again.
_r = (int) (__c.Rnd((int) (65),(int) (123)));
// keep only A-Z and a-z
if ((_r>=65 && _r<=90) || (_r>=97 && _r<=122)) { 
_result = _result+BA.ObjectToString(__c.Chr(_r));
 };
 }
;
return _result;
}
/**
 * Reads the drawable through reflection and calls `getBitmap` on it, so it works only when the
 * image view holds a drawable that has that method. A missing or other drawable fails at that
 * call.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getimageviewbitmap(anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _bd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_iv.getObject()));
_bd = _jo.RunMethodJO("getDrawable",(Object[])(__c.Null));
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_result.setObject((android.graphics.Bitmap)(_bd.RunMethod("getBitmap",(Object[])(__c.Null))));
return _result;
}
/**
 * A path starting with `/` is returned unchanged. Anything else is treated as a content URI, and
 * the `_data` column returned by the content resolver replaces it. If the query finds no row, the
 * input is returned unchanged.
 */
public String  _resolvefilepath(String _file) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
String[] _columns = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = null;
String _id = "";
// content uris are resolved to a file path through the media store
if (_file.startsWith("/")==__c.False) { 
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_columns = new String[(int) (1)];
java.util.Arrays.fill(_columns,"");
_columns[(int) (0)] = "_data";
_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_cr.Initialize("");
if (_file.startsWith("content://com.android.providers.media.documents")) { 
// The media id follows the URL-encoded colon, so a URI ending in `image%3A42` gives `42`, which is
// then looked up in the external images table.
_id = _file.substring((int) (_file.indexOf("%3A")+3));
_uri.Parse("content://media/external/images/media");
_cursor = _cr.Query(_uri,_columns,"_id = ?",new String[]{_id},"");
 }else {
_uri.Parse(_file);
// Other URIs are queried directly, with no selection.
_cursor = _cr.Query(_uri,_columns,"",(String[])(__c.Null),"");
 };
// Only the first row is read; a cursor with no rows leaves `_file` as it was. The cursor is closed
// in both cases.
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_file = _cursor.GetString("_data");};
_cursor.Close();
 };
return _file;
}
/**
 * Replaces `&quot;`, `&lt;`, `&gt;`, `&amp;` and decimal `&#NNN;` entities and copies all other
 * text unchanged. For example, `a &lt;b&gt; &#65;` becomes `a <b> A`. Entities outside this set,
 * such as `&nbsp;`, do not match the pattern and stay as they are.
 */
public String  _decodehtmlentities(String _text) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.Map _entities = null;
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
int _lastindex = 0;
String _code = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_entities = new anywheresoftware.b4a.objects.collections.Map();
_entities = __c.createMap(new Object[]{(Object)("quot"),(Object)("\""),(Object)("lt"),(Object)("<"),(Object)("gt"),(Object)(">"),(Object)("amp"),(Object)("&")});
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = __c.Regex.Matcher("&(#\\d+|quot|lt|gt|amp);",_text);
_lastindex = 0;
while (_m.Find()) {
// Copies the plain text between the previous match and this one before the replacement is
// appended.
_sb.Append(_text.substring(_lastindex,_m.GetStart((int) (0))));
_lastindex = _m.GetEnd((int) (0));
if (_entities.ContainsKey((Object)(_m.Group((int) (1))))) {
_sb.Append(BA.ObjectToString(_entities.Get((Object)(_m.Group((int) (1))))));
continue;
}
// numeric entity: drop the leading '#'
_code = _m.Group((int) (1)).substring((int) (1));
if (__c.IsNumber(_code)) {
// The decimal code becomes one character, so `&#65;` yields `A`.
_sb.Append(BA.ObjectToString(__c.Chr((int) (Double.parseDouble(_code)))));
continue;
}
_sb.Append(_m.getMatch());
}
// Appends the text after the last match; when nothing matched, this copies the whole input.
if (_lastindex<_text.length()) {
_sb.Append(_text.substring(_lastindex));
}
return _sb.ToString();
}
/**
 * Returns to the caller as soon as the resumable sub reaches its `Sleep(0)`; the label is selected
 * later.
 */
public void  _scrolllabel(final anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
new ResumableSub_ScrollLabel(this,_lbl).resume(ba, null);
}
/**
 * State 0 switches the label to a single-line marquee and yields; state 1 selects the label; state
 * −1 ends the sub.
 */
public static class ResumableSub_ScrollLabel extends BA.ResumableSub {
public ResumableSub_ScrollLabel(gov.wb.prachesta.customfunctions parent,anywheresoftware.b4a.objects.LabelWrapper _lbl) {
this.parent = parent;
this._lbl = _lbl;
}
gov.wb.prachesta.customfunctions parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_lbl.setEllipsize("MARQUEE");
_lbl.setSingleLine(parent.__c.True);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
// `Sleep(0)` yields to the message loop and `resume` is called again with state 1, so selection
// happens only after the single-line and ellipsize changes have been handled.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
// the marquee only runs while the label is selected
_jo.RunMethod("setSelected",new Object[]{(Object)(parent.__c.True)});
break;
}
}
}
}
/**
 * Joins the list items, converted to strings, with `_separator` placed only between them. For
 * example, `a`, `b`, `c` with `,` gives `a,b,c`; a single item is returned alone and an empty list
 * gives the empty string.
 */
public String  _joinlist(String _separator,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
String _result = "";
int _i = 0;
if (_lst.getSize()==0) { 
return "";};
_result = BA.ObjectToString(_lst.Get((int) (0)));
{
final int step4 = 1;
final int limit4 = (int) (_lst.getSize()-1);
for (_i = (int) (1) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_result = _result+_separator+BA.ObjectToString(_lst.Get(_i));
 }
};
return _result;
}
/**
 * Must be called before any other method, because it creates `ba` and `_appcompat`.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Returns true only when the encrypted `login_device` entry exists and its value, decrypted with
 * the API key, equals this phone's model string. A missing entry gives false.
 */
public boolean  _isloggedinonthisdevice() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_starter._keyvaluestore._containskey("login_device")) { 
if ((_phone.getModel()).equals(BA.ObjectToString(_starter._keyvaluestore._getencrypted("login_device",_starter._api_key)))) { 
return __c.True;
 }else {
return __c.False;
 }
 };
return __c.False;
}
public String  _setlabellinespacing(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _multiplier) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
// Android's `setLineSpacing` takes extra spacing in pixels followed by a multiplier, and this
// passes the same value for both.
_jo.RunMethod("setLineSpacing",new Object[]{(Object)(_multiplier),(Object)(_multiplier)});
return "";
}
/**
 * Loads a sampled bitmap no larger than needed for `_width` × `_height`. When `_fixorientation` is
 * set, it rotates the bitmap by 180, 90 or 270 degrees to match the EXIF orientation tag. Any
 * other tag value leaves the bitmap as loaded, and an error while reading EXIF is logged and the
 * unrotated bitmap is returned.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmapwithorientation(String _dir,String _filename,int _width,int _height,boolean _fixorientation) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.rootsoft.bitmaplibrary.BitmapLibrary _bl = null;
anywheresoftware.b4a.agraham.jpegutils.ExifUtils _e = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = __c.LoadBitmapSample(_dir,_filename,_width,_height);
if (_fixorientation) { 
_bl = new com.rootsoft.bitmaplibrary.BitmapLibrary();
_e = new anywheresoftware.b4a.agraham.jpegutils.ExifUtils();
try {
// Files in the content directory are named by URI, so they are first resolved to a real path for
// the EXIF reader.
if ((_dir).equals(anywheresoftware.b4a.objects.streams.File.getDirContentDir())) { 
_e.Initialize(_resolvefilepath(_filename),"");
 }else {
_e.Initialize(_dir,_filename);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("513500424",_e.getAttribute("Orientation"),0);
// The tag is a string and is matched against the decimal text of each constant; the index 0, 1 or
// 2 selects the rotation.
switch (BA.switchObjectToInt(_e.getAttribute("Orientation"),BA.NumberToString(android.media.ExifInterface.ORIENTATION_ROTATE_180),BA.NumberToString(android.media.ExifInterface.ORIENTATION_ROTATE_90),BA.NumberToString(android.media.ExifInterface.ORIENTATION_ROTATE_270))) {
case 0: {
_bmp.setObject(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (180)));
 break; }
case 1: {
_bmp.setObject(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (90)));
 break; }
case 2: {
_bmp.setObject(_bl.rotateBitmap((android.graphics.Bitmap)(_bmp.getObject()),(float) (270)));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("513500434",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return _bmp;
}
public String  _setcompactlinespacing(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
// Passes 0.8 as both the extra spacing and the multiplier of `setLineSpacing`.
_jo.RunMethod("setLineSpacing",new Object[]{(Object)(0.8f),(Object)(0.8f)});
return "";
}
/**
 * Right edge in the parent's coordinates; for example, left 10 and width 100 give 110.
 */
public int  _getrightedge(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
return (int) (_v.getLeft()+_v.getWidth());
}
public String  _stylebutton(anywheresoftware.b4a.objects.ButtonWrapper _btn,int _bgcolor,int _foregroundcolor,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background has a 5dip corner radius and a 2dip border in `_bordercolor`.
_cd.Initialize2(_bgcolor,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),_bordercolor);
_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_btn.setTextColor(_foregroundcolor);
// removes the default elevation animation on press
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_btn.getObject()));
// Passing null removes the button's state list animator, so pressing it no longer animates
// elevation.
_jo.RunMethod("setStateListAnimator",new Object[]{__c.Null});
return "";
}
public String  _hidescrollbars(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_view.getObject());
// `Reflection` converts the string form of false to a primitive boolean for each setter.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(__c.False),"java.lang.boolean");
_r.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(__c.False),"java.lang.boolean");
return "";
}
public String  _enableautosizetext(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("androidx.core.widget.TextViewCompat");
// Turns on uniform auto-sizing through `TextViewCompat`, so `_v` must wrap a `TextView`.
_jo.RunMethod("setAutoSizeTextTypeWithDefaults",new Object[]{(Object)(_v.getObject()),(Object)(androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)});
return "";
}
/**
 * An uninitialized bitmap clears the image through resource id 0. `_scaletype` selects cover
 * (`CENTER_CROP`), contain (`CENTER_INSIDE`) or fill (`FIT_XY`), and any other value leaves the
 * current scale type.
 */
public String  _setimagewithscaletype(anywheresoftware.b4a.objects.ImageViewWrapper _iv,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _value,String _scaletype) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_iv.getObject()));
if (__c.Not(_value.IsInitialized())) { 
_jo.RunMethod("setImageResource",new Object[]{(Object)(0)});
 }else {
_jo.RunMethod("setImageBitmap",new Object[]{(Object)(_value.getObject())});
 };
switch (BA.switchObjectToInt(_scaletype,"cover","contain","fill")) {
case 0: {
_jo.RunMethod("setScaleType",new Object[]{(Object)("CENTER_CROP")});
 break; }
case 1: {
_jo.RunMethod("setScaleType",new Object[]{(Object)("CENTER_INSIDE")});
 break; }
case 2: {
_jo.RunMethod("setScaleType",new Object[]{(Object)("FIT_XY")});
 break; }
}
;
return "";
}
/**
 * Returns to the caller at the sub's `Sleep(0)`; the line limit is applied when the sub resumes.
 */
public void  _setmaxlinesasync(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _n) throws Exception{
new ResumableSub_SetMaxLine(this,_lbl,_n).resume(ba, null);
}
/**
 * State 0 turns off single-line mode and yields; state 1 sets the maximum line count to `_n`.
 * Because the limit is set after the yield, it is the last line setting applied to the label.
 */
public static class ResumableSub_SetMaxLine extends BA.ResumableSub {
public ResumableSub_SetMaxLine(gov.wb.prachesta.customfunctions parent,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _n) {
this.parent = parent;
this._lbl = _lbl;
this._n = _n;
}
gov.wb.prachesta.customfunctions parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
int _n;
anywheresoftware.b4j.object.JavaObject _jo = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_lbl.setSingleLine(parent.__c.False);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_lbl.getObject()));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
_jo.RunMethod("setMaxLines",new Object[]{(Object)(_n)});
break;
}
}
}
}
/**
 * `mutate` gives this bar its own drawable state, so tinting does not spread to other views that
 * share the same drawable. `SRC_IN` keeps the drawable's shape and replaces its colour.
 */
public String  _tintprogressbar(anywheresoftware.b4a.objects.ProgressBarWrapper _bar,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _drawable = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_bar.getObject()));
_drawable = new anywheresoftware.b4j.object.JavaObject();
_drawable = _jo.RunMethodJO("getIndeterminateDrawable",(Object[])(__c.Null));
_drawable = _drawable.RunMethodJO("mutate",(Object[])(__c.Null));
_drawable.RunMethod("setColorFilter",new Object[]{(Object)(_color),(Object)("SRC_IN")});
_jo.RunMethod("setIndeterminateDrawable",new Object[]{_drawable.getObject()});
return "";
}
/**
 * The overlay fills `_pnl` and is added after its existing children, so it is drawn on top and
 * receives the touches. `_circular` selects a circular click ripple rather than a bounded one.
 */
public String  _addclickableoverlay(anywheresoftware.b4a.objects.PanelWrapper _pnl,boolean _circular) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _overlay = null;
_overlay = new anywheresoftware.b4a.objects.PanelWrapper();
_overlay.setObject((android.view.ViewGroup)(_main.xui.CreatePanel(ba,"").getObject()));
_pnl.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
_appcompat.SetClickEffect(ba,(android.view.View)(_overlay.getObject()),_circular);
return "";
}
public String  _applystatusbarcolor(int _colour) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// `setStatusBarColor` exists only from API 21, so older devices skip the whole block.
if (_phone.getSdkVersion()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _jo.RunMethodJO("getWindow",(Object[])(__c.Null));
// The status bar colour takes effect only when the window draws the system bar backgrounds and the
// translucent status flag is off.
_window.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_colour)});
 };
return "";
}
/**
 * Shows the network error dialog and returns to the caller at once; the activity is finished only
 * if the user presses Ok.
 */
public void  _shownetworkerror(final anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
new ResumableSub_ShowNetworkError(this,_act).resume(ba, null);
}
/**
 * States: 0 shows the dialog and waits, 5 stores the button result, 1 tests it, 3 finishes the
 * activity, 4 ends the sub.
 */
public static class ResumableSub_ShowNetworkError extends BA.ResumableSub {
public ResumableSub_ShowNetworkError(gov.wb.prachesta.customfunctions parent,anywheresoftware.b4a.objects.ActivityWrapper _act) {
this.parent = parent;
this._act = _act;
}
gov.wb.prachesta.customfunctions parent;
anywheresoftware.b4a.objects.ActivityWrapper _act;
int _result = 0;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._starter._networkerror),BA.ObjectToCharSequence(parent._starter._cs.Initialize().Bold().Append(BA.ObjectToCharSequence("Oops! Something went wrong")).PopAll().getObject()),"Ok","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))),ba,false);
// Control returns here; the dialog's result later arrives in `result[0]`, and the sub resumes in
// state 5.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// close the activity when the user confirms
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_act.Finish();
break;

case 4:
this.state = -1;
break;
}
}
}
}
/**
 * Empty event sub; the dialog's result reaches `ResumableSub_ShowNetworkError` through `WaitFor`
 * instead.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * The separator is a regular expression, so characters such as `.` or `|` must be escaped to split
 * on them literally.
 */
public String[]  _splitstring(String _separator,String _text) throws Exception{
return __c.Regex.Split(_separator,_text);
}
/**
 * Ignores both arguments and always returns the empty string.
 */
public String  _noopstring(String _s1,String _s2) throws Exception{
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored for the runtime before `SubNotFound` is returned for any sub name.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Converts `data` to bytes with the platform's default charset and returns the raw 32-byte
 * HMAC-SHA256. The payload methods call it through reflection, so its name and signature must not
 * change.
 */
public byte[] generateHashWithHmac256(String data, byte[] secretKey) throws NoSuchAlgorithmException, InvalidKeyException {
	return hmac("HmacSHA256", secretKey, data.getBytes());
}
public static byte[] hmac(String algorithm, byte[] key, byte[] message) 
        throws NoSuchAlgorithmException, InvalidKeyException 
    {
        // A new `Mac` is created and initialised on every call, so calls share no state.
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(message);
    }
}
