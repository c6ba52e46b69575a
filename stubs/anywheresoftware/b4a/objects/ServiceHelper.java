// Stand-in for the B4A runtime's ServiceHelper: service plumbing, and the starter service that comes up before the first activity.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) { }
    public static void init() { }
    /** Services here never go to the foreground by themselves, so there is nothing to stop. */
    public void StopAutomaticForeground() { }

    public static class StarterHelper {
        static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        /** True when the starter already runs; else it is started and waitForLayout runs once it is created. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            Class<?> starter;
            try {
                starter = Class.forName(BA.packageName + ".starter");
                if (starter.getField("processBA").get(null) != null) return true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            waitForLayouts.add(waitForLayout);
            activity.startService(new Intent(activity, starter));
            return false;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> cls) {
            context.startService(intent);
        }

        public static void runWaitForLayouts() {
            for (Runnable r : waitForLayouts) BA.handler.post(r);
            waitForLayouts.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) { BA.handler.post(r); }
        public static void removeWaitForLayout() { }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            if (intent != null && intent.hasExtra("b4a_internal_intent")) intent = (Intent) intent.getParcelableExtra("b4a_internal_intent");
            return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
        }
    }
}
