/*
 * Android service that receives Firebase messages through a message wrapper and subscribes it to a
 * topic. onCreate builds the process BA once per process, runs main's process globals, and raises
 * service_create, which initializes _fm with the event prefix "fm". Start requests pass through
 * the starter helper and end in service_start, which stops automatic foreground mode.
 * _subscribetotopics uses _fm, so service_create must have run before it is called.
 */
package gov.wb.prachesta;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class firebasemessaging extends Service{
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so this setup runs only for the first creation in a process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "gov.wb.prachesta", "gov.wb.prachesta.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // main's initializeProcessGlobals is called by reflection so the process globals
                // are set before this service's subs run; any failure is rethrown and aborts
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.firebasemessaging", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The older start callback is routed through onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper accepts the start, the runnable given to it calls handleStart; otherwise
    	// a runnable is queued that raises service_create, handles the start and then removes
    	// itself from the wait list.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: after the system kills the service it is not restarted until a new
		// start request arrives.
		return Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped only when service_start declares a parameter, so the call
    		// matches the sub's signature.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public Common __c = null;
public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String _topic = "";
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
// "general" is the only topic, and _subscribetotopics subscribes to it.
_topic = "general";
return "";
}
public static String  _service_create() throws Exception{
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic(_topic);
return "";
}
}
