/*
 * Service that downloads a list of image addresses into the starter's storage cache directory and
 * skips files already there. Its start-up matches the messaging service: one process BA, then the
 * process globals, then service_create and service_start through the starter helper. Download runs
 * a resumable state machine that waits on each HTTP job in turn and completes with true only when
 * every needed download succeeded. Files are named by the last path segment, which is how the
 * eligibility screen's image getter finds them.
 */
package gov.wb.prachesta;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;

public class htmlviewimgdownloader extends Service{
    static htmlviewimgdownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return htmlviewimgdownloader.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "gov.wb.prachesta", "gov.wb.prachesta.htmlviewimgdownloader");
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
			processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.htmlviewimgdownloader", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (htmlviewimgdownloader) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (htmlviewimgdownloader) Create **");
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
    	BA.LogInfo("** Service (htmlviewimgdownloader) Start **");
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
        BA.LogInfo("** Service (htmlviewimgdownloader) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public Common __c = null;
public starter _starter = null;
public static String  _process_globals() throws Exception{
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
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * The state machine starts at once and its wrapper is returned, so a caller waits on its complete
 * event for the Boolean result.
 */
public static Common.ResumableSubWrapper  _download(List _imgsrcs) throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(null,_imgsrcs);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(htmlviewimgdownloader parent,List _imgsrcs) {
this.parent = parent;
this._imgsrcs = _imgsrcs;
}
htmlviewimgdownloader parent;
List _imgsrcs;
String _src = "";
String _dir = "";
String _filename = "";
httpjob _job = null;
java.io.OutputStream _out = null;
boolean _ok = false;
List group1;
int index1;
int groupLen1;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// parent is null, but mostCurrent is static, so this reads the class field.
_dir = parent.mostCurrent._starter._storagedir+"/cache";
// Starts true; a failed download sets it false, yet the loop still tries the remaining sources.
_ok = Common.True;
if (true) break;

case 1:
this.state = 12;
group1 = _imgsrcs;
index1 = 0;
// Size is read once; state 13 tests the index, 14 advances it and 12 ends. An empty list goes
// straight to 12 and completes with true.
groupLen1 = group1.getSize();
this.state = 13;
if (true) break;

case 13:
this.state = 12;
if (index1 < groupLen1) {
this.state = 3;
_src = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 14:
this.state = 13;
index1 = index1 + 1;
if (true) break;

case 3:
this.state = 4;
// Everything after the last "/" becomes the file name: "/img/a.png" gives "a.png", so two sources
// with the same last segment share one cached file.
_filename = _src.substring(_src.lastIndexOf("/")+1);
if (true) break;

case 4:
this.state = 11;
// An existing file jumps to state 11, so no job is created or released for it.
if (Common.Not(File.Exists(_dir,_filename))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,"",htmlviewimgdownloader.getObject());
_job._download(_src);
// When jobdone is raised for this job, WaitFor resumes the machine at state 15 with the finished
// job.
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 15;
return;
case 15:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 10;
if (_job.Success) { 
this.state = 9;
}else { 
this.state = 16;
}if (true) break;

case 16:
this.state = 10;
_ok = Common.False;
if (true) break;

case 9:
this.state = 10;
// The whole response is written in one call to the cache file for this source.
_out = new java.io.FileOutputStream(new java.io.File(_dir,_filename));
_out.write(_job._getbytes());
_out.close();
if (true) break;

case 10:
this.state = 11;
// The job is released after both success and failure, since states 9 and 16 both lead here.
_job._release();
if (true) break;

case 11:
this.state = 14;
if (true) break;

case 12:
this.state = -1;
// The waiting caller resumes with _ok: true only if no download failed.
Common.ReturnFromResumableSub(this, _ok);
return;

            }
        }
    }
}
}
