/*
 * An Android service that runs httpjob requests. On first creation it builds one process-wide BA
 * and runs main's process globals, and it forwards create, start and destroy as service_ events.
 * _submitjob runs each job on a new thread: it opens the job's link, sends the post bytes when
 * there are any, stores the body and the success flag on the job, and calls _complete to notify
 * the target.
 */
package gov.wb.prachesta;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class httputils2service extends Service{
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // processBA is static, so this setup runs once per process even if the service is created
        // again.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "gov.wb.prachesta", "gov.wb.prachesta.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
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
			processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.httputils2service", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (httputils2service) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns true, it is given handleStart to run. When it
    	// returns false, a Runnable is queued until layout; that Runnable un-pauses processBA,
    	// raises service_create, handles the start and removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// service_start is raised only if it is in the sub table. When that sub takes a parameter,
    	// the intent is wrapped first.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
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
        BA.LogInfo("** Service (httputils2service) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public Common __c = null;
public static int _timeout = 0;
public static String  _process_globals() throws Exception{
// Used for both the connect timeout and the read timeout of every job, in milliseconds.
_timeout = (int) (30000);
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
// the request runs on its own thread; the job then raises JobDone on its target
public static String  _submitjob(final httpjob _job) throws Exception{
// Each call starts its own thread, so jobs run concurrently and _submitjob returns before its
// request is sent.
new Thread(new Runnable() {
public void run() {
try {
java.net.HttpURLConnection _c = (java.net.HttpURLConnection) new java.net.URL(_job._link).openConnection();
_c.setConnectTimeout(_timeout);
_c.setReadTimeout(_timeout);
// A job with post bytes becomes a POST with a fixed-length body and its stored content type. A job
// without them keeps the connection's default method, GET.
if (_job._postbytes != null) {
_c.setRequestMethod("POST");
_c.setDoOutput(true);
_c.setRequestProperty("Content-Type",_job._contenttype);
_c.setFixedLengthStreamingMode(_job._postbytes.length);
java.io.OutputStream _out = _c.getOutputStream();
_out.write(_job._postbytes);
_out.close();
}
int _code = _c.getResponseCode();
// For a status of 400 or more the body is read from the error stream. If that stream is null, the
// body stays empty.
java.io.InputStream _in = _code >= 400 ? _c.getErrorStream() : _c.getInputStream();
java.io.ByteArrayOutputStream _body = new java.io.ByteArrayOutputStream();
if (_in != null) {
byte[] _buf = new byte[8192];
for (int _n; (_n = _in.read(_buf)) > 0;) _body.write(_buf,0,_n);
_in.close();
}
_job._bytes = _body.toByteArray();
// Integer division by 100 keeps only 2xx codes as success: 204 gives 2, while 404 gives 4.
_job.Success = _code/100 == 2;
if (!_job.Success) {
_job.ErrorInfo.response = _job.GetResult();
}
} catch (Exception e) {
// An exception such as a timeout marks the job as failed, and _complete below still runs so the
// target gets jobdone.
_job.Success = false;
}
try {
_job._complete();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}).start();
return "";
}
}
