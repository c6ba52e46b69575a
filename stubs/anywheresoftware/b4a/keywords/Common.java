// Stand-in for the B4A runtime's Common: the language's keywords (dialogs, sub calls, resumable subs, bitmaps, text).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    /**
     * Density starts at 1 in this stub, so DipToCurrent returns the dip value unchanged, whereas
     * in B4A Density holds the device's display scale.
     */
    public static float Density = 1f;
    public static final Object Null = null;
    public static final boolean True = true, False = false;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors;
    public static anywheresoftware.b4a.keywords.Regex Regex;
    public static anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse;
    public static anywheresoftware.b4a.keywords.constants.Gravity Gravity;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static int DipToCurrent(int dip) { return (int) (dip * Density); }
    public static int PerXToCurrent(float percent, BA ba) { return (int) (percent / 100 * screen(ba)[0]); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (percent / 100 * screen(ba)[1]); }

    private static int[] screen(BA ba) {
        if (ba.vg != null && ba.vg.getWidth() > 0) return new int[] {ba.vg.getWidth(), ba.vg.getHeight()};
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    public static char Chr(int code) { return (char) code; }
    public static boolean Not(boolean b) { return !b; }
    public static long Round(double d) { return Math.round(d); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static int Rnd(int min, int max) { return min + random.nextInt(max - min); }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
        return new String(data, start, length, charset);
    }

    public static void LogImpl(String id, String msg, int color) { Log.i("B4A", msg); }
    public static Object LastException(BA ba) { return ba.getLastException(); }
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static List ArrayToList(Object[] items) {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<Object>(Arrays.asList(items)));
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() { ba.resumeSub(rsub, null); }
        }, ms);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        ba.waitFor(event, rsub, senderFilter);
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        BA.returnFromResumableSub(rsub, value);
    }

    /** The activity that shows a dialog for this BA. */
    public static Context activityContext(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null ? a.activity : ba.context;
    }

    /**
     * This stub returns nothing and ignores the icon, whereas B4A's Msgbox2Async shows the icon
     * and returns the dialog object, which code can pass to Wait For as a sender filter.
     */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                    CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                ba.raiseEvent(null, "msgbox_result", which);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(activityContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
        if (positive.length() > 0) b.setPositiveButton(positive, l);
        if (cancel.length() > 0) b.setNeutralButton(cancel, l);
        if (negative.length() > 0) b.setNegativeButton(negative, l);
        Msgbox.show(b.create());
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(activityContext(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(File.OpenInputStream(dir, file), null, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight) o.inSampleSize *= 2;
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                BitmapFactory.decodeStream(File.OpenInputStream(dir, file), null, o));
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio) throws Exception {
        Bitmap b = BitmapFactory.decodeStream(File.OpenInputStream(dir, file));
        if (keepAspectRatio) {
            float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
            width = Math.max(1, Math.round(b.getWidth() * s));
            height = Math.max(1, Math.round(b.getHeight() * s));
        }
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), Bitmap.createScaledBitmap(b, width, height, true));
    }

    public static void StartActivity(BA ba, Object activity) {
        Context c = activityContext(ba);
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The BA of a module (its class) or of a class instance; null while the module is not created. */
    private static BA targetBA(Object component) throws Exception {
        if (component instanceof B4AClass) return ((B4AClass) component).getBA();
        Field f = ((Class<?>) component).getField("processBA");
        return (BA) f.get(null);
    }

    public static boolean IsPaused(BA ba, Object component) throws Exception {
        BA t = targetBA(component);
        return t == null || (component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component) && t.isActivityPaused());
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callSub(ba, component, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
        return callSub(ba, component, sub, arg);
    }

    private static Object callSub(BA ba, Object component, String sub, Object... args) throws Exception {
        // A paused or not-yet-created component gives null in this stub, whereas B4A's CallSub
        // returns an empty string in that case.
        if (IsPaused(ba, component)) return null;
        BA t = targetBA(component);
        Method m = t.htSubs.get(sub.toLowerCase(BA.cul));
        if (m == null) return null;
        BA.senderHolder.set(null);
        Object r;
        try {
            r = m.invoke(component instanceof B4AClass ? component : null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
        return r instanceof ResumableSubWrapper ? ((ResumableSubWrapper) r).getObject() : r;
    }

    /** Calls the sub once the current work is done; a service that is not running is started first. */
    public static void CallSubDelayed(BA ba, Object component, String sub) throws Exception {
        CallSubDelayed2(ba, component, sub, (Object[]) null);
    }

    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) throws Exception {
        if (component instanceof Class && Service.class.isAssignableFrom((Class<?>) component) && targetBA(component) == null)
            StartService(ba, component);
        BA.handler.post(new Runnable() {
            int tries;
            public void run() {
                try {
                    if (targetBA(component) == null) {
                        if (tries++ < 1000) BA.handler.postDelayed(this, 10);
                        return;
                    }
                    callSub(ba, component, sub, args == null ? new Object[0] : args);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
