/*
 * Exercises the shared helper module customfunctions, plus switchbutton and starter's certificate
 * fingerprint, against a launched main activity under Robolectric. Every test first starts a fresh
 * Host and builds the helper through fn, because the helper is initialized with the main
 * activity's BA. Checks cover the encrypted payload round trip and its tamper check, bitmap
 * drawing and EXIF rotation, image scale types, text utilities, view styling, device login and the
 * network-error dialog, tab selection in the switch button, and the SHA-256 signing fingerprint.
 */
package gov.wb.prachesta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Native graphics mode is selected so that drawn bitmaps hold real pixels for the getPixel and
 * channel checks below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FunctionsTest {
    /**
     * The host is launched before the helper is made because the Host constructor clears
     * main.mostCurrent and only a launch sets it again.
     */
    static customfunctions fn(Host h) throws Exception {
        h.launch();
        customfunctions f = new customfunctions();
        f._initialize(main.mostCurrent.activityBA);
        return f;
    }

    @Test
    public void payloadDecryptsWhatEncryptMade() throws Exception {
        customfunctions f = fn(new Host());
        String enc = f._encryptpayload("9876543210".getBytes("UTF8"));
        // Two encryptions of the same bytes must differ, so each call adds its own randomness;
        // decrypting either one gives back the original text.
        assertNotEquals(enc, f._encryptpayload("9876543210".getBytes("UTF8")));
        assertEquals("9876543210", f._decryptpayload(enc.getBytes("UTF8")));
        // Builds a valid envelope for other text, decodes its Base64 JSON and puts in the iv from
        // the first envelope. Decrypting the result must fail with a message that mentions the
        // mac, which shows the iv is covered by the mac check.
        org.json.JSONObject altered = new org.json.JSONObject(new String(android.util.Base64.decode(f._encryptpayload("registration of 9876543210".getBytes("UTF8")), 0), "UTF8"));
        altered.put("iv", new org.json.JSONObject(new String(android.util.Base64.decode(enc, 0), "UTF8")).getString("iv"));
        Exception e = assertThrows(Exception.class, () -> f._decryptpayload(android.util.Base64.encode(altered.toString().getBytes("UTF8"), android.util.Base64.NO_WRAP)));
        assertTrue(e.getMessage().contains("mac"));
    }

    @Test
    public void bitmapHelpers() throws Exception {
        customfunctions f = fn(new Host());
        PanelWrapper src = new PanelWrapper();
        src.Initialize(main.mostCurrent.activityBA, "");
        src.SetLayout(0, 0, 100, 60);
        // On a 100 by 60 panel with radius 20, the corner pixel must be the given red and the
        // centre pixel transparent.
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) f._createroundedpanel(src, 20, Color.RED).getObject().getBackground()).getBitmap();
        assertEquals(Color.RED, b.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, b.getPixel(50, 30));
        B4XViewWrapper.B4XBitmapWrapper wide = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
        // An 80 by 40 source cropped to size 30 comes back 30 wide, with a transparent corner
        // outside the circle.
        Bitmap circle = f._circlecropbitmap(wide, 30).getObject();
        assertEquals(30, circle.getWidth());
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        B4XViewWrapper target = main.xui.CreatePanel(main.mostCurrent.activityBA, "");
        target.SetLayoutAnimated(0, 0, 0, 20, 20);
        // Fitting the 80 by 40 bitmap to a 20 by 20 view gives a bitmap 20 high.
        assertEquals(20, f._fitbitmaptoview(wide, target).getObject().getHeight());
        assertEquals(Common.DipToCurrent(32), f._createiconbitmap("A", true, 24, Color.WHITE, Color.BLUE).getObject().getWidth());
    }

    /** A JPEG whose left half is red and right half blue, with the EXIF orientation given, in the storage folder; its name is returned. */
    static String jpeg(int orientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Columns 20 to 39 are made blue, so the left half stays red and the two halves are told
        // apart after any rotation.
        for (int x = 20; x < 40; x++) for (int y = 0; y < 20; y++) b.setPixel(x, y, Color.BLUE);
        String path = starter._storagedir + "/o" + orientation + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written after compress and saved back into the file, so the
        // loader must read it from the EXIF data rather than from the pixels.
        ExifInterface e = new ExifInterface(path);
        e.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        e.saveAttributes();
        return "o" + orientation + ".jpg";
    }

    @Test
    public void eachExifOrientationIsTurnedUpright() throws Exception {
        customfunctions f = fn(new Host());
        // Each row holds an EXIF orientation, the expected width and the expected colour near the
        // top-left. Orientation 6 turns the picture 90 degrees clockwise, so the 40 by 20 image
        // becomes 20 wide and its old bottom-left corner, which is red, ends up top-left.
        // Orientation 8 turns it the other way and brings the blue top-right corner there.
        // Orientation 3 turns it 180 degrees and also brings blue there.
        int[][] expect = {{1, 40, Color.RED}, {3, 40, Color.BLUE}, {6, 20, Color.RED}, {8, 20, Color.BLUE}};
        for (int[] e : expect) {
            Bitmap b = f._loadbitmapwithorientation(starter._storagedir, jpeg(e[0]), 100, 100, true).getObject();
            assertEquals("orientation " + e[0], e[1], b.getWidth());
            // Only the red and blue channels are compared, not exact colours, because JPEG
            // compression shifts the pixel values.
            assertEquals("orientation " + e[0], e[2] == Color.RED, Color.red(b.getPixel(2, 2)) > Color.blue(b.getPixel(2, 2)));
        }
    }

    @Test
    public void imageViewBitmapAndEachScaleType() throws Exception {
        customfunctions f = fn(new Host());
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.Initialize(main.mostCurrent.activityBA, "");
        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        bmp.InitializeMutable(10, 10);
        // Each mode word given to the helper is paired with the ImageView scale type it must set.
        String[][] kinds = {{"cover", "CENTER_CROP"}, {"contain", "CENTER_INSIDE"}, {"fill", "FIT_XY"}};
        for (String[] k : kinds) {
            f._setimagewithscaletype(iv, bmp, k[0]);
            assertEquals(ImageView.ScaleType.valueOf(k[1]), iv.getObject().getScaleType());
        }
        // Reading the image back must return the same bitmap object that was last set.
        assertEquals(bmp.getObject(), f._getimageviewbitmap(iv).getObject());
    }

    @Test
    public void textHelpersAndEntityKinds() throws Exception {
        customfunctions f = fn(new Host());
        // Named entities and the numeric &#65; are decoded, while the unknown &x; and the
        // malformed &#z; are kept as written.
        assertEquals("<a & \"b\"> A &x; &#z;", f._decodehtmlentities("&lt;a &amp; &quot;b&quot;&gt; &#65; &x; &#z;"));
        assertArrayEquals(new String[] {"a", "b", "c"}, f._splitstring(",", "a,b,c"));
        assertEquals("a-b-c", f._joinlist("-", Common.ArrayToList(new Object[] {"a", "b", "c"})));
        // An empty list joins to an empty string, with no separator.
        assertEquals("", f._joinlist("-", Common.ArrayToList(new Object[0])));
        assertTrue(f._randomletters(12).matches("[A-Za-z]{12}"));
    }

    @Test
    public void viewHelpers() throws Exception {
        Host h = new Host();
        customfunctions f = fn(h);
        LabelWrapper l = new LabelWrapper();
        l.Initialize(main.mostCurrent.activityBA, "");
        f._scrolllabel(l);
        f._setmaxlinesasync(l, 3);
        f._setlabellinespacing(l, 1.5f);
        // Lets queued tasks run before the label is read, so any setting that was posted to the
        // looper is in place for the asserts.
        h.run(100);
        assertTrue(l.getObject().isSelected());
        assertEquals(3, l.getObject().getMaxLines());
        assertEquals(1.5f, l.getObject().getLineSpacingMultiplier(), 0.01);
        f._enableautosizetext((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), l.getObject()));
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, l.getObject().getAutoSizeTextType());
        PanelWrapper p = new PanelWrapper();
        p.Initialize(main.mostCurrent.activityBA, "");
        f._addclickableoverlay(p, true);
        // The overlay must be added as the panel's first child and must carry a foreground
        // drawable.
        assertTrue(p.getObject().getChildAt(0).getForeground() != null);
        f._applystatusbarcolor(Color.BLUE);
        assertEquals(Color.BLUE, main.mostCurrent.getWindow().getStatusBarColor());
        f._applybottomslidetransition();
        assertEquals(R.anim.abc_slide_in_bottom, shadowOf(main.mostCurrent).getPendingTransitionEnterAnimationResourceId());
        assertEquals(16f, f._createfloatlabeledittext("hint", "text", 10, 2).getObject().getTextSize(), 0.01);
        f._setcompactlinespacing(l);
        assertEquals(0.8f, l.getObject().getLineSpacingMultiplier(), 0.01);
        android.widget.ScrollView sv = new android.widget.ScrollView(main.mostCurrent);
        // Scrollbars are checked as enabled first, so the false result after hidescrollbars shows
        // that the helper turned them off.
        assertTrue(sv.isVerticalScrollBarEnabled());
        f._hidescrollbars((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), sv));
        assertFalse(sv.isVerticalScrollBarEnabled());
        anywheresoftware.b4a.objects.CSBuilder cs = new anywheresoftware.b4a.objects.CSBuilder().Initialize();
        f._applyleadingmargin(cs, new int[] {10, 20});
        // With margins {10, 20}, getLeadingMargin(false) asks for the margin of the lines after
        // the first, which must be the second value, 20.
        assertEquals(20, cs.Append("x").PopAll().getObject().getSpans(0, 1, android.text.style.LeadingMarginSpan.Standard.class)[0].getLeadingMargin(false));
        anywheresoftware.b4a.objects.ProgressBarWrapper bar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
        bar.Initialize(main.mostCurrent.activityBA, "");
        f._tintprogressbar(bar, Color.RED);
        assertNotNull(bar.getObject().getIndeterminateDrawable().getCurrent().getColorFilter());
        androidx.appcompat.widget.Toolbar t = new androidx.appcompat.widget.Toolbar(main.mostCurrent);
        f._settoolbarmargins(t);
        assertEquals(Common.DipToCurrent(13), t.getTitleMarginTop());
        anywheresoftware.b4a.objects.ButtonWrapper btn = new anywheresoftware.b4a.objects.ButtonWrapper();
        btn.Initialize(main.mostCurrent.activityBA, "");
        f._stylebutton(btn, Color.BLUE, Color.WHITE, Color.RED);
        assertEquals(Color.WHITE, btn.getObject().getCurrentTextColor());
        // The check must report false under this test runtime.
        assertFalse(f._checkgoogleplayservices());
    }

    @Test
    public void deviceHelpersAndNetworkDialog() throws Exception {
        Host h = new Host();
        customfunctions f = fn(h);
        // Login on this device is false until login_device is stored, encrypted with the API key,
        // holding this device's model name.
        assertFalse(f._isloggedinonthisdevice());
        starter._keyvaluestore._putencrypted("login_device", android.os.Build.MODEL, starter._api_key);
        assertTrue(f._isloggedinonthisdevice());
        // An absolute path comes back unchanged.
        assertEquals("/sdcard/x.jpg", f._resolvefilepath("/sdcard/x.jpg"));
        f._shownetworkerror(main.mostCurrent._activity);
        assertTrue(h.screen(), h.screen().contains("[dialog] Oops! Something went wrong"));
        // Pressing the dialog's positive button must finish the main activity.
        h.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.mostCurrent.isFinishing());
    }

    @Test
    public void switchButtonTapSelectAndDisable() throws Exception {
        Host h = new Host();
        h.launch();
        switchbutton s = new switchbutton();
        // Three labels share a width of 300, so each tab is 100 wide, and the first label is
        // selected from the start.
        PanelWrapper c = s._initialize(main.mostCurrent.activityBA, "sw", main.getObject(), 300, 50, Common.ArrayToList(new Object[] {"A", "B", "C"}));
        assertEquals("A", s._selectedtext);
        s._disableafter(2);
        // Child 2 is the tab that selects B, and child 3 is the third tab that disableafter(2)
        // greys out.
        TextView b = (TextView) c.getObject().getChildAt(2), third = (TextView) c.getObject().getChildAt(3);
        b.performClick();
        assertEquals("B", s._selectedtext);
        // After tapping B, the selector's left edge is the second tab's start (100) plus a 4 dip
        // inset.
        assertEquals(100 + Common.DipToCurrent(4), s._selector.getLeft());
        assertEquals(Color.rgb(220, 220, 220), third.getCurrentTextColor());
        // selecttab(1) selects A, and the third tab stays grey because it is disabled, not just
        // unselected.
        s._selecttab(1);
        assertEquals("A", s._selectedtext);
        assertEquals(Color.rgb(220, 220, 220), third.getCurrentTextColor());
    }

    @Test
    public void certificateFingerprint() throws Exception {
        Host h = new Host();
        h.launch();
        android.content.pm.Signature sig = new android.content.pm.Signature("0102ff");
        shadowOf(h.app.getPackageManager()).getInternalMutablePackageInfo(h.app.getPackageName()).signatures = new android.content.pm.Signature[] {sig};
        StringBuilder want = new StringBuilder();
        // The expected value is the SHA-256 digest of the signature bytes as two-digit uppercase
        // hex joined by colons; bytes 0x01 and 0xAB would read "01:AB".
        for (byte x : MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())) want.append(want.length() > 0 ? ":" : "").append(String.format("%02X", x));
        assertEquals(want.toString(), starter._getcertificatefingerprint());
    }
}
