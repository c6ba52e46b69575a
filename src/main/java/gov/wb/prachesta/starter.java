/*
 * Runs as the app's process-wide Android service. On first creation it builds the shared
 * processBA, then raises service_create and service_start into the static subs below. It holds
 * process globals such as the API base, the SQLite database copied from the assets, the key-value
 * store and the language code. Lookup helpers turn district, block, assembly, gp, municipality and
 * ward names into codes. Loaders are resumable state machines that each wait on one HTTP job or
 * async query, then push results to the main, registration, eligibility, thankyou or notification
 * activities through CallSubNew2. _process_globals must construct _database before _copydatabase
 * opens it, and _service_create must set _storagedir before _service_start opens the key-value
 * store there.
 */
package gov.wb.prachesta;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.keyvaluestore;

import java.lang.reflect.Method;

public class starter extends Service{
	/**
	 * Receiver that forwards broadcasts to this service. Any incoming intent is packed under the
	 * b4a_internal_intent extra of a new intent aimed at starter, and the start goes through
	 * ServiceHelper.StarterHelper.startServiceFromReceiver instead of a direct startService call.
	 */
	public static class starter_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            Intent in = new Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
        }

    }
    /**
     * Last created instance of this service. It is static, so the resumable subs, which are built
     * with a null parent, can still reach the activity handles and _service through it.
     */
    static starter mostCurrent;
	/**
	 * Static and kept for the life of the process. It is created once in onCreate and reused when
	 * the service is created again, so the work done at its creation runs only once per process.
	 */
	public static BA processBA;
    /**
     * Helper bound to this service instance. It is passed to the shell-mode CREATE event and to
     * handleStartIntent, and _service_start calls StopAutomaticForeground on it.
     */
    private ServiceHelper _service;
    /**
     * Class token passed to every httpjob._initialize below as the event target of the job.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's
        // initializeProcessGlobals and loads the sub table. Later creations skip the whole block
        // and reuse what is already there.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "gov.wb.prachesta", "gov.wb.prachesta.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The method is found by name from the package name plus .main and invoked
                // statically with no arguments. Any reflection failure, such as a missing method,
                // aborts service creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs from this class. handleStart later looks up service_start in
            // that table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        // Set on every creation, so processBA refers to the live instance even when processBA
        // itself was kept from an earlier instance.
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.starter", processBA, _service, Common.Density);
		}
        // service_create is raised only after the paused flag is cleared, and before the oncreate
        // hook and runWaitForLayouts.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Legacy start entry point. It forwards to onStartCommand with flags and startId of 0,
		// which are used there only as hook arguments.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If the helper returns true, nothing more is done here, and the runnable handed to it is
    	// what calls handleStart. Otherwise a runnable is queued with addWaitForLayout. When it
    	// runs, it clears the paused flag, raises service_create a second time, handles the start
    	// and then calls removeWaitForLayout.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        // The onstartcommand hook runs on both paths, after the start has been handled or queued.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android does not recreate the service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
        // Raises service_taskremoved, whose sub below does nothing.
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Handles the start only when a service_start sub was loaded. If it declares a parameter, the
     * starting intent is wrapped by handleStartIntent and passed along; if it declares none, the
     * event is raised bare. Either signature therefore works.
     */
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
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
        // Only logs. No service_destroy event is raised, so _service_destroy is not called from
        // here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported: a null binder is returned.
        return null;
    }

public Common __c = null;
/**
 * Recreated in _service_create, where it supplies the external storage folder.
 */
public static RuntimePermissions _permissions = null;
/**
 * API base for every endpoint below. Paths such as api/public/genOtp are appended directly, so the
 * value must end with a slash for the URLs to be well formed.
 */
public static String _api_url = "";
/**
 * Used as the key for the encrypted reads of user_phone and lang from _keyvaluestore.
 */
public static String _api_key = "";
public static String _networkerror = "";
/**
 * Theme color set in _process_globals from RGB 94, 197, 255; _accentcolor uses 4, 45, 152.
 */
public static int _primarycolor = 0;
public static int _accentcolor = 0;
public static StringUtils _stringutils = null;
/**
 * Opened in _service_start on a file named database under _storagedir. CheckIfSubmitted and
 * LoadNotification read the encrypted phone number from it.
 */
public static keyvaluestore _keyvaluestore = null;
/**
 * Filled in _service_create. _service_start depends on it already holding the external folder.
 */
public static String _storagedir = "";
public static Accessibility _accessibility = null;
/**
 * User font scale, read from Accessibility in _service_create.
 */
public static float _fontscale = 0f;
public static CSBuilder _cs = null;
public static String _pendingtext = "";
public static int _counter = 0;
public static FirebaseAnalyticsWrapper _analytics = null;
/**
 * Starts with the value from _process_globals and is replaced in _service_start when a lang entry
 * is stored. Every getCms request sends it as the lang query parameter.
 */
public static String _languagecode = "";
public static fileprovider _fileprovider = null;
public static localizator _localizator = null;
/**
 * Cache for the checkVersion response. An empty string means not fetched yet, and CheckVersion
 * then goes to the network instead of replaying this value.
 */
public static String _appversion = "";
public dateutils _dateutils = null;
/**
 * These activity and module handles are reached through mostCurrent. Only their getObject() is
 * used here, as the target of IsPaused, CallSubNew2 and CallSubDelayed.
 */
public main _main = null;
public registration _registration = null;
public thankyou _thankyou = null;
public eligibility _eligibility = null;
public firebasemessaging _firebasemessaging = null;
public htmlviewimgdownloader _htmlviewimgdownloader = null;
public locationchecker _locationchecker = null;
public notification _notification = null;
public httputils2service _httputils2service = null;
/**
 * Constructed in _process_globals and opened in _copydatabase. Every code lookup and every SQL
 * loader queries it, so no lookup may run before _service_create.
 */
public static SQL _database = null;
public static boolean  _application_error(B4AException _error, String _stacktrace) throws Exception{
return true;
}
/**
 * Two-step lookup. The district name gives district_code, which then limits the assembly name to
 * rows of that district, so equal assembly names in different districts cannot collide.
 */
public static String  _assembly_code(String _district,String _assembly) throws Exception{
String _d_code = "";
String _a_code = "";
_d_code = _database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_district});
_a_code = _database.ExecQuerySingleResult2("SELECT assembly_code FROM assembly where assembly_name = ? and district_code = ?",new String[]{_assembly,_d_code});
return _a_code;
}
/**
 * Same two-step pattern as _assembly_code, against the block table.
 */
public static String  _block_code(String _district,String _block) throws Exception{
String _d_code = "";
String _b_code = "";
_d_code = _database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_district});
_b_code = _database.ExecQuerySingleResult2("SELECT block_code FROM block where block_name = ? and district_code = ?",new String[]{_block,_d_code});
return _b_code;
}
/**
 * Every async wrapper here follows one pattern. It builds the state machine with a null parent,
 * resumes it once so it runs up to its first WaitFor, and returns it wrapped so callers can wait
 * for the value later passed to ReturnFromResumableSub.
 */
public static Common.ResumableSubWrapper  _checkifsc(String _code) throws Exception{
ResumableSub_checkIFSC rsub = new ResumableSub_checkIFSC(null,_code);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Empty body. Completed jobs are taken by the resumable subs that wait on jobdone with the job as
 * sender.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static Common.ResumableSubWrapper  _checkifsubmitted() throws Exception{
ResumableSub_CheckIfSubmitted rsub = new ResumableSub_CheckIfSubmitted(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _checkversion() throws Exception{
ResumableSub_CheckVersion rsub = new ResumableSub_CheckVersion(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Single lookup from district name to district_code. LoadAssembly, LoadBlock and LoadMunicipality
 * repeat this query inline.
 */
public static String  _district_code(String _district) throws Exception{
String _d_code = "";
_d_code = _database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_district});
return _d_code;
}
public static Common.ResumableSubWrapper  _genotp(String _phone,String _code) throws Exception{
ResumableSub_genOtp rsub = new ResumableSub_genOtp(null,_phone,_code);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads this package's signing certificate through reflection on the PackageManager, hashes its
 * bytes with SHA-256 and formats the hex digest as colon-separated pairs of hex digits.
 */
public static String  _getcertificatefingerprint() throws Exception{
JavaObject _context = null;
JavaObject _pm = null;
Object[] _signatures = null;
JavaObject _signature = null;
byte[] _digest = null;
String _fingerprint = "";
StringBuilderWrapper _sb = null;
int _i = 0;
_context = new JavaObject();
_context.InitializeContext(processBA);
_pm = _context.RunMethodJO("getPackageManager",(Object[])(Common.Null));
// The signatures field is an array. Only element 0 is used below, so any further signers are
// ignored.
_signatures = (Object[])(_pm.RunMethodJO("getPackageInfo",new Object[]{(Object)(B4AApplication.getPackageName()),(Object)(android.content.pm.PackageManager.GET_SIGNATURES)}).GetField("signatures"));
_signature = new JavaObject();
_signature.setObject(_signatures[(int) (0)]);
// The digest covers the certificate's full encoded bytes from toByteArray, not the signature over
// the package.
_digest = new CipherWrapper.MessageDigestWrapper().GetMessageDigest((byte[])(_signature.RunMethod("toByteArray",(Object[])(Common.Null))),"SHA-256");
_fingerprint = new ByteConverter().HexFromBytes(_digest);
_sb = new StringBuilderWrapper();
_sb.Initialize();
// two hex digits per byte, separated by colons
{
final int step8 = 2;
// The loop steps two characters at a time. A SHA-256 digest is 32 bytes, or 64 hex characters, so
// limit8 is 62 and _i takes 0, 2, …, 62: 32 pairs.
final int limit8 = (int) (_fingerprint.length()-2);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_sb.Append(BA.ObjectToString(_fingerprint.charAt(_i))).Append(BA.ObjectToString(_fingerprint.charAt((int) (_i+1)))).Append(":");
}
}
;
// Removes the colon appended after the last pair. 32 pairs of three characters give 96 characters,
// and 95 remain.
_sb.Remove(_sb.getLength()-1,_sb.getLength());
return _sb.ToString();
}
/**
 * Three chained lookups. The district name gives district_code, the block name within that
 * district gives block_code, and the gp name within that block gives gp_code.
 */
public static String  _gp_code(String _district,String _block,String _gp) throws Exception{
String _d_code = "";
String _b_code = "";
String _g_code = "";
_d_code = _database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_district});
_b_code = _database.ExecQuerySingleResult2("SELECT block_code FROM block where block_name = ? and district_code = ?",new String[]{_block,_d_code});
_g_code = _database.ExecQuerySingleResult2("SELECT gp_code FROM gp where gp_name = ? and block_code = ?",new String[]{_gp,_b_code});
return _g_code;
}
public static Common.ResumableSubWrapper  _loadassembly(String _district) throws Exception{
ResumableSub_LoadAssembly rsub = new ResumableSub_LoadAssembly(null,_district);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Empty body. The SQL loaders receive query results by waiting on sql_querycomplete with their own
 * sender filter.
 */
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _results) throws Exception{
}
public static Common.ResumableSubWrapper  _loadblock(String _district) throws Exception{
ResumableSub_LoadBlock rsub = new ResumableSub_LoadBlock(null,_district);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loaddistrict() throws Exception{
ResumableSub_LoadDistrict rsub = new ResumableSub_LoadDistrict(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadgp(String _district,String _block) throws Exception{
ResumableSub_LoadGP rsub = new ResumableSub_LoadGP(null,_district,_block);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Copies master.db from the assets into internal storage, then opens the internal copy. The false
 * argument means the file is not created when missing, which the preceding copy makes unnecessary.
 * It runs on each service creation.
 */
public static String  _copydatabase() throws Exception{
File.Copy(File.getDirAssets(),"master.db",File.getDirInternal(),"master.db");
_database.Initialize(File.getDirInternal(),"master.db",false);
return "";
}
public static Common.ResumableSubWrapper  _loadmunicipality(String _district) throws Exception{
ResumableSub_LoadMunicipality rsub = new ResumableSub_LoadMunicipality(null,_district);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadnotification() throws Exception{
ResumableSub_LoadNotification rsub = new ResumableSub_LoadNotification(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadregistrationinfo() throws Exception{
ResumableSub_LoadRegistrationInfo rsub = new ResumableSub_LoadRegistrationInfo(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadterms() throws Exception{
ResumableSub_LoadTerms rsub = new ResumableSub_LoadTerms(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadthankyouinfo() throws Exception{
ResumableSub_LoadThankyouInfo rsub = new ResumableSub_LoadThankyouInfo(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static Common.ResumableSubWrapper  _loadward(String _municipality) throws Exception{
ResumableSub_LoadWard rsub = new ResumableSub_LoadWard(null,_municipality);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _municipality_code(String _municipality) throws Exception{
String _m_code = "";
_m_code = _database.ExecQuerySingleResult2("SELECT municipality_code FROM municipality where municipality_name = ?",new String[]{_municipality});
return _m_code;
}
/**
 * Sets every process global to its starting value. _database is only constructed here and stays
 * closed until _copydatabase.
 */
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
// The API base, API key, network error text and default language come from BA.__b calls.
_api_url = BA.__b(new byte[]{}, 621231);
_api_key = BA.__b(new byte[]{}, 262521);
_networkerror = BA.__b(new byte[]{}, 348110);
_primarycolor = Colors.RGB((int) (94),(int) (197),(int) (255));
_accentcolor = Colors.RGB((int) (4),(int) (45),(int) (152));
_stringutils = new StringUtils();
_keyvaluestore = new keyvaluestore();
_storagedir = "";
_accessibility = new Accessibility();
_fontscale = (float) (0);
_cs = new CSBuilder();
_pendingtext = "";
_counter = (int) (0);
_analytics = new FirebaseAnalyticsWrapper();
_languagecode = BA.__b(new byte[]{}, 938133);
_fileprovider = new fileprovider();
_localizator = new localizator();
_appversion = "";
_database = new SQL();
return "";
}
/**
 * Order matters here. The lookup database must be copied and opened before any loader runs, and
 * _storagedir set below is needed by _service_start. SubscribeToTopics goes through
 * CallSubDelayed, so it runs after this sub has returned.
 */
public static String  _service_create() throws Exception{
_localizator._initialize(processBA,File.getDirAssets(),"lang.db");
_copydatabase();
_fileprovider._initialize(processBA);
_analytics.Initialize();
// The font scale is read once per service creation and cached in _fontscale.
_fontscale = (float) (_accessibility.GetUserFontScale());
_permissions = new RuntimePermissions();
// With an empty subfolder argument, the app's default external folder itself is returned, and a
// cache folder is then made inside it.
_storagedir = _permissions.GetSafeDirDefaultExternal("");
File.MakeDir(_storagedir,"/cache");
Common.CallSubDelayed(processBA,(Object)(mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Opens the key-value store file named database in _storagedir. It must run after _service_create
 * has set that folder.
 */
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
_keyvaluestore._initialize(processBA,_storagedir,"database");
// Only a stored lang entry overrides the default. It is decrypted with _api_key, so a value
// written with another key would not read back.
if (_keyvaluestore._containskey("lang")) {
_languagecode = BA.ObjectToString(_keyvaluestore._getencrypted("lang",_api_key));
 };
// Called at the end of every start, after the language has been loaded.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * The sub-district code comes from a column of the municipality row itself, so no second query is
 * needed, unlike _ward_code.
 */
public static String  _sub_district_code(String _municipality) throws Exception{
String _d_code = "";
_d_code = _database.ExecQuerySingleResult2("SELECT sub_district_code FROM municipality where municipality_name = ?",new String[]{_municipality});
return _d_code;
}
/**
 * The caller's map is posted unchanged. Unlike genOtp and the phone-based requests, no field is
 * encrypted here by customfunctions.
 */
public static Common.ResumableSubWrapper  _submitdata(Map _data) throws Exception{
ResumableSub_SubmitData rsub = new ResumableSub_SubmitData(null,_data);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Municipality name to municipality_code, then the ward name within that municipality to ward_code
 * from municipality_ward.
 */
public static String  _ward_code(String _municipality,String _ward) throws Exception{
String _m_code = "";
String _w_code = "";
_m_code = _database.ExecQuerySingleResult2("SELECT municipality_code FROM municipality where municipality_name = ?",new String[]{_municipality});
_w_code = _database.ExecQuerySingleResult2("SELECT ward_code FROM municipality_ward where ward_name = ? and municipality_code = ?",new String[]{_ward,_m_code});
return _w_code;
}
/**
 * Looks up a bank code over HTTP. State 0 starts the download and suspends, 7 takes the finished
 * job, 1 branches on Success, 3 or 5 set the result, and 6 releases the job and returns. The
 * response body is returned on success, an empty string on failure.
 */
public static class ResumableSub_checkIFSC extends BA.ResumableSub {
public ResumableSub_checkIFSC(starter parent,String _code) {
this.parent = parent;
this._code = _code;
}
starter parent;
String _code;
httpjob _job = null;
/**
 * Each call runs the switch until a return. Where a case ends with 'if (true) break', only the
 * switch is left, and the while loop dispatches the newly set state in the same call.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job = new httpjob();
// The job is given an empty name. Completion is matched by the job object passed to WaitFor, not
// by name.
_job._initialize(processBA,"",starter.getObject());
// The code is appended to the lookup path as given, with no encoding.
_job._download("https://ifsc.razorpay.com/"+_code);
// Suspends here. When jobdone fires with this job as sender, resume is called again with state 7
// and the job in result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 7;
return;
case 7:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 6;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// _code is reused to hold the result, so the original code is no longer available after this
// point.
_code = _job.GetResult();
 if (true) break;

case 5:
this.state = 6;
_code = "";
 if (true) break;

case 6:
this.state = -1;
// The job is released on both branches before the result is handed back.
_job._release();
Common.ReturnFromResumableSub(this, _code);
return;

            }
        }
    }
}
/**
 * Posts the stored phone number, encrypted, to checkIfSubmitted. It returns the response body, or
 * an empty string after telling main and registration of a network error.
 */
public static class ResumableSub_CheckIfSubmitted extends BA.ResumableSub {
public ResumableSub_CheckIfSubmitted(starter parent) {
this.parent = parent;
}
starter parent;
String _data = "";
httpjob _job = null;
customfunctions _fnc = null;
String _phone = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_data = "";
_fnc = new customfunctions();
_fnc._initialize(processBA);
_job = new httpjob();
_job._initialize(processBA,"CheckIfSubmitted",starter.getObject());
// The phone number is read encrypted with _api_key, so _service_start must already have opened
// _keyvaluestore.
_phone = BA.ObjectToString(_keyvaluestore._getencrypted("user_phone",_api_key));
// The body map has a single phone entry: the UTF-8 bytes of the number passed through
// customfunctions' _encryptpayload.
_job._postdata(_api_url+"api/public/checkIfSubmitted",Common.createMap(new Object[] {(Object)("phone"),(Object)(_fnc._encryptpayload(_phone.getBytes("UTF8")))}),(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 7;
return;
case 7:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 6;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_data = _job.GetResult();
 if (true) break;

case 5:
this.state = 6;
// Unlike the data pushes in the other subs, these error calls are not guarded by IsPaused. Both
// activities receive NetworkError with False.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"NetworkError",(Object)(Common.False));
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 6:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _data);
return;

            }
        }
    }
}
/**
 * Reports the app version to main and registration. With nothing cached it downloads the value and
 * returns the job's Success. With a cached value it skips the network, pushes that value and
 * returns True.
 */
public static class ResumableSub_CheckVersion extends BA.ResumableSub {
public ResumableSub_CheckVersion(starter parent) {
this.parent = parent;
}
starter parent;
httpjob _job = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 34;
// Branch point: an empty _appversion leads to the download in state 3, anything else to the cached
// path starting at state 21.
if (parent._appversion.equals("")) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
_job = new httpjob();
_job._initialize(processBA,"CheckVersion",starter.getObject());
// The current time is appended as the query string, so each check uses a different URL.
_job._download(parent._api_url+"api/public/checkVersion?"+BA.NumberToString(DateTime.getNow()));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 35;
return;
case 35:
this.state = 4;
_job = (httpjob) result[0];
 if (true) break;

case 4:
this.state = 19;
// There is no else branch. On failure the machine jumps straight to 19, notifies no one and
// returns False. _appversion stays empty, so the next call tries the network again.
if (_job.Success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// The body is cached before any activity is notified, so later calls take the cached path even if
// both activities are paused now.
parent._appversion = _job.GetResult();
if (true) break;

case 7:
this.state = 12;
// Each activity is told only when it is not paused. A paused main or registration simply misses
// this version push.
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._main.getObject()))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"update",(Object)(_job.GetResult()));
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"update",(Object)(_job.GetResult()));
 if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 34;
_job._release();
// Returns the download's Success, which is always true on this path because failures skip states 6
// to 18.
Common.ReturnFromResumableSub(this, _job.Success);
return;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._main.getObject()))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
// Cached path: the same update call as in state 9, fed from _appversion instead of the response.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"update",(Object)(parent._appversion));
 if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"update",(Object)(parent._appversion));
 if (true) break;

case 33:
this.state = 34;
Common.ReturnFromResumableSub(this, Common.True);
return;

case 34:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Asks the server to generate an OTP. Phone and code are each encrypted separately into the posted
 * map. On failure only main is told of the network error. The job's Success is returned.
 */
public static class ResumableSub_genOtp extends BA.ResumableSub {
public ResumableSub_genOtp(starter parent,String _phone,String _code) {
this.parent = parent;
this._phone = _phone;
this._code = _code;
}
starter parent;
String _phone;
String _code;
httpjob _job = null;
customfunctions _fnc = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_fnc = new customfunctions();
_fnc._initialize(processBA);
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
// Two encrypted entries, phone and code, each built from the UTF-8 bytes of the argument.
_job._postdata(parent._api_url+"api/public/genOtp",Common.createMap(new Object[] {(Object)("phone"),(Object)(_fnc._encryptpayload(_phone.getBytes("UTF8"))),(Object)("code"),(Object)(_fnc._encryptpayload(_code.getBytes("UTF8")))}),(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 4;
// Only the failure case has a branch. On success nothing is called and the machine moves straight
// to releasing the job.
if (_job.Success==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 4:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
/**
 * Lists the assembly names of one district. The district code is resolved synchronously, then the
 * sorted names are read with an async query and sent to registration's setAssembly. A failed query
 * calls NetworkError with False instead. Both paths return True.
 */
public static class ResumableSub_LoadAssembly extends BA.ResumableSub {
public ResumableSub_LoadAssembly(starter parent,String _name) {
this.parent = parent;
this._name = _name;
}
starter parent;
String _name;
String _code = "";
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_code = parent._database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_name});
// ExecQueryAsync returns a sender object under the SQL event prefix. Waiting on sql_querycomplete
// with that sender resumes the machine with success in result[0] and the result set in result[1].
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT assembly_name FROM assembly where district_code = ? ORDER BY assembly_name",Common.ArrayToList(new String[]{_code}));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
// Rows are read one per pass. The state is preset to 7; a row switches it to 6 and breaks out of
// the while, case 6 adds column 0 and returns to 4. When NextRow is false the state stays 7 and
// the cursor is closed. Three rows mean three trips through 6.
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
// The list is delivered only if registration is not paused. Otherwise it is dropped, yet True is
// still returned.
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setAssembly",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Same flow as LoadAssembly, reading sorted block names of the district and delivering them to
 * registration's setBlock.
 */
public static class ResumableSub_LoadBlock extends BA.ResumableSub {
public ResumableSub_LoadBlock(starter parent,String _name) {
this.parent = parent;
this._name = _name;
}
starter parent;
String _name;
String _code = "";
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// The block query filters on the district code found here, so an unknown district name yields
// whatever rows match the lookup result.
_code = parent._database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_name});
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT block_name FROM block where district_code = ? ORDER BY block_name",Common.ArrayToList(new String[]{_code}));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setBlock",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Reads all district names sorted, with no filter, and sends them to registration's setDistrict.
 */
public static class ResumableSub_LoadDistrict extends BA.ResumableSub {
public ResumableSub_LoadDistrict(starter parent) {
this.parent = parent;
}
starter parent;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// No query parameters, so a null list wrapper is passed in place of the argument list.
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT district_name FROM district ORDER BY district_name",(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setDistrict",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
// Among the SQL loaders, this is the only one that passes True to NetworkError; the others pass
// False.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.True));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Lists the gp names of one block within one district and sends them to registration's setGP.
 */
public static class ResumableSub_LoadGP extends BA.ResumableSub {
public ResumableSub_LoadGP(starter parent,String _district,String _name) {
this.parent = parent;
this._district = _district;
this._name = _name;
}
starter parent;
String _district;
String _name;
String _code = "";
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_code = parent._database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_district});
// _code is reused. It first holds the district code, then is overwritten with the block code found
// within that district, which is what the gp query filters on.
_code = parent._database.ExecQuerySingleResult2("SELECT block_code FROM block where block_name = ? AND district_code = ?",new String[]{_name,_code});
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT gp_name FROM gp where block_code = ? ORDER BY gp_name",Common.ArrayToList(new String[]{_code}));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setGP",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Same flow as LoadAssembly, reading sorted municipality names of the district for registration's
 * setMunicipality.
 */
public static class ResumableSub_LoadMunicipality extends BA.ResumableSub {
public ResumableSub_LoadMunicipality(starter parent,String _name) {
this.parent = parent;
this._name = _name;
}
starter parent;
String _name;
String _code = "";
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_code = parent._database.ExecQuerySingleResult2("SELECT district_code FROM district where district_name = ?",new String[]{_name});
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT municipality_name FROM municipality where district_code = ? ORDER BY municipality_name",Common.ArrayToList(new String[]{_code}));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setMunicipality",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Posts the encrypted stored phone number to loadNotification. The response body goes to the
 * notification activity's setupNotification when it is not paused; a failure calls NetworkError.
 * The job's Success is returned.
 */
public static class ResumableSub_LoadNotification extends BA.ResumableSub {
public ResumableSub_LoadNotification(starter parent) {
this.parent = parent;
}
starter parent;
httpjob _job = null;
String _phone = "";
customfunctions _fnc = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_fnc = new customfunctions();
_fnc._initialize(processBA);
_job = new httpjob();
_job._initialize(processBA,"LoadNotification",starter.getObject());
// Reads user_phone like CheckIfSubmitted, so the key-value store must already be open.
_phone = BA.ObjectToString(parent._keyvaluestore._getencrypted("user_phone",parent._api_key));
_job._postdata(parent._api_url+"api/public/loadNotification",Common.createMap(new Object[] {(Object)("phone"),(Object)(_fnc._encryptpayload(_phone.getBytes("UTF8")))}),(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 13;
return;
case 13:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 12;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._notification.getObject()))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._notification.getObject()),"setupNotification",(Object)(_job.GetResult()));
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
// Error path: notification gets NetworkError with True, without an IsPaused check.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._notification.getObject()),"NetworkError",(Object)(Common.True));
 if (true) break;

case 12:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
/**
 * Fetches a content page for main's setRegInfo. On success it sends the response body; on failure
 * it sends an empty string. Both calls happen only while main is not paused. The job's Success is
 * returned.
 */
public static class ResumableSub_LoadRegistrationInfo extends BA.ResumableSub {
public ResumableSub_LoadRegistrationInfo(starter parent) {
this.parent = parent;
}
starter parent;
httpjob _job = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"LoadRegistrationInfo",starter.getObject());
// getCms/1 with the current language and a timestamp suffix that makes each URL distinct.
// LoadThankyouInfo requests page 2 and LoadTerms page 3.
_job._download(parent._api_url+"api/public/getCms/1?lang="+parent._languagecode+"&"+BA.NumberToString(DateTime.getNow()));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 19;
return;
case 19:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 18;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._main.getObject()))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"setRegInfo",(Object)(_job.GetResult()));
 if (true) break;

case 9:
this.state = 18;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._main.getObject()))) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
// On failure main receives setRegInfo with an empty string instead of a NetworkError call.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._main.getObject()),"setRegInfo",(Object)(""));
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
/**
 * Same flow as LoadRegistrationInfo for content page 3. The body, or an empty string on failure,
 * goes to eligibility's setTerms, each time only if eligibility is not paused.
 */
public static class ResumableSub_LoadTerms extends BA.ResumableSub {
public ResumableSub_LoadTerms(starter parent) {
this.parent = parent;
}
starter parent;
httpjob _job = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"LoadTerms",starter.getObject());
_job._download(parent._api_url+"api/public/getCms/3?lang="+parent._languagecode+"&"+BA.NumberToString(DateTime.getNow()));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 19;
return;
case 19:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 18;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._eligibility.getObject()))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._eligibility.getObject()),"setTerms",(Object)(_job.GetResult()));
 if (true) break;

case 9:
this.state = 18;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._eligibility.getObject()))) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._eligibility.getObject()),"setTerms",(Object)(""));
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
/**
 * Fetches content page 2 for thankyou's setInfo. On failure thankyou gets NetworkError with False,
 * without an IsPaused check. The job's Success is returned.
 */
public static class ResumableSub_LoadThankyouInfo extends BA.ResumableSub {
public ResumableSub_LoadThankyouInfo(starter parent) {
this.parent = parent;
}
starter parent;
httpjob _job = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"LoadThankyouInfo",starter.getObject());
// Uses the same language and timestamp suffix as the other getCms requests.
_job._download(parent._api_url+"api/public/getCms/2?lang="+parent._languagecode+"&"+BA.NumberToString(DateTime.getNow()));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 13;
return;
case 13:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 12;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._thankyou.getObject()))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._thankyou.getObject()),"setInfo",(Object)(_job.GetResult()));
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._thankyou.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 12:
this.state = -1;
_job._release();
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
/**
 * Lists the ward names of one municipality and sends them to registration's setWard. Unlike the
 * other SQL loaders, its parameter is a municipality name, resolved here to municipality_code.
 */
public static class ResumableSub_LoadWard extends BA.ResumableSub {
public ResumableSub_LoadWard(starter parent,String _name) {
this.parent = parent;
this._name = _name;
}
starter parent;
String _name;
String _code = "";
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
List _data = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_code = parent._database.ExecQuerySingleResult2("SELECT municipality_code FROM municipality where municipality_name = ?",new String[]{_name});
// Wards are read from municipality_ward, filtered by the code found just above.
_senderfilter = parent._database.ExecQueryAsync(processBA,"SQL","SELECT ward_name FROM municipality_ward where municipality_code = ? ORDER BY ward_name",Common.ArrayToList(new String[]{_code}));
Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 17;
return;
case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
 if (true) break;

case 1:
this.state = 16;
if (_success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_data = new List();
_data.Initialize();
if (true) break;

case 4:
this.state = 7;
while (_rs.NextRow()) {
this.state = 6;
if (true) break;
}
if (true) break;

case 6:
this.state = 4;
_data.Add((Object)(_rs.GetString2((int) (0))));
 if (true) break;

case 7:
this.state = 8;
_rs.Close();
if (true) break;

case 8:
this.state = 13;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 13;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"setWard",(Object)(_data));
 if (true) break;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"NetworkError",(Object)(Common.False));
 if (true) break;

case 16:
this.state = -1;
Common.ReturnFromResumableSub(this, Common.True);
return;

            }
        }
    }
}
/**
 * Posts the registration data and reports the outcome to registration. Both the SubmitSuccess and
 * SubmitError calls are made only while registration is not paused. The job's Success is returned.
 */
public static class ResumableSub_SubmitData extends BA.ResumableSub {
public ResumableSub_SubmitData(starter parent,Map _data) {
this.parent = parent;
this._data = _data;
}
starter parent;
Map _data;
httpjob _job = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_job = new httpjob();
_job._initialize(processBA,"SubmitData",starter.getObject());
// The map is sent as given, with a null list wrapper as the third argument.
_job._postdata(parent._api_url+"api/public/submitData",_data,(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 23;
return;
case 23:
this.state = 1;
_job = (httpjob) result[0];
 if (true) break;

case 1:
this.state = 22;
if (_job.Success) { 
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// An exact, case-sensitive match on the response body. A successful request whose body is, for
// example, "failed" notifies no one, yet the sub still returns True.
if ((_job.GetResult()).equals("success")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
Common.CallSubNew(processBA,(Object)(parent.mostCurrent._registration.getObject()),"SubmitSuccess");
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
this.state = 22;
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (Common.Not(Common.IsPaused(processBA,parent.mostCurrent._registration.getObject()))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
// On a failed request, registration receives the server's error response text from ErrorInfo.
Common.CallSubNew2(processBA,(Object)(parent.mostCurrent._registration.getObject()),"SubmitError",(Object)(_job.ErrorInfo.getErrorResponse()));
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = -1;
_job._release();
// The returned value is the HTTP outcome only, not whether the body said success.
Common.ReturnFromResumableSub(this, _job.Success);
return;

            }
        }
    }
}
}
