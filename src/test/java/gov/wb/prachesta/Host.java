/*
 * Stands in for the Android system around the app under Robolectric. Each new Host resets the
 * modules' static state by reflection and starts a fresh ApiServer, then launch builds main. run
 * steps the paused main looper one task at a time, calling system between tasks: system creates
 * started services, builds activities of this package, records other intents and tears down
 * finished activities. While the app's network or database threads are busy, run waits for them
 * before it advances the clock. view, click, type, answerPermissions, answerDialog and screen act
 * on the top activity that is not finishing, as a user would.
 */
package gov.wb.prachesta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.TreeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import anywheresoftware.b4a.BA;
import server.ApiServer;

/** Plays the system's part for the start class and the tests: builds what the app starts, idles the looper, reads the screen. */
public class Host {
    /**
     * Shared by all Hosts; each new Host stops the previous server and starts a new one.
     */
    public static ApiServer server;
    /**
     * Activities in the order they were opened; index 0 is main and is never removed by system.
     */
    public final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Intents that the app sent to other packages, kept so tests can check them.
     */
    public final ArrayList<Intent> outside = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();

    /** Fresh process: the modules' statics as a new process has them. */
    public Host() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        // the IFSC look-up's fixed https address is not on this machine: https goes to a closed port here
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Drops tasks a previous test left on the app's handler so they do not run in this one.
        BA.handler.removeCallbacksAndMessages(null);
        // App.startService reaches the running Host through this field.
        current = this;
        if (server != null) server.stop();
        server = new ApiServer().start();
        // Each listed module's statics are reset to what a new process has: isFirst becomes true,
        // the other booleans false and object fields null, and fields a module lacks are skipped.
        for (String m : new String[] {"main", "starter", "registration", "thankyou", "eligibility", "notification", "firebasemessaging", "htmlviewimgdownloader", "httputils2service"}) {
            Class<?> c = Class.forName("gov.wb.prachesta." + m);
            for (String f : new String[] {"processBA", "mostCurrent", "isFirst", "processGlobalsRun", "afterFirstLayout", "previousOne"}) {
                try {
                    Field fl = c.getDeclaredField(f);
                    fl.setAccessible(true);
                    fl.set(null, fl.getType() == boolean.class ? f.equals("isFirst") : null);
                } catch (NoSuchFieldException e) {
                    // not in this module
                }
            }
        }
        for (String f : new String[] {"applicationContext", "packageName"}) {
            Field fl = BA.class.getDeclaredField(f);
            fl.set(null, null);
        }
        // The waiting list is cleared as well, so nothing queued by an earlier Host carries over.
        Field w = BA.class.getDeclaredField("waiting");
        w.setAccessible(true);
        ((ArrayList<?>) w.get(null)).clear();
    }

    public main launch() {
        // setup takes main through create, start and resume, and the short run then lets its
        // posted startup work proceed.
        activities.add(Robolectric.buildActivity(main.class).setup());
        run(100);
        return main.mostCurrent;
    }

    public Activity current() {
        // Walks from the newest activity down and skips any that is finishing, so a just-closed
        // screen is never returned.
        for (int i = activities.size() - 1; i >= 0; i--)
            if (!activities.get(i).get().isFinishing()) return activities.get(i).get();
        return null;
    }

    /** The application under the host: a service that the app starts is created next on the main looper, as the system does. */
    public static class App extends Application {
        @Override
        public android.content.ComponentName startService(Intent service) {
            android.content.ComponentName c = super.startService(service);
            // Posting to the front of the queue creates the service before any app task already
            // queued, much as a service starts before later messages.
            BA.handler.postAtFrontOfQueue(() -> {
                try {
                    current.services();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            return c;
        }
    }

    static Host current;

    void services() throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> c = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            // A service whose processBA is already set is treated as running: only a new instance
            // is built, with no create or start command.
            if (c.getField("processBA").get(null) != null) {
                Robolectric.buildService(c, i).get();
                continue;
            }
            org.robolectric.android.controller.ServiceController<? extends Service> sc = Robolectric.buildService(c, i).create();
            if (c == starter.class) {
                // The address and key are set after create and before startCommand, so starter's
                // start work already talks to the test server.
                starter._api_url = server.url();
                starter._api_key = ApiServer.KEY;
            }
            sc.startCommand(0, 0);
        }
    }

    /** Creates the services and activities that the app started; the others are recorded as opened outside. */
    void system() throws Exception {
        services();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(app.getPackageName())) {
                Activity cur = current();
                // The activity underneath is paused and stopped before the new one is set up,
                // matching the lifecycle order the app expects.
                if (cur != null) activities.get(activities.size() - 1).pause().stop();
                activities.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) outside.add(i);
        }
        // Finishing activities are removed from the top down. When the removed one was on top (its
        // index now equals the list size), the one below is restarted and resumed.
        for (int i = activities.size() - 1; i > 0; i--) {
            if (activities.get(i).get().isFinishing()) {
                activities.remove(i).pause().stop().destroy();
                if (i == activities.size()) activities.get(i - 1).restart().resume();
            }
        }
    }

    /** Lets ms of app time pass, one task at a time, with the system's part and the network threads in between. */
    public void run(long ms) {
        try {
            org.robolectric.shadows.ShadowPausedLooper l = (org.robolectric.shadows.ShadowPausedLooper) shadowOf(Looper.getMainLooper());
            for (long end = SystemClock.uptimeMillis() + ms; ; ) {
                system();
                // One queued task runs per step, so system sees anything that task started before
                // the next task runs.
                if (!l.isIdle()) {
                    l.runOneTask();
                    continue;
                }
                // Time is checked only when the looper is idle, so tasks already due still run
                // after the budget ends.
                long now = SystemClock.uptimeMillis(), next = l.getNextScheduledTaskTime().toMillis();
                if (now >= end) break;
                // Worker threads get up to 30 seconds of real time to finish before app time moves
                // on, so their results are posted at the right app time.
                for (long stop = System.currentTimeMillis() + 30000; working() && System.currentTimeMillis() < stop; ) Thread.sleep(2);
                // Steps by at most 10 ms, the time left, or the gap to the next task. For example,
                // with now 1000, end 1300 and the next task at 1004, the step is 4 ms. When the
                // next task is not later than now, the gap is taken as 10.
                ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(Math.min(10, end - now), next > now ? next - now : 10)));
                Thread.sleep(1);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** True while the app's network or database work runs on its own threads. */
    static boolean working() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // A thread with a default Thread-N name and no stack frames counts as busy, as does
            // any thread with a frame in the HTTP service or the SQL library.
            if (t.getValue().length == 0 && t.getKey().getName().matches("Thread-\\d+")) return true;
            for (StackTraceElement e : t.getValue())
                if (e.getClassName().startsWith("gov.wb.prachesta.httputils2service") || e.getClassName().startsWith("anywheresoftware.b4a.sql.SQL")) return true;
        }
        return false;
    }

    public View view(String name) throws Exception {
        Activity a = current();
        // The view is found through the activity's public field named "_" plus the designer name,
        // and the wrapper's getObject returns the Android view.
        Object w = a.getClass().getField("_" + name).get(a);
        return (View) w.getClass().getMethod("getObject").invoke(w);
    }

    public void click(String name) throws Exception {
        view(name).performClick();
        run(300);
    }

    public void type(String name, String text) throws Exception {
        ((EditText) view(name)).setText(text);
        run(300);
    }

    /** Answers the last permission request as the user would. */
    public void answerPermissions(boolean grant) {
        Activity a = current();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Does nothing when no request is pending. When granting, the permissions are granted on
        // the application as well, so later permission checks pass; the same result is sent for
        // every permission asked.
        if (r == null) return;
        if (grant) grantAll();
        int[] res = new int[r.requestedPermissions.length];
        java.util.Arrays.fill(res, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
        run(300);
    }

    public void grantAll() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none, so tests can assert that no dialog is open.
        return d != null && d.isShowing() ? d : null;
    }

    public void answerDialog(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        run(300);
    }

    /** The texts that the screen shows, top to bottom, then the dialog on top. */
    public String screen() {
        TreeMap<Long, String> lines = new TreeMap<>();
        View root = current().getWindow().getDecorView();
        // The root's height is the cut-off, so views placed below the window's bottom are left
        // out.
        collect(root, lines, root.getHeight());
        StringBuilder sb = new StringBuilder();
        for (String s : lines.values()) sb.append(s).append('\n');
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            sb.append("[dialog] ");
            // The dialog is collected with no cut-off and its texts are joined on one line after
            // the [dialog] marker.
            collect(d.getWindow().getDecorView(), lines = new TreeMap<>(), Integer.MAX_VALUE);
            sb.append(String.join(" / ", lines.values())).append('\n');
        }
        return sb.toString();
    }

    private void collect(View v, TreeMap<Long, String> lines, int bottom) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // A hidden view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE || xy[1] >= bottom) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint in parentheses, and buttons are wrapped in
            // brackets.
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (v instanceof Button) s = "[" + s + "]";
            // The key orders lines by y, then x, with the count of lines so far (mod 10) as the
            // last digit. For example, y 40, x 16 and three earlier lines give 40 * 100000 + 160 +
            // 3 = 4000163.
            if (!s.isEmpty()) lines.put((long) xy[1] * 100000 + xy[0] * 10L + lines.size() % 10, s.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), lines, bottom);
    }
}
