/*
 * Runs the app's launch screen: a phone-number check using a one-time code, a language choice, and
 * a home screen. The home screen shows registration content and shows the submit button only when
 * the device's location passes an area check. The Android lifecycle methods at the top route every
 * callback into the BA runtime, which raises named events handled by the static underscore methods
 * further down. Process-wide state such as the location provider, OTP timer, current code and
 * margin lives in static fields, while view wrappers hang off mostCurrent and are rebuilt by
 * _globals on each creation. Multi-step flows are resumable subs: state machines that return at
 * each wait and continue when the awaited event or sub completes.
 */
package gov.wb.prachesta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;

import uk.co.gingerscrack.jSoup.jSoup;
import uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsRequestBuilder;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsResult;
import uk.co.martinpearman.b4a.fusedlocationprovider.LocationSettingsStatus;
import uk.co.martinpearman.b4a.objects.labelextras.LabelExtras;
import uk.co.martinpearman.b4a.text.Html;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in the foreground; set in onCreate and onResume, cleared in onPause,
	 * and read by the static event handlers so they act on whichever instance is live.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a width; onCreate resets it so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event of the process has been raised; it is passed as
	 * that event's first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level globals of all listed modules are set
     * up once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built on the first onCreate and reused by later instances;
	 * event lookup and raising go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context tied to the layout; null until afterFirstLayout runs, which onResume
     * relies on to recognise a create still in progress.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem; null until the first one is added, in which case
     * onCreateOptionsMenu adds no entries.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it rather than keep two copies alive.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Fused location client; its events arrive under the GPSTrack prefix set in Activity_Create, for
 * example gpstrack_locationchanged.
 */
public static FusedLocationProviderWrapper locationProvider = null;
public static B4XViewWrapper.XUI xui = null;
/**
 * Ten dips converted to pixels in _process_globals; on a density of 2 it is 20. It is used for
 * padding, and as the phone field's top position during the OTP stage, which
 * _phonefield_textchanged tests for.
 */
public static int dpMargin = 0;
/**
 * One-second countdown for re-sending the code; the remaining seconds are kept in the generate
 * button's tag, not in the timer.
 */
public static Timer otpTimer = null;
public static int pageIndex = 0;
/**
 * Six-digit code created by _genotpbtn_click; empty means no code has been generated, which
 * _networkerror checks before resetting the button.
 */
public static String otpCode = "";
/**
 * One-shot flag read by _ime_heightchanged: true makes its next call skip the layout changes, and
 * every call resets it to false.
 */
public static boolean phoneSaved = false;
 /**
  * Cached answer to whether an activity_keypress handler exists; null means it has not been looked
  * up yet.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
public main() {
		}
        @Override
		public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mostCurrent = this;
            // The first creation in the process builds the process context and loads this class's
            // handler subs; later creations skip this and instead finish a stale paused instance.
            if (processBA == null) {
                processBA = new BA(this.getApplicationContext(), null, null, "gov.wb.prachesta", "gov.wb.prachesta.main");
                processBA.loadHtSubs(this.getClass());
                float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
                BALayout.setDeviceScale(deviceScale);
                
            }
            else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (main).");
					p.finish();
				}
			}
            // The context stays marked paused until afterFirstLayout or ResumeMessage clears it.
            processBA.setActivityPaused(true);
            processBA.runHook("oncreate", this, null);
            // The title feature must be requested before setContentView; includeTitle is a
            // constant false, so the window is always untitled.
            if (!includeTitle) {
                this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
            }
            // Drops the link to any earlier instance's context; afterFirstLayout stores the new
            // one.
            processBA.sharedProcessBA.activityBA = null;
            layout = new BALayout(this);
            setContentView(layout);
            afterFirstLayout = false;
            WaitForLayout wl = new WaitForLayout();
            // When the starter helper returns true, the layout wait starts after 5 ms;
            // WaitForLayout then polls until the layout has been measured.
            if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		        BA.handler.postDelayed(wl, 5);

		}
        private void afterFirstLayout() {
            // A newer instance may have become current while this one waited for layout; only the
            // current one continues.
            if (this != mostCurrent)
				return;
			// Per-instance context bound to this layout, with the process context as its parent.
			activityBA = new BA(this, layout, processBA, "gov.wb.prachesta", "gov.wb.prachesta.main");
			
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
            // Resets the view id counter so views loaded into this instance are numbered from the
            // start.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Shell-mode branch: raises the setup events with this instance's objects before
            // normal initialisation.
            if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst)
					processBA.raiseEvent2(null, true, "SHELL", false);
				processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
			}
            // Process globals run once per process, while _globals runs on every creation. Each
            // instance therefore gets fresh view wrappers before activity_create loads a layout
            // into them.
            initializeProcessGlobals();		
            initializeGlobals();
            
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		    // Cleared after the first create so later creations report the first-time flag as
		    // false.
		    isFirst = false;
		    // Re-checked because onPause clears mostCurrent; if the instance paused while
		    // activity_create ran, the resume step is skipped.
		    if (this != mostCurrent)
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(null, "activity_resume");
            // Asks the system to rebuild the options menu once content exists; the method is
            // looked up by reflection at run time, and a failure is only printed.
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void addMenuItem(B4AMenuItem item) {
            // Created lazily; items become real menu entries only in onCreateOptionsMenu.
            if (menuItems == null)
                menuItems = new ArrayList<B4AMenuItem>();
            menuItems.add(item);
        }
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            super.onCreateOptionsMenu(menu);
            try {
                // Enables the action bar home button only when a handler for the home click
                // exists; any failure is printed and menu building continues.
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A hook returning true takes over menu creation entirely.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
            if (menuItems == null)
				return false;
            for (B4AMenuItem bmi : menuItems) {
                MenuItem mi = menu.add(bmi.title);
                if (bmi.drawable != null)
                    mi.setIcon(bmi.drawable);
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        // Items flagged addToBar are asked to show in the action bar; the call is
                        // reflective and only made on API 11 and later.
                        if (bmi.addToBar) {
				            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
                    } catch (Exception e) {
						e.printStackTrace();
					}
                }
                // Click events are named from the lower-cased event name plus _click and raised by
                // B4AMenuItemsClickListener.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            }
                
            return true;
        }
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick; other items fall through to
        // default handling, where the listeners set in onCreateOptionsMenu apply.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }  
@Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
            processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
            return true;
            
        }

 @Override
 protected void onStart() {
     super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
		    // Raised from the UI thread with the item title as sender; returning true marks the
		    // click as consumed.
		    processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The existence lookup is done once per instance and then cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, the back key is answered true at once, and activity_keypress is
            // raised later from a posted HandleKeyDelayed.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys raise the event immediately; a false result from runDirectly lets the
				// system handle the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return false;
	}
    private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. For back with a false
			// result, the activity finishes directly and the key still counts as consumed; other
			// keys with false go to the system.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event)) 
            return true;
        else 
		    return super.onKeyDown(keyCode, event);
	}
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching as for key down; a null or true result from activity_keyup consumes the
		// key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return false;
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpHandler(keyCode, event)) 
            return true;
        else
            return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	
	@Override
	public void onPause() {
		super.onPause();
        // Nothing is reported if the instance pauses before afterFirstLayout has built its
        // wrapper.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before activity_pause runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes static handlers and any pending ResumeMessage or
        // WaitForLayout runs ignore this instance.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered previous instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted so it runs after onResume returns; on first creation,
        // afterFirstLayout raises it instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
    		// Skips the run if another instance became current, or this one paused, before the
    		// posted message ran.
    		main mc = mostCurrent;
    		if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again just before activity_resume is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are forwarded to the runtime first; the hook then receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, handled by _globals, which recreates this instance's view
		// wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission; a grant result of 0 is
        // PERMISSION_GRANTED and gives true. For example, two permissions with results {0, -1}
        // raise (first, true) and then (second, false) through the runtime's cross-thread path.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Returns once layout has been handled, or when no instance is current.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so it polls again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured pixel size before the create event loads any
            // layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * True when any of the five listed activities has a non-null mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (registration.mostCurrent != null);
        vis = vis | (thankyou.mostCurrent != null);
        vis = vis | (eligibility.mostCurrent != null);
        vis = vis | (notification.mostCurrent != null);
        return vis;
    }

public Common __c = null;
/**
 * Keyboard helper; its height-change events go to _ime_heightchanged.
 */
public IME _ime = null;
public customfunctions _customfunctionshelper = null;
/**
 * These view wrappers are recreated empty by _globals and filled when a layout containing views
 * with matching names loads.
 */
public PanelWrapper _logotitlecont = null;
public PanelWrapper _appnamecont = null;
public PanelWrapper _langpanel = null;
public ButtonWrapper _langbtnen = null;
public ButtonWrapper _langbtnbn = null;
public LabelWrapper _langinfolbl = null;
public LabelWrapper _langtermslbl = null;
public PanelWrapper _phonepanel = null;
/**
 * Phone number entry, limited to 10 characters in Activity_Create.
 */
public EditTextWrapper _phonefield = null;
public EditTextWrapper _otpfield = null;
public ButtonWrapper _genotpbtn = null;
public ButtonWrapper _verifyotpbtn = null;
public LabelWrapper _othertitlebn = null;
public LabelWrapper _othertitleen = null;
public ButtonWrapper _extrabuttona = null;
public ButtonWrapper _extrabuttonb = null;
public ImageViewWrapper _wblogo = null;
public PanelWrapper _logocont = null;
public ACToolbarDarkWrapper _mainactionbar = null;
public ButtonWrapper _submitbtn = null;
/**
 * Scrolling list on the home screen; _setreginfo adds a title item and a content item to it.
 */
public customlistview _pagecont = null;
public ProgressBarWrapper _loader = null;
/**
 * Message shown while location is being checked or when the check fails.
 */
public LabelWrapper _onlywblbl = null;
public dateutils _dateutils = null;
public starter _starter = null;
public registration _registration = null;
public thankyou _thankyou = null;
public eligibility _eligibility = null;
public firebasemessaging _firebasemessaging = null;
public htmlviewimgdownloader _htmlviewimgdownloader = null;
public locationchecker _locationchecker = null;
public notification _notification = null;
public httputils2service _httputils2service = null;
/**
 * Starts the Activity_Create state machine. It runs synchronously until its first wait, the 2 s
 * sleep, and then returns, so activity_resume is raised before the rest of the setup runs.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each resumable sub keeps its locals as fields plus a state number. resume loops through the
 * switch cases, advancing state, and returns at each wait after storing the state to continue
 * from.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
ColorDrawable _cd = null;
ColorDrawable _cd1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // The GPSTrack prefix ties this provider to the _gpstrack_ handlers below.
                locationProvider.Initialize(processBA,"GPSTrack");
                // On the first creation, this makes the first _ime_heightchanged call, from
                // Activity_Resume, skip its layout changes.
                phoneSaved = _firsttime;
                mostCurrent._customfunctionshelper._initialize(mostCurrent.activityBA);
                mostCurrent._ime.Initialize("IME");
                mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
                // Loads the phone verification layout; its views fill the wrappers reset by
                // _globals.
                mostCurrent._activity.LoadLayout("phoneverify",mostCurrent.activityBA);
                mostCurrent._othertitlebn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetTextInLanguage("wbmwrs","bn")));
                mostCurrent._othertitleen.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetTextInLanguage("wbmwrs","en")));
                // Waits 2000 ms and resumes at state 13, which only moves on to state 1.
                Common.Sleep(mostCurrent.activityBA,this,2000);
                this.state = 13;
                return;

            case 13:
                this.state = 1;
                break;

            case 1:
                this.state = 12;
                // A stored phone number means verification happened before, so the home screen
                // replaces the verification layout.
                if (mostCurrent._starter._keyvaluestore._containskey("user_phone")) {
                    this.state = 3;
                } else {
                    this.state = 5;
                }
                break;

            case 3:
                this.state = 12;
                // Set before _showhomescreen so the next _ime_heightchanged call leaves the phone
                // panel alone.
                phoneSaved = true;
                _showhomescreen();
                break;

            case 5:
                this.state = 6;
                mostCurrent._langinfolbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetTextInLanguage("pref_lang","en")+"\n"+mostCurrent._starter._localizator.GetTextInLanguage("pref_lang","bn")));
                mostCurrent._langtermslbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetTextInLanguage("lang_disc","en")+"\n"+mostCurrent._starter._localizator.GetTextInLanguage("lang_disc","bn")));
                mostCurrent._customfunctionshelper._stylebutton(mostCurrent._langbtnbn,mostCurrent._starter._primarycolor,Colors.White,Colors.White);
                mostCurrent._customfunctionshelper._stylebutton(mostCurrent._langbtnen,mostCurrent._starter._primarycolor,Colors.White,Colors.White);
                mostCurrent._customfunctionshelper._stylebutton(mostCurrent._verifyotpbtn,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);
                mostCurrent._customfunctionshelper._stylebutton(mostCurrent._genotpbtn,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);
                // Slides the logo title block to the top over 300 ms and sizes the logo as a
                // square. Width and height are the container width minus four margins: a 400 px
                // container with 20 px margins gives 320 x 320 at offset (40, 80).
                mostCurrent._logotitlecont.SetLayoutAnimated(300,mostCurrent._logotitlecont.getLeft(),Common.DipToCurrent(0),mostCurrent._logotitlecont.getWidth(),mostCurrent._logotitlecont.getHeight());
                mostCurrent._wblogo.SetLayoutAnimated(300,dpMargin*2,dpMargin*4,mostCurrent._logocont.getWidth()-dpMargin*4,mostCurrent._logocont.getWidth()-dpMargin*4);
                // The timer fires every 1000 ms into _otptimer_tick but stays disabled until a
                // code is generated.
                otpTimer.Initialize(processBA,"otptimer",1000L);
                break;

            case 6:
                this.state = 11;
                // A stored language skips the chooser. It is applied, and the phone panel slides
                // up so its bottom meets the screen bottom (top = 100%y minus its height).
                if (mostCurrent._starter._keyvaluestore._containskey("lang")) {
                    this.state = 8;
                } else {
                    this.state = 10;
                }
                break;

            case 8:
                this.state = 11;
                _setlanguage(BA.ObjectToString(mostCurrent._starter._keyvaluestore._getencrypted("lang",mostCurrent._starter._api_key)));
                mostCurrent._phonepanel.SetLayoutAnimated(300,mostCurrent._phonepanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._phonepanel.getHeight(),mostCurrent._phonepanel.getWidth(),mostCurrent._phonepanel.getHeight());
                break;

            case 10:
                this.state = 11;
                // With no stored language, the language panel slides up the same way instead.
                mostCurrent._langpanel.SetLayoutAnimated(300,mostCurrent._langpanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._langpanel.getHeight(),mostCurrent._langpanel.getWidth(),mostCurrent._langpanel.getHeight());
                break;

            case 11:
                this.state = 12;
                // Two separate drawables with 5 dip corners, one per field, give both fields white
                // rounded backgrounds.
                _cd = new ColorDrawable();
                _cd1 = new ColorDrawable();
                _cd.Initialize(Colors.White,Common.DipToCurrent(5));
                _cd1.Initialize(Colors.White,Common.DipToCurrent(5));
                mostCurrent._phonefield.setBackground(_cd.getObject());
                mostCurrent._otpfield.setBackground(_cd1.getObject());
                // Input caps of 10 characters for the phone number and 6 for the code match the
                // length checks in _genotpbtn_click and _verifyotpbtn_click.
                mostCurrent._ime.SetLengthFilter(mostCurrent._phonefield.getObject(),10);
                mostCurrent._ime.SetLengthFilter(mostCurrent._otpfield.getObject(),6);
                break;

            case 12:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Rebuilds the toolbar menu each time with a single always-visible item. Its icon is drawn from a
 * character code in white at size 24 on a transparent background.
 */
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
ACMenuItemWrapper _item = null;
mostCurrent._customfunctionshelper._settoolbarmargins(mostCurrent._mainactionbar.getObject());
_menu.Clear();
_item = new ACMenuItemWrapper();
_item = _menu.Add(1,2,BA.ObjectToCharSequence(""),mostCurrent._customfunctionshelper._createiconbitmap(BA.ObjectToString(Common.Chr(59381)),true,24f,Colors.White,Colors.Transparent).getObject());
_item.setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
/**
 * Hides the keyboard; the location client is disconnected only when the user is leaving, so an
 * ordinary pause keeps it connected.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (_userclosed) { 
locationProvider.Disconnect();};
return "";
}
/**
 * Runs on every resume: checks Play services and the app version, connects location, and resets
 * the keyboard layout by reporting full screen height. On the home screen it then asks for
 * permissions and, if all are granted, starts the location settings flow.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main parent) {
this.parent = parent;
}
main parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
                mostCurrent._customfunctionshelper._checkgoogleplayservices();
                mostCurrent._starter._checkversion();
                locationProvider.Connect();
                _ime_heightchanged(Common.PerYToCurrent(100f,mostCurrent.activityBA),0);
                break;

            case 1:
                this.state = 10;
                // An initialized submit button is used as the sign that the home screen layout is
                // loaded.
                if (mostCurrent._submitbtn.IsInitialized()) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                // Waits for _requestpermission to complete; its Boolean result resumes the sub at
                // state 11.
                Common.WaitFor("complete", processBA, this, _requestpermission());
                this.state = 11;
                return;

            case 11:
                this.state = 4;
                _result = (Boolean) result[0];
                break;

            case 4:
                this.state = 9;
                if (_result) { 
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 9;
                _getlocation();
                break;

            case 9:
                this.state = 10;
                break;

            case 10:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Empty body; a resumable sub's complete event is delivered to the sub that waits for it.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Returns a wrapper around the started sub so callers can wait for its complete event, whose value
 * is the LocationSettingsResult.
 */
public static Common.ResumableSubWrapper  _checklocationsettings() throws Exception{
ResumableSub_CheckLocationSettingStatus rsub = new ResumableSub_CheckLocationSettingStatus(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckLocationSettingStatus extends BA.ResumableSub {
public ResumableSub_CheckLocationSettingStatus(main parent) {
this.parent = parent;
}
main parent;
LocationRequest _locationrequest1 = null;
LocationSettingsRequestBuilder _f = null;
LocationSettingsResult _locationsettingsresult1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);return;

            case 0:
                this.state = -1;
                _locationrequest1 = new LocationRequest();
                _locationrequest1.Initialize();
                // A high-accuracy request with interval 0, used only to ask whether the current
                // device settings satisfy it.
                _locationrequest1.SetInterval(0L);
                _locationrequest1.SetPriority(_locationrequest1.Priority.PRIORITY_HIGH_ACCURACY);
                _f = new LocationSettingsRequestBuilder();
                _f.Initialize();
                _f.AddLocationRequest(_locationrequest1.getObject());
                locationProvider.CheckLocationSettings(_f.Build());
                // Resumes when gpstrack_locationsettingschecked fires, then passes that result out
                // through the complete event.
                Common.WaitFor("gpstrack_locationsettingschecked", processBA, this, null);
                this.state = 1;
                return;

            case 1:
                this.state = -1;
                _locationsettingsresult1 = (LocationSettingsResult) result[0];
                Common.ReturnFromResumableSub(this,_locationsettingsresult1);
                return;
        }
    }
}
}
/**
 * Requires exactly 10 characters after trimming: " 0123456789 " passes, while "01234" shows the
 * invalid-number box.
 */
public static String  _genotpbtn_click() throws Exception{
if (mostCurrent._phonefield.getText().trim().length()==10) { 
// nextInt(899999) yields 0 to 899998, so the code runs from 100000 to 999998 and always has six
// digits.
otpCode = BA.NumberToString(100000 + new SecureRandom().nextInt(899999));
// Passes the trimmed number and the new code to the starter's _genotp.
mostCurrent._starter._genotp(mostCurrent._phonefield.getText().trim(),otpCode);
mostCurrent._customfunctionshelper._stylebutton(mostCurrent._genotpbtn,Colors.ARGB(50,255,255,255),Colors.White,Colors.ARGB(50,255,255,255));
// Moves the phone field up to the dpMargin top; _phonefield_textchanged uses that position to tell
// that the OTP stage is active.
mostCurrent._phonefield.SetLayoutAnimated(200,mostCurrent._phonefield.getLeft(),dpMargin,mostCurrent._phonefield.getWidth(),mostCurrent._phonefield.getHeight());
mostCurrent._genotpbtn.setEnabled(false);
mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetFormatted("regen_otp",Common.ArrayToList(new Object[]{60}))));
// The countdown starts at 60 in the tag, and each timer tick lowers it by one.
mostCurrent._genotpbtn.setTag(60);
mostCurrent._otpfield.SetVisibleAnimated(200,true);
mostCurrent._verifyotpbtn.SetVisibleAnimated(200,true);
mostCurrent._otpfield.RequestFocus();
otpTimer.setEnabled(true);
 }else {
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("inv_phone_10")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("inv_phone")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
 };
return "";
}
/**
 * Checks location settings, then requests updates. SUCCESS requests at once. RESOLUTION_REQUIRED
 * shows the system dialog and requests if the user accepted, otherwise it offers a retry box. Any
 * other status code still requests updates.
 */
public static void  _getlocation() throws Exception{
ResumableSub_getLocation rsub = new ResumableSub_getLocation(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_getLocation extends BA.ResumableSub {
public ResumableSub_getLocation(main parent) {
this.parent = parent;
}
main parent;
LocationSettingsResult _settingsresult = null;
LocationSettingsStatus.StatusCodes _sc = null;
boolean _locationsettingsupdated = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                Common.WaitFor("complete", processBA, this, _checklocationsettings());
                this.state = 19;
                return;

            case 19:
                this.state = 1;
                _settingsresult = (LocationSettingsResult) result[0];
                _sc = new LocationSettingsStatus.StatusCodes();
                break;

            case 1:
                this.state = 18;
                // The status is mapped to the index of the matching constant: 0 for SUCCESS, 1 for
                // RESOLUTION_REQUIRED; no match lands in default.
                switch (BA.switchObjectToInt(_settingsresult.GetLocationSettingsStatus().GetStatusCode(),_sc.SUCCESS,_sc.RESOLUTION_REQUIRED)) {
                    case 0:
                        this.state = 3;
                        break;
                    case 1:
                        this.state = 5;
                        break;
                    default:
                        this.state = 17;
                        break;
                }
                break;

            case 3:
                this.state = 18;
                _requestlocation();
                break;

            case 5:
                this.state = 6;
                // The srd prefix makes the dismissal arrive as srd_resolutiondialogdismissed,
                // carrying whether the settings changed.
                _settingsresult.GetLocationSettingsStatus().StartResolutionDialog(mostCurrent.activityBA,"srd");
                Common.WaitFor("srd_resolutiondialogdismissed", processBA, this, null);
                this.state = 20;
                return;

            case 20:
                this.state = 6;
                _locationsettingsupdated = (Boolean) result[0];
                break;

            case 6:
                this.state = 15;
                if (_locationsettingsupdated) { 
                    this.state = 8;
                } else {
                    this.state = 10;
                }
                break;

            case 8:
                this.state = 15;
                _requestlocation();
                break;

            case 10:
                this.state = 11;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("turn_on_gps")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("loc_prob")),mostCurrent._starter._localizator.GetText("ok"),mostCurrent._starter._localizator.GetText("cancel"),"",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 21;
                return;

            case 21:
                this.state = 11;
                _result = (Integer) result[0];
                break;

            case 11:
                this.state = 14;
                // Only a positive answer starts _getlocation again from the settings check; cancel
                // ends the flow with no location request.
                if (_result==DialogResponse.POSITIVE) { 
                    this.state = 13;
                }
                break;

            case 13:
                this.state = 14;
                _getlocation();
                break;

            case 14:
                this.state = 15;
                break;

            case 15:
                this.state = 18;
                break;

            case 17:
                this.state = 18;
                _requestlocation();
                break;

            case 18:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Reconnects only for a network error; other error codes leave the client disconnected.
 */
public static String  _gpstrack_connectionfailed(int _errorcode) throws Exception{
switch (BA.switchObjectToInt(_errorcode,com.google.android.gms.common.ConnectionResult.NETWORK_ERROR)) {
case 0:
locationProvider.Connect();
 break;
}
;
return "";
}
/**
 * Each successful connection goes straight to _requestlocation, which does nothing until the home
 * screen is shown.
 */
public static String  _gpstrack_connectionsuccess() throws Exception{
_requestlocation();
return "";
}
/**
 * Both listed suspension causes trigger a reconnect; any other cause is ignored.
 */
public static String  _gpstrack_connectionsuspended(int _cause) throws Exception{
switch (BA.switchObjectToInt(_cause,locationProvider.SuspendedCause.CAUSE_NETWORK_LOST,locationProvider.SuspendedCause.CAUSE_SERVICE_DISCONNECTED)) {
case 0:
locationProvider.Connect();
 break;
case 1:
locationProvider.Connect();
 break;
}
;
return "";
}
/**
 * Ignored until the home screen exists. Submission is allowed only when the fix is inside the area
 * checked by locationchecker and does not come from a mock provider; the mock flag is read by
 * calling the platform's isFromMockProvider through JavaObject.
 */
public static String  _gpstrack_locationchanged(LocationWrapper _location1) throws Exception{
JavaObject _j = null;
boolean _ismock = false;
if (mostCurrent._submitbtn.IsInitialized()) { 
_j = new JavaObject();
_j.setObject(_location1.getObject());
_ismock = BA.ObjectToBoolean(_j.RunMethod("isFromMockProvider",(Object[])(Common.Null)));
if (mostCurrent._locationchecker._iswithinarea(mostCurrent.activityBA,_location1.getLatitude(),_location1.getLongitude()) && !_ismock) { 
mostCurrent._submitbtn.setVisible(true);
mostCurrent._onlywblbl.setVisible(false);
// The label is hidden here, but its text is reset so it reads correctly if shown again while
// checking.
mostCurrent._onlywblbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("checking_location")));
 } else {
mostCurrent._submitbtn.setVisible(false);
mostCurrent._onlywblbl.setVisible(true);
mostCurrent._onlywblbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("only_wb")));
 };
 };
return "";
}
/**
 * Recreates per-instance state on every creation: clears the code and the phoneSaved flag and
 * replaces all view wrappers, so none points at views of an earlier instance.
 */
public static String  _globals() throws Exception{
otpCode = "";
mostCurrent._ime = new IME();
phoneSaved = false;
mostCurrent._customfunctionshelper = new customfunctions();
mostCurrent._logotitlecont = new PanelWrapper();
mostCurrent._appnamecont = new PanelWrapper();
mostCurrent._langpanel = new PanelWrapper();
mostCurrent._langbtnen = new ButtonWrapper();
mostCurrent._langbtnbn = new ButtonWrapper();
mostCurrent._langinfolbl = new LabelWrapper();
mostCurrent._langtermslbl = new LabelWrapper();
mostCurrent._phonepanel = new PanelWrapper();
mostCurrent._phonefield = new EditTextWrapper();
mostCurrent._otpfield = new EditTextWrapper();
mostCurrent._genotpbtn = new ButtonWrapper();
mostCurrent._verifyotpbtn = new ButtonWrapper();
mostCurrent._othertitlebn = new LabelWrapper();
mostCurrent._othertitleen = new LabelWrapper();
mostCurrent._extrabuttona = new ButtonWrapper();
mostCurrent._extrabuttonb = new ButtonWrapper();
mostCurrent._wblogo = new ImageViewWrapper();
mostCurrent._logocont = new PanelWrapper();
mostCurrent._mainactionbar = new ACToolbarDarkWrapper();
mostCurrent._submitbtn = new ButtonWrapper();
mostCurrent._pagecont = new customlistview();
mostCurrent._loader = new ProgressBarWrapper();
mostCurrent._onlywblbl = new LabelWrapper();
return "";
}
/**
 * Empty body; ResumableSub_CheckLocationSettingStatus waits for this event and takes the result
 * from it.
 */
public static void  _gpstrack_locationsettingschecked(LocationSettingsResult _settingsresult) throws Exception{
}
/**
 * Image source for the HTML text rendered in _setreginfo. Only the part after the last slash is
 * used, so "x/y/pic.png" gives "pic.png", looked up in the cache folder under the starter's
 * storage directory. A missing file returns null.
 */
public static Object  _imagegetter_getdrawable(String _source) throws Exception{
String _filename = "";
CanvasWrapper.BitmapWrapper _bmp = null;
BitmapDrawable _originalimage = null;
LabelExtras _labelextras = null;
_filename = Regex.Split("/",_source)[Regex.Split("/",_source).length-1];
if (File.Exists(mostCurrent._starter._storagedir+"/cache",_filename)) { 
_bmp = new CanvasWrapper.BitmapWrapper();
// Loads a down-sampled bitmap no larger than the screen minus two margins in each direction.
_bmp = Common.LoadBitmapSample(mostCurrent._starter._storagedir+"/cache",_filename,Common.PerXToCurrent(100f,mostCurrent.activityBA)-dpMargin*2,Common.PerYToCurrent(100f,mostCurrent.activityBA)-dpMargin*2);
_originalimage = new BitmapDrawable();
_originalimage.Initialize(_bmp.getObject());
_labelextras = new LabelExtras();
// The bounds span the screen width less twice the list panel's left offset, with a height that
// keeps the bitmap's aspect ratio. For example, a width of 1000 and a 500 x 250 bitmap give 1000 x
// 500.
_labelextras.SetDrawableBounds(_originalimage.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA)-mostCurrent._pagecont.getPanel().getLeft()*2,(int) ((Common.PerXToCurrent(100f,mostCurrent.activityBA)-mostCurrent._pagecont.getPanel().getLeft()*2)*((double)_bmp.getHeight()/_bmp.getWidth())));
return _originalimage.getObject();
 }else {
return Common.Null;
 }
}
/**
 * Reacts to keyboard height changes on the verification screen. A height below full screen hides
 * the app name block, and a visible phone panel is moved so its bottom sits at the new height,
 * just above the keyboard.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (Common.Not(phoneSaved)) { 
if (_newheight<Common.PerYToCurrent(100f,mostCurrent.activityBA)) { 
mostCurrent._appnamecont.SetVisibleAnimated(300,false);
}else {
mostCurrent._appnamecont.SetVisibleAnimated(300,true);
};
// A top above 100%y means the panel is on screen; a panel parked below the screen bottom is not
// moved.
if (mostCurrent._phonepanel.getTop()<Common.PerYToCurrent(100f,mostCurrent.activityBA)) { 
mostCurrent._phonepanel.SetLayoutAnimated(100,mostCurrent._phonepanel.getLeft(),_newheight-mostCurrent._phonepanel.getHeight(),mostCurrent._phonepanel.getWidth(),mostCurrent._phonepanel.getHeight());
 };
 };
phoneSaved = false;
return "";
}
/**
 * Applies Bengali texts first, then asks for permissions. Only when all permissions are granted is
 * the choice stored encrypted, the phone panel slid in and the language panel moved just below the
 * screen bottom.
 */
public static void  _langbtnbn_click() throws Exception{
ResumableSub_langBtnBn_Click rsub = new ResumableSub_langBtnBn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_langBtnBn_Click extends BA.ResumableSub {
public ResumableSub_langBtnBn_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _setlanguage("bn");
                Common.WaitFor("complete", processBA, this, _requestpermission());
                this.state = 5;
                return;

            case 5:
                this.state = 1;
                _result = (Boolean) result[0];
                break;

            case 1:
                this.state = 4;
                if (_result) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                // Stored encrypted with the starter's key; Activity_Create reads it back on the
                // next start to skip the chooser.
                mostCurrent._starter._keyvaluestore._putencrypted("lang","bn",mostCurrent._starter._api_key);
                mostCurrent._starter._languagecode = "bn";
                mostCurrent._phonepanel.SetLayoutAnimated(300,mostCurrent._phonepanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._phonepanel.getHeight(),mostCurrent._phonepanel.getWidth(),mostCurrent._phonepanel.getHeight());
                mostCurrent._langpanel.SetLayoutAnimated(300,mostCurrent._langpanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA),mostCurrent._langpanel.getWidth(),mostCurrent._langpanel.getHeight());
                break;

            case 4:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Same flow as _langbtnbn_click, but for English.
 */
public static void  _langbtnen_click() throws Exception{
ResumableSub_langBtnEn_Click rsub = new ResumableSub_langBtnEn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_langBtnEn_Click extends BA.ResumableSub {
public ResumableSub_langBtnEn_Click(main parent) {
this.parent = parent;
}
main parent;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _setlanguage("en");
                Common.WaitFor("complete", processBA, this, _requestpermission());
                this.state = 5;
                return;

            case 5:
                this.state = 1;
                _result = (Boolean) result[0];
                break;

            case 1:
                this.state = 4;
                if (_result) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                mostCurrent._starter._keyvaluestore._putencrypted("lang","en",mostCurrent._starter._api_key);
                mostCurrent._phonepanel.SetLayoutAnimated(300,mostCurrent._phonepanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._phonepanel.getHeight(),mostCurrent._phonepanel.getWidth(),mostCurrent._phonepanel.getHeight());
                mostCurrent._langpanel.SetLayoutAnimated(300,mostCurrent._langpanel.getLeft(),Common.PerYToCurrent(100f,mostCurrent.activityBA),mostCurrent._langpanel.getWidth(),mostCurrent._langpanel.getHeight());
                break;

            case 4:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Swaps the verification layout for the home screen. It reapplies the stored language, loads
 * homescreen, styles the submit button, and sets the toolbar logo to at most half the screen width
 * and the toolbar height minus 10 dip. It then starts the image downloader service, shows the
 * loader and asks the starter to load registration content.
 */
public static String  _showhomescreen() throws Exception{
_setlanguage(BA.ObjectToString(mostCurrent._starter._keyvaluestore._getencrypted("lang",mostCurrent._starter._api_key)));
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("homescreen",mostCurrent.activityBA);
mostCurrent._customfunctionshelper._stylebutton(mostCurrent._submitbtn,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);
mostCurrent._submitbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("apply_now")));
mostCurrent._onlywblbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("checking_location")));
mostCurrent._mainactionbar.setLogoBitmap(Common.LoadBitmapResize(File.getDirAssets(),"logo.png",Common.PerXToCurrent(50f,mostCurrent.activityBA),mostCurrent._mainactionbar.getHeight()-Common.DipToCurrent(10),true).getObject());
mostCurrent._mainactionbar.InitMenuListener();
Common.StartService(processBA,mostCurrent._htmlviewimgdownloader.getObject());
mostCurrent._loader.setVisible(true);
mostCurrent._starter._loadregistrationinfo();
return "";
}
/**
 * Sets the language on the starter and its localizer; the verification texts are refreshed only
 * while no phone number is stored.
 */
public static String  _setlanguage(String _lang) throws Exception{
mostCurrent._starter._languagecode = _lang;
mostCurrent._starter._localizator.SetLanguage(_lang);
if (Common.Not(mostCurrent._starter._keyvaluestore._containskey("user_phone"))) { 
mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("gen_otp")));
mostCurrent._phonefield.setHint(mostCurrent._starter._localizator.GetText("inv_phone_10"));
mostCurrent._otpfield.setHint(mostCurrent._starter._localizator.GetText("enter_otp"));
mostCurrent._verifyotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("verify_otp")));
 };
return "";
}
/**
 * Id 1 opens notifications and id 2 opens the eligibility screen; other ids do nothing.
 */
public static String  _mainactionbar_menuitemclick(ACMenuItemWrapper _item) throws Exception{
if (_item.getId()==1) { 
Common.StartActivity(processBA,mostCurrent._notification.getObject());
 }else if(_item.getId()==2) { 
Common.StartActivity(processBA,mostCurrent._eligibility.getObject());
 };
return "";
}
/**
 * Empty body; message box results reach the resumable subs waiting for msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Shows a connection-error box and waits for it to close. It then resets the generate button if a
 * code had been generated, and finishes the activity when close is true.
 */
public static void  _networkerror(boolean _close) throws Exception{
ResumableSub_NetworkError rsub = new ResumableSub_NetworkError(null,_close);
rsub.resume(processBA, null);
}
public static class ResumableSub_NetworkError extends BA.ResumableSub {
public ResumableSub_NetworkError(main parent,boolean _close) {
this.parent = parent;
this._close = _close;
}
main parent;
boolean _close;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                Common.ProgressDialogHide();
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("check_internet")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("oops")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 8;
                return;

            case 8:
                this.state = 1;
                _result = (Integer) result[0];
                break;

            case 1:
                this.state = 4;
                // A non-empty otpCode means the OTP stage was entered, so the countdown is stopped
                // and the button re-enabled.
                if (otpCode.equals("") == false) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                otpTimer.setEnabled(false);
                mostCurrent._genotpbtn.setEnabled(true);
                mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("gen_otp")));
                mostCurrent._customfunctionshelper._stylebutton(mostCurrent._genotpbtn,Colors.ARGB(100,255,255,255),Colors.White,Colors.ARGB(100,255,255,255));
                break;

            case 4:
                this.state = 7;
                if (_close) { 
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 7;
                mostCurrent._activity.Finish();
                break;

            case 7:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Counts down in the button's tag. Starting from 60, the tag reaches 0 after 60 ticks, and tick 61
 * stops the timer and re-enables the button, so re-sending opens about 61 seconds after
 * generation.
 */
public static String  _otptimer_tick() throws Exception{
if (Common.Round(BA.ObjectToNumber(mostCurrent._genotpbtn.getTag()))<=0L) { 
otpTimer.setEnabled(false);
mostCurrent._genotpbtn.setEnabled(true);
mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("gen_otp")));
mostCurrent._customfunctionshelper._stylebutton(mostCurrent._genotpbtn,Colors.ARGB(100,255,255,255),Colors.White,Colors.ARGB(100,255,255,255));
 }else {
// Rounding keeps the tag a whole number, so the formatted text shows whole seconds.
mostCurrent._genotpbtn.setTag(Common.Round(BA.ObjectToNumber(mostCurrent._genotpbtn.getTag())-1.0));
mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetFormatted("regen_otp",Common.ArrayToList(new Object[]{mostCurrent._genotpbtn.getTag()}))));
 };
return "";
}
/**
 * Editing the number during the OTP stage, recognised by the phone field sitting at dpMargin, ends
 * that stage. The field moves back to the code field's top, the code views hide, the button is
 * re-enabled and the timer stops.
 */
public static String  _phonefield_textchanged(String _old,String _new) throws Exception{
if (mostCurrent._phonefield.getTop()==dpMargin) { 
mostCurrent._customfunctionshelper._stylebutton(mostCurrent._genotpbtn,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);
mostCurrent._phonefield.SetLayoutAnimated(200,mostCurrent._phonefield.getLeft(),mostCurrent._otpfield.getTop(),mostCurrent._phonefield.getWidth(),mostCurrent._phonefield.getHeight());
mostCurrent._genotpbtn.setEnabled(true);
mostCurrent._genotpbtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("gen_otp")));
mostCurrent._otpfield.SetVisibleAnimated(200,false);
mostCurrent._verifyotpbtn.SetVisibleAnimated(200,false);
otpTimer.setEnabled(false);
 };
return "";
}
/**
 * Runs each listed module's process-globals sub once per process, in this order; a checked
 * exception is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            dateutils._process_globals();
            main._process_globals();
            starter._process_globals();
            registration._process_globals();
            thankyou._process_globals();
            eligibility._process_globals();
            firebasemessaging._process_globals();
            htmlviewimgdownloader._process_globals();
            locationchecker._process_globals();
            notification._process_globals();
            httputils2service._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Sets up process-level state shared across instances: the location provider, XUI helper,
 * dpMargin, OTP timer and page index.
 */
public static String  _process_globals() throws Exception{
locationProvider = new FusedLocationProviderWrapper();
xui = new B4XViewWrapper.XUI();
dpMargin = Common.DipToCurrent(10);
otpTimer = new Timer();
pageIndex = 0;
return "";
}
/**
 * Starts location updates every 3000 ms at high accuracy, only when the home screen is shown and
 * all permissions are granted.
 */
public static void  _requestlocation() throws Exception{
ResumableSub_requestLocation rsub = new ResumableSub_requestLocation(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_requestLocation extends BA.ResumableSub {
public ResumableSub_requestLocation(main parent) {
this.parent = parent;
}
main parent;
boolean _result = false;
LocationRequest _locationrequest1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 8;
                if (mostCurrent._submitbtn.IsInitialized()) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                Common.WaitFor("complete", processBA, this, _requestpermission());
                this.state = 9;
                return;

            case 9:
                this.state = 4;
                _result = (Boolean) result[0];
                break;

            case 4:
                this.state = 7;
                if (_result) { 
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 7;
                _locationrequest1 = new LocationRequest();
                _locationrequest1.Initialize();
                _locationrequest1.SetInterval(3000L);
                _locationrequest1.SetPriority(_locationrequest1.Priority.PRIORITY_HIGH_ACCURACY);
                locationProvider.RequestLocationUpdates(_locationrequest1.getObject());
                break;

            case 7:
                this.state = 8;
                break;

            case 8:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Requests fine location plus external storage read and write, waits for one permission result,
 * then checks all three. If all are granted it completes true. Otherwise a box explains the need,
 * and once it closes the app's system settings page opens and the result is false.
 */
public static Common.ResumableSubWrapper  _requestpermission() throws Exception{
ResumableSub_requestPermission rsub = new ResumableSub_requestPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_requestPermission extends BA.ResumableSub {
public ResumableSub_requestPermission(main parent) {
this.parent = parent;
}
main parent;
String _permission = "";
boolean _result = false;
int _btn = 0;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);return;

            case 0:
                this.state = 1;
                mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
                mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
                mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
                // Only one activity_permissionresult event is awaited; the outcome then comes from
                // Check on all three permissions.
                Common.WaitFor("activity_permissionresult", processBA, this, null);
                this.state = 7;
                return;

            case 7:
                this.state = 1;
                _permission = (String) result[0];
                _result = (Boolean) result[1];
                break;

            case 1:
                this.state = 6;
                if (mostCurrent._starter._permissions.Check("android.permission.ACCESS_FINE_LOCATION") && mostCurrent._starter._permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE") && mostCurrent._starter._permissions.Check("android.permission.READ_EXTERNAL_STORAGE")) { 
                    this.state = 3;
                } else {
                    this.state = 5;
                }
                break;

            case 3:
                this.state = 6;
                Common.ReturnFromResumableSub(this,true);
                return;

            case 5:
                this.state = 6;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("perm_deny_msg")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("perm_need")),mostCurrent._starter._localizator.GetText("open_sett"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 8;
                return;

            case 8:
                this.state = 6;
                _btn = (Integer) result[0];
                _in = new IntentWrapper();
                // The settings page opens whichever button closed the box.
                _in.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+B4AApplication.getPackageName());
                Common.StartActivity(processBA,_in.getObject());
                Common.ReturnFromResumableSub(this,false);
                return;

            case 6:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Empty body; permission results are consumed by the waiting _requestpermission.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Builds the home screen content from a JSON response: a title row and an HTML content row whose
 * images are downloaded first. An empty response shows a connection box and, after it closes, asks
 * the starter to load again.
 */
public static void  _setreginfo(String _res) throws Exception{
ResumableSub_setRegInfo rsub = new ResumableSub_setRegInfo(null,_res);
rsub.resume(processBA, null);
}
public static class ResumableSub_setRegInfo extends BA.ResumableSub {
public ResumableSub_setRegInfo(main parent,String _res) {
this.parent = parent;
this._res = _res;
}
main parent;
String _res;
int _result = 0;
JSONParser _d = null;
Map _data = null;
LabelWrapper _pagename = null;
Html _htmlparser = null;
jSoup _jquery = null;
List _htmlimglist = null;
Common.ResumableSubWrapper _rs = null;
boolean _r = false;
PanelWrapper _p = null;
Object _txt = null;
LabelWrapper _desc = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 4;
                if ((_res).equals("")) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("check_internet")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("oops")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 5;
                return;

            case 5:
                this.state = 4;
                _result = (Integer) result[0];
                mostCurrent._starter._loadregistrationinfo();
                // Ends this run after asking the starter to reload; the parse below is not reached
                // for an empty response.
                return;

            case 4:
                this.state = -1;
                _d = new JSONParser();
                _d.Initialize(_res);
                _data = new Map();
                _data = _d.NextObject();
                _pagename = new LabelWrapper();
                _pagename.Initialize(mostCurrent.activityBA,"");
                _pagename.setText(BA.ObjectToCharSequence(_data.Get("title")));
                _pagename.setTextSize(22f);
                _pagename.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                _pagename.setTextColor(Colors.White);
                _pagename.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
                _pagename.setTextColor(mostCurrent._starter._accentcolor);
                mostCurrent._pagecont.AddItem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pagename.getObject()),"");
                // The height is the measured text height plus two margins, so 60 px of text with
                // 20 px margins gives 100. SetItemHeight applies it to the item just added, at the
                // last index.
                _pagename.setHeight(mostCurrent._starter._stringutils.MeasureMultilineTextHeight(_pagename.getObject(),BA.ObjectToCharSequence(_pagename.getText()))+dpMargin*2);
                mostCurrent._pagecont.SetItemHeight(mostCurrent._pagecont.getSize()-1,_pagename.getHeight());
                _htmlparser = new Html();
                _jquery = new jSoup();
                _htmlimglist = new List();
                // Collects the src attribute of every img tag in the content. The downloader
                // receives this list and is awaited, so the files are cached before rendering.
                _htmlimglist = _jquery.selectorElementAttr(BA.ObjectToString(_data.Get("content")),"img","src");
                _rs = new Common.ResumableSubWrapper();
                _rs.setObject((BA.ResumableSub) Common.CallSubNew2(processBA,mostCurrent._htmlviewimgdownloader.getObject(),"Download",_htmlimglist));
                Common.WaitFor("complete", processBA, this, _rs);
                this.state = 6;
                return;

            case 6:
                this.state = -1;
                _r = (Boolean) result[0];
                mostCurrent._pagecont.AddItem(xui.CreatePanel(processBA,""),"");
                _p = new PanelWrapper();
                _p.setObject((ViewGroup) mostCurrent._pagecont.GetPanel(mostCurrent._pagecont.getSize()-1).getObject());
                // The ImageGetter and TagHandler event names route image requests to
                // _imagegetter_getdrawable, which reads the cached files.
                _txt = _htmlparser.FromHtml2(mostCurrent.activityBA,BA.ObjectToString(_data.Get("content")),"ImageGetter","TagHandler");
                _desc = new LabelWrapper();
                _desc.Initialize(mostCurrent.activityBA,"");
                _desc.setTextSize(14f);
                _desc.setGravity(Gravity.CENTER_VERTICAL);
                _desc.setText(BA.ObjectToCharSequence(_txt));
                // Added at 10 dip height, then resized to the measured text height plus one
                // margin, with the panel adding two more margins. For example, 300 px of text with
                // a 20 px margin gives a 320 px label and a 360 px panel.
                _p.AddView(_desc.getObject(),0,0,_p.getWidth(),Common.DipToCurrent(10));
                _desc.setHeight(mostCurrent._starter._stringutils.MeasureMultilineTextHeight(_desc.getObject(),BA.ObjectToCharSequence(_txt))+dpMargin);
                _p.setHeight(_desc.getHeight()+dpMargin*2);
                mostCurrent._pagecont.SetItemHeight(mostCurrent._pagecont.getSize()-1,_p.getHeight());
                mostCurrent._loader.setVisible(false);
                mostCurrent._onlywblbl.setVisible(true);
                // With content shown, the location flow starts; it decides whether the submit
                // button appears.
                _getlocation();
                break;
        }
    }
}
}
/**
 * Empty body; the dismissal is consumed by _getlocation's waiting sub.
 */
public static void  _srd_resolutiondialogdismissed(boolean _locationsettingsupdated) throws Exception{
}
/**
 * Asks the starter, behind a progress box, whether this user already submitted. "success" shows
 * already-submitted, "off" shows submissions closed and "no" opens registration; any other reply
 * does nothing.
 */
public static void  _submitbtn_click() throws Exception{
ResumableSub_submitBtn_Click rsub = new ResumableSub_submitBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_submitBtn_Click extends BA.ResumableSub {
public ResumableSub_submitBtn_Click(main parent) {
this.parent = parent;
}
main parent;
String _data = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("check_app_status")),false);
                Common.WaitFor("complete", processBA, this, mostCurrent._starter._checkifsubmitted());
                this.state = 9;
                return;

            case 9:
                this.state = 1;
                _data = (String) result[0];
                Common.ProgressDialogHide();
                break;

            case 1:
                this.state = 8;
                if ((_data).equals("success")) { 
                    this.state = 3;
                }else if((_data).equals("off")) { 
                    this.state = 5;
                }else if((_data).equals("no")) { 
                    this.state = 7;
                }
                break;

            case 3:
                this.state = 8;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("already_submitted")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("app_submitted")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                break;

            case 5:
                this.state = 8;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("submission_closed")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("oops")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                return;

            case 7:
                this.state = 8;
                Common.StartActivity(processBA,mostCurrent._registration.getObject());
                break;

            case 8:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Handles the version check reply. "off" shows submissions closed, then exits the app after the
 * box closes. Any other value that differs from this build's version code as a string prompts for
 * an update and, on close, opens the store page; "12" with version code 12 matches, so nothing is
 * shown.
 */
public static void  _update(String _ver) throws Exception{
ResumableSub_update rsub = new ResumableSub_update(null,_ver);
rsub.resume(processBA, null);
}
public static class ResumableSub_update extends BA.ResumableSub {
public ResumableSub_update(main parent,String _ver) {
this.parent = parent;
this._ver = _ver;
}
main parent;
String _ver;
int _result = 0;
IntentWrapper _intentinstance = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 4;
                if (_ver.equals("off")) { 
                    this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("submission_closed")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("oops")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 14;
                return;

            case 14:
                this.state = 4;
                _result = (Integer) result[0];
                Common.ExitApplication();
                return;

            case 4:
                this.state = 13;
                if (_ver.equals(BA.NumberToString(B4AApplication.getVersionCode())) == false) { 
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 7;
                break;

            case 7:
                this.state = 12;
                // Without a stored language, the message is shown in both English and Bengali, one
                // per line.
                if (mostCurrent._starter._keyvaluestore._containskey("lang")) { 
                    this.state = 9;
                }else {
                    this.state = 11;
                }
                break;

            case 9:
                this.state = 12;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("update_available_msg")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("update_available")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                break;

            case 11:
                this.state = 12;
                Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetTextInLanguage("update_available_msg","en")+"\n"+mostCurrent._starter._localizator.GetTextInLanguage("update_available_msg","bn")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("update_available")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
                break;

            case 12:
                this.state = 13;
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 15;
                return;

            case 15:
                this.state = 13;
                _result = (Integer) result[0];
                _intentinstance = new IntentWrapper();
                // Opens the store details page for this package through a VIEW intent.
                _intentinstance.Initialize("android.intent.action.VIEW","market://details?id=gov.wb.prachesta");
                Common.StartActivity(processBA,_intentinstance.getObject());
                break;

            case 13:
                this.state = -1;
                break;
        }
    }
}
}
/**
 * Accepts only a 6-character trimmed entry equal to otpCode, so an empty otpCode can never match.
 * On success the home screen loads, the phone number is stored encrypted so later starts skip
 * verification, and the countdown stops.
 */
public static String  _verifyotpbtn_click() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._otpfield.getText().trim().length()==6 && (mostCurrent._otpfield.getText().trim()).equals(otpCode)) { 
_showhomescreen();
mostCurrent._starter._keyvaluestore._putencrypted("user_phone",mostCurrent._phonefield.getText(),mostCurrent._starter._api_key);
otpTimer.setEnabled(false);
 }else {
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("inv_otp_msg")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("inv_otp")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
 };
return "";
}
/**
 * Wraps the menu for the activity_createmenu event handled by _activity_createmenu; returns false
 * when no handler exists.
 */
public boolean _onCreateOptionsMenu(Menu menu) { 
                if (processBA.subExists("activity_createmenu")) {
                    processBA.raiseEvent2(null, true, "activity_createmenu", false,
                        new ACMenuWrapper(menu));
                    return true;
                } else {
                    return false;
                }
            }
}
