// Stand-in for the B4A runtime's BA: a module's context, its subs found by name, events and resumable subs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Resumable subs that wait for an event: {event, owner BA, rsub, sender filter}. */
    static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Activity activity;
    public Service service;
    final Object eventsTarget;
    Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused = true, activity;
        /** Resumable subs of an activity module that came due while it was paused: {BA, rsub, result}. */
        final ArrayList<Object[]> queued = new ArrayList<Object[]>();
    }

    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        if (context instanceof Activity) activity = (Activity) context;
        if (context instanceof Service) service = (Service) context;
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
        }
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) htSubs = processBA.htSubs;
        if (processBA != null && context instanceof Activity) sharedProcessBA.activity = true;
    }

    /** A class instance's BA: events go to the delegator's instance subs. */
    public BA(BA parent, Object delegator, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = parent.vg;
        this.activity = parent.activity;
        this.service = parent.service;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.htSubs = htSubs;
        this.eventsTarget = delegator;
        this.sharedProcessBA = new SharedProcessBA();
        sharedProcessBA.paused = false;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (paused) return;
        for (final Object[] q : sharedProcessBA.queued)
            handler.post(new Runnable() { public void run() { ((BA) q[0]).resumeSub((ResumableSub) q[1], (Object[]) q[2]); } });
        sharedProcessBA.queued.clear();
    }

    /** Resumes rsub now, or when its activity comes back from a pause. */
    public void resumeSub(ResumableSub rsub, Object[] result) {
        if (sharedProcessBA.activity && sharedProcessBA.paused) sharedProcessBA.queued.add(new Object[] {this, rsub, result});
        else rsub.resumeSafely(this, result);
    }
    public boolean isActivityPaused() { return sharedProcessBA.paused; }

    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored in this stub: an event always reaches its sub or a waiting
     * resumable sub even while the activity is paused. The B4A runtime instead skips events raised
     * on a paused activity unless allowDuringPause is set.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        Object[] w = takeWaiting(event, sender);
        try {
            senderHolder.set(sender);
            if (w != null) {
                ((BA) w[1]).resumeSub((ResumableSub) w[2], params);
                return null;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) return null;
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() { public void run() { raiseEvent2(sender, false, event, false, params); } });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() { public void run() { raiseEvent2(sender, true, event, throwErrorIfMissingSub, params); } });
    }

    /** The BA whose waiting subs an event raised on this BA may resume. */
    BA owner() { return eventsTarget != null || processBA == null ? this : processBA; }

    private Object[] takeWaiting(String event, Object sender) {
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            if (w[0].equals(event) && ((BA) w[1]).owner() == owner() && (w[3] == null || w[3] == sender)) {
                waiting.remove(i);
                return w;
            }
        }
        return null;
    }

    /** Parks rsub until event is raised on this module for the sender (null: any). */
    public void waitFor(String event, ResumableSub rsub, Object sender) {
        if (sender instanceof ObjectWrapper) sender = ((ObjectWrapper<?>) sender).getObject();
        event = event.toLowerCase(cul);
        if (event.equals("complete") && sender instanceof ResumableSub && ((ResumableSub) sender).completed) {
            final ResumableSub done = (ResumableSub) sender;
            final ResumableSub r = rsub;
            handler.post(new Runnable() { public void run() { resumeSub(r, new Object[] {done.returnValue}); } });
            return;
        }
        waiting.add(new Object[] {event, this, rsub, sender});
    }

    /** Ends rsub with value and raises complete for whoever waits on it. */
    public static void returnFromResumableSub(ResumableSub rsub, Object value) {
        rsub.completed = true;
        rsub.returnValue = value;
        for (int i = 0; i < waiting.size(); i++) {
            Object[] w = waiting.get(i);
            if (w[0].equals("complete") && w[3] == rsub) {
                waiting.remove(i);
                final Object[] fw = w;
                final Object v = value;
                handler.post(new Runnable() { public void run() { ((BA) fw[1]).resumeSub((ResumableSub) fw[2], new Object[] {v}); } });
                return;
            }
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + hook)) {
                try {
                    return Boolean.TRUE.equals(m.invoke(target, args));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }

    /** No module here starts an activity for a result, so there is nothing to hand it to. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void setLastException(Exception e) { processBA().lastException = e; }
    public Exception getLastException() { return processBA().lastException; }
    BA processBA() { return processBA == null ? this : processBA; }

    public static void LogInfo(String msg) { Log.i("B4A", msg); }

    public static abstract class ResumableSub {
        public int state;
        boolean completed;
        Object returnValue;

        public abstract void resume(BA ba, Object[] result) throws Exception;

        void resumeSafely(BA ba, Object[] result) {
            try {
                resume(ba, result);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public static String __b(byte[] data, int key) { return ""; }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }
    public static String ObjectToString(Object o) { return String.valueOf(o); }
    public static String NumberToString(int i) { return Integer.toString(i); }
    public static String NumberToString(long l) { return Long.toString(l); }
    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }
    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }
    public static int switchObjectToInt(Object test, Object... values) {
        if (test instanceof Number) {
            double d = ((Number) test).doubleValue();
            for (int i = 0; i < values.length; i++) if (((Number) values[i]).doubleValue() == d) return i;
            return -1;
        }
        for (int i = 0; i < values.length; i++) if (String.valueOf(values[i]).equals(String.valueOf(test))) return i;
        return -1;
    }
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
