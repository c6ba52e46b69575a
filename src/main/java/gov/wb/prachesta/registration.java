/*
 * Runs a multi-page registration form inside an Android activity built on the B4A runtime.
 * onCreate sets up the shared processBA and polls with WaitForLayout until the root layout has a
 * size. afterFirstLayout then raises the globals, activity_create and activity_resume events,
 * which reach the static underscore methods through mostCurrent. Those methods keep eight page
 * panels stacked in _formpager and show one at a time, using the index stored in main.pageIndex.
 * The submit button checks the current page with _missingfield and then either moves to the next
 * page or, on the last page, sends the map from _formdata to the starter module. The _set* methods
 * replace location spinner contents from lists passed in, and _submitsuccess, _submiterror,
 * _networkerror and _update react to results by showing dialogs or leaving the screen.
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

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.amberhome.objects.FloatlabelEditTextWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android lifecycle callbacks live on the instance, while form logic lives in static methods that
 * always act on mostCurrent, so the form code assumes a live current instance.
 */
public class registration extends AppCompatActivity implements B4AActivity{
	/**
	 * Points to the foreground instance: it is set in onCreate and onResume and cleared in
	 * onPause, and a stale instance uses it to tell that it has been replaced.
	 */
	public static registration mostCurrent;
	/**
	 * Reset on each onCreate and set by WaitForLayout, so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed to that event and then
	 * cleared.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by every instance and created only once per process, in the first onCreate.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Holds an instance that paused without finishing, so the next onCreate can finish it;
	 * onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Filled by _process_globals and indexed by page number; _idlayouts is indexed by _idmethod.
 */
public static String[] _pagelayouts = null;
public static String[] _idlayouts = null;

 /**
  * Cached result of the activity_keypress lookup; it stays null until the first key press and is
  * then computed once per instance.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
public registration() {
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mostCurrent = this;
			// Only the first creation in the process builds the BA, loads its subs and sets the
			// device scale; later creations instead finish a different, stale instance.
			if (processBA == null) {
				processBA = new BA(this.getApplicationContext(), null, null, "gov.wb.prachesta", "gov.wb.prachesta.registration");
				processBA.loadHtSubs(this.getClass());
				float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
				BALayout.setDeviceScale(deviceScale);

			}
			else if (previousOne != null) {
				Activity p = previousOne.get();
				if (p != null && p != this) {
					BA.LogInfo("Killing previous instance (registration).");
					p.finish();
				}
			}
			// Stays marked as paused until afterFirstLayout or a ResumeMessage clears the flag.
			processBA.setActivityPaused(true);
			processBA.runHook("oncreate", this, null);
			// includeTitle is a constant false, so the title bar is always removed; requestFeature
			// must run before setContentView.
			if (!includeTitle) {
				this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
			}
			// Drops the previous activity BA so nothing can reach it before afterFirstLayout
			// installs the new one.
			processBA.sharedProcessBA.activityBA = null;
			layout = new BALayout(this);
			setContentView(layout);
			afterFirstLayout = false;
			WaitForLayout wl = new WaitForLayout();
			// wl is handed to the starter helper, and the first 5 ms poll is posted here only when
			// startFromActivity returns true.
			if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
				BA.handler.postDelayed(wl, 5);

		}
		/**
		 * Returns early when a newer instance became current while the layout poll was still
		 * pending.
		 */
		private void afterFirstLayout() {
			if (this != mostCurrent)
				return;
			activityBA = new BA(this, layout, processBA, "gov.wb.prachesta", "gov.wb.prachesta.registration");

			processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
			// Restarts the view id counter so the layouts this instance loads get ids from zero.
			ViewWrapper.lastId = 0;
			_activity = new ActivityWrapper(activityBA, "activity");
			Msgbox.isDismissing = false;
			if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst)
					processBA.raiseEvent2(null, true, "SHELL", false);
				processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.registration", processBA, activityBA, _activity, Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
			}
			// Process globals run first, then this activity's globals event assigns fresh
			// wrappers; activity_create needs those wrappers before it loads layouts into them.
			main.initializeProcessGlobals();
			initializeGlobals();

			BA.LogInfo("** Activity (registration) Create, isFirst = " + isFirst + " **");
			processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
			isFirst = false;
			// Checked again because activity_create may have let another instance become current.
			if (this != mostCurrent)
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (registration) Resume **");
			processBA.raiseEvent(null, "activity_resume");
			// Reflection calls invalidateOptionsMenu on API 11 and above, so menu items added
			// during create appear.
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
			// Creates the list on first use; items stay in the order added and become menu entries
			// in onCreateOptionsMenu.
			if (menuItems == null)
				menuItems = new ArrayList<B4AMenuItem>();
			menuItems.add(item);
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			try {
				// The home button is enabled only when a handler for it exists; reflection errors
				// are only printed.
				if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A hook that returns true takes over menu creation completely.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
			// With no items it returns false, so Android shows no menu.
			if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						if (bmi.addToBar) {
							// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes into the bar
							// when there is space.
							MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The event name is lowercased with BA.cul, so a click raises "<name>_click" with
				// the item title as sender.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}

			return true;
		}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
		// The home button raises activity_actionbarhomeclick; every other item goes to the default
		// handling.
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
	   // The event is raised only when a handler exists, which avoids a lookup failure on each
	   // focus change.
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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return registration.class;
	}
	/**
	 * Order: a hook can consume the key first; otherwise activity_keypress is raised, directly for
	 * most keys and through a handler post for Back on API 18+.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is consumed at once and handled on the next message loop turn, so the event
			// runs outside the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		/**
		 * A null or true result consumes the key; false for Back finishes the activity. Example:
		 * on page 0 _activity_keypress returns False, so Back closes the form.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	/**
	 * Mirrors onKeyDownHandler for activity_keyup, with no deferral for Back.
	 */
	private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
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
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	/**
	 * Skipped when create never finished (_activity null) or another instance is current;
	 * otherwise it raises activity_pause with the finishing flag as UserClosed and then clears
	 * mostCurrent.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		BA.LogInfo("** Activity (registration) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A pause that is not finishing is remembered, so a later onCreate can finish this
		// instance.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared whichever instance is destroyed.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	/**
	 * Posted from onResume so activity_resume runs after the current message; it is dropped when
	 * its activity is gone or no longer current.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			registration mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (registration) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {
		// The BA receives the full result, while the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises activity_permissionresult once per permission; a grant result of 0 is
		// PackageManager.PERMISSION_GRANTED, which becomes true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}

	}

	/**
	 * Re-posts itself every 5 ms until the root layout has a non-zero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}


/**
 * Fresh wrappers and values for these fields are assigned in _globals for each new activity
 * instance.
 */
public Common __c = null;
public customfunctions _customfunctionshelper = null;
public ACToolbarDarkWrapper _mainactionbar = null;
public PanelWrapper _formpager = null;
public ButtonWrapper _backbtn = null;
public ButtonWrapper _submitbtn = null;
public LabelWrapper _q1lbl = null;
public LabelWrapper _q2lbl = null;
public LabelWrapper _q3lbl = null;
public ButtonWrapper _qus1ansyes = null;
public ButtonWrapper _qus1ansno = null;
public ButtonWrapper _qus2anspriv = null;
public ButtonWrapper _qus2ansgovt = null;
public ButtonWrapper _qus3ansyes = null;
public ButtonWrapper _qus3ansno = null;
public EditTextWrapper _namefield = null;
public EditTextWrapper _fathernamefield = null;
public EditTextWrapper _dobfield = null;
public EditTextWrapper _agefield = null;
public SpinnerWrapper _districtspn = null;
public SpinnerWrapper _areatypespn = null;
public SpinnerWrapper _blockspn = null;
public SpinnerWrapper _gpspn = null;
public SpinnerWrapper _municipalityspn = null;
public SpinnerWrapper _wardspn = null;
public SpinnerWrapper _assemblyspn = null;
public EditTextWrapper _aadharfield = null;
public EditTextWrapper _rationfield = null;
public EditTextWrapper _voterfield = null;
public SpinnerWrapper _cardtypefield = null;
public EditTextWrapper _ifscfield = null;
public ButtonWrapper _ifscverifybtn = null;
public LabelWrapper _banklbl = null;
public EditTextWrapper _accountfield = null;
public FloatlabelEditTextWrapper _occupationfield = null;
public FloatlabelEditTextWrapper _workingstatefield = null;
public FloatlabelEditTextWrapper _employerfield = null;
public LabelWrapper _decllbl = null;
public LabelWrapper _reviewlbl = null;
public switchbutton _idswitch = null;
/**
 * Eight slots in page order; slot 3 stays null until the ID page is first shown.
 */
public PanelWrapper[] _pages = null;
/**
 * One entry for each eligibility question, with "" meaning unanswered.
 */
public String[] _answers = null;
/**
 * 0, 1 or 2 select the ID kind and index _idlayouts and the ID key arrays.
 */
public int _idmethod = 0;
/**
 * The ID method whose layout sits in slot 3; the initial -1 forces a load on the first visit to
 * page 3.
 */
public int _idloaded = 0;
/**
 * Set by IFSC verification and cleared whenever the IFSC text changes.
 */
public String _bankname = "";
public String _branch = "";
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public thankyou _thankyou = null;
public eligibility _eligibility = null;
public firebasemessaging _firebasemessaging = null;
public htmlviewimgdownloader _htmlviewimgdownloader = null;
public locationchecker _locationchecker = null;
public notification _notification = null;
public httputils2service _httputils2service = null;
/**
 * Loads the layout, places the buttons, builds every page except the ID page, shows page 0 and
 * asks the starter module for districts.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
mostCurrent._activity.LoadLayout("registration",mostCurrent.activityBA);
mostCurrent._customfunctionshelper._initialize(mostCurrent.activityBA);
// The logo is scaled to at most 50% of the width and the bar height minus 10 dip, keeping its
// aspect ratio.
mostCurrent._mainactionbar.setLogoBitmap(Common.LoadBitmapResize(File.getDirAssets(),"logo.png",Common.PerXToCurrent(50f,mostCurrent.activityBA),mostCurrent._mainactionbar.getHeight()-Common.DipToCurrent(10),true).getObject());
// Puts the buttons 10 dip above the bottom: on an 800 px screen with a 48 px button and 10 dip
// equal to 20 px, top = 800 - 48 - 20 = 732.
mostCurrent._backbtn.setTop(Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._backbtn.getHeight()-Common.DipToCurrent(10));
mostCurrent._submitbtn.setTop(mostCurrent._backbtn.getTop());
_style(mostCurrent._backbtn,Common.False);
_style(mostCurrent._submitbtn,Common.True);
mostCurrent._backbtn.setText(BA.ObjectToCharSequence(_loc("back")));
// every page but the ID page loads now; the ID page loads when it is reached, for the chosen method
{
final int step9 = 1;
final int limit9 = (int) (_pagelayouts.length-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
if (_i!=3) { 
_loadpage(_i,_pagelayouts[_i]);};
 }
};
// Must run after the pages load, because it writes into their views and into _pages[2], [5] and
// [7].
_buildpages();
// The page index lives on the main module and is reset to the first page here.
mostCurrent._main.pageIndex = 0;
_showpage();
mostCurrent._starter._loaddistrict();
return "";
}
/**
 * On any page after the first, Back steps back one page and is consumed; on page 0 it returns
 * False, and the key handler then finishes the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._main.pageIndex>0) { 
_backbtn_click();
return Common.True;
};
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Runs the version check on every resume.
mostCurrent._starter._checkversion();
return "";
}
/**
 * Adds an accent-coloured 15 sp label at _top, inset 10 dip on each side, and returns it so
 * callers can restyle it.
 */
public static LabelWrapper  _addlabel(PanelWrapper _p,String _text,int _top,int _height) throws Exception{
LabelWrapper _l = null;
_l = new LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize(15f);
_l.setTextColor(mostCurrent._starter._accentcolor);
_p.AddView(_l.getObject(),Common.DipToCurrent(10),_top,(int) (_p.getWidth()-Common.DipToCurrent(20)),_height);
return _l;
}
/**
 * Records the answer, then fills the chosen button and outlines the other one of the pair.
 */
public static String  _answer(int _q,String _value,ButtonWrapper _on,ButtonWrapper _off) throws Exception{
mostCurrent._answers[_q] = _value;
_style(_on,Common.True);
_style(_off,Common.False);
return "";
}
public static String  _areatypespn_itemclick(int _position,Object _value) throws Exception{
_showarea();
return "";
}
/**
 * Does nothing on the first page.
 */
public static String  _backbtn_click() throws Exception{
if (mostCurrent._main.pageIndex>0) { 
mostCurrent._main.pageIndex = (int) (mostCurrent._main.pageIndex-1);
_showpage();
};
return "";
}
/**
 * Resets GP to just its prompt; position 0 is that prompt, so a list is requested only for a real
 * block of the selected district.
 */
public static String  _blockspn_itemclick(int _position,Object _value) throws Exception{
_fill(mostCurrent._gpspn,"gp",new List());
if (_position>0) { 
mostCurrent._starter._loadgp(mostCurrent._districtspn.getSelectedItem(),BA.ObjectToString(_value));};
return "";
}
/**
 * Localizes the fixed texts and adds the views built in code: the ID-type switch on page 2, three
 * float-label fields on page 5 and the review labels on page 7.
 */
public static String  _buildpages() throws Exception{
PanelWrapper _p = null;
PanelWrapper _c = null;
ButtonWrapper[] _btns = null;
String[] _keys = null;
FloatlabelEditTextWrapper[] _fl = null;
int _w = 0;
int _i = 0;
mostCurrent._q1lbl.setText(BA.ObjectToCharSequence(_loc("q1")));
mostCurrent._q2lbl.setText(BA.ObjectToCharSequence(_loc("q2")));
mostCurrent._q3lbl.setText(BA.ObjectToCharSequence(_loc("q3")));
_btns = new ButtonWrapper[]{mostCurrent._qus1ansyes,mostCurrent._qus1ansno,mostCurrent._qus2anspriv,mostCurrent._qus2ansgovt,mostCurrent._qus3ansyes,mostCurrent._qus3ansno};
_keys = new String[]{"yes","no","private","govt","yes","no"};
{
final int step12 = 1;
final int limit12 = (int) (_btns.length-1);
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_btns[_i].setText(BA.ObjectToCharSequence(_loc(_keys[_i])));
_style(_btns[_i],Common.False);
 }
};
mostCurrent._namefield.setHint(_loc("name"));
mostCurrent._fathernamefield.setHint(_loc("father_name"));
mostCurrent._dobfield.setHint(_loc("dob"));
mostCurrent._agefield.setHint(_loc("age"));
// No prompt here, so index 0 is rural and 1 is urban, which _isrural relies on.
_fill(mostCurrent._areatypespn,"",Common.ArrayToList(new Object[]{(_loc("rural")),(_loc("urban"))}));
_fill(mostCurrent._districtspn,"district",new List());
_clearlists();
// the verify method page: Aadhaar, ration card or voter card
_p = mostCurrent._pages[2];
_w = (int) (_p.getWidth()-Common.DipToCurrent(20));
_addlabel(_p,_loc("id_type"),0,Common.DipToCurrent(40));
// The switch is created with the "idtype" event name, so changes reach _idtype_change.
_c = mostCurrent._idswitch._initialize(mostCurrent.activityBA,"idtype",registration.getObject(),_w,Common.DipToCurrent(50),Common.ArrayToList(new Object[]{(_loc("aadhar")),(_loc("ration_card")),(_loc("voter_card"))}));
_p.AddView(_c.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(50),_c.getWidth(),_c.getHeight());
mostCurrent._ifscfield.setHint(_loc("ifsc"));
mostCurrent._accountfield.setHint(_loc("account_no"));
mostCurrent._ifscverifybtn.setText(BA.ObjectToCharSequence(_loc("verify_ifsc")));
_style(mostCurrent._ifscverifybtn,Common.True);
// the professional details page
_p = mostCurrent._pages[5];
// The three fields are 50 dip tall and 60 dip apart: tops at 0, 60 and 120 dip.
_fl = new FloatlabelEditTextWrapper[3];
_keys = new String[]{"occupation","working_state","employer"};
{
final int step35 = 1;
final int limit35 = (int) (2);
for (_i = (int) (0) ; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
_fl[_i] = mostCurrent._customfunctionshelper._createfloatlabeledittext(_loc(_keys[_i]),"",0,1);
_p.AddView(_fl[_i].getObject(),Common.DipToCurrent(10),Common.DipToCurrent(60*_i),_w,Common.DipToCurrent(50));
 }
};
// The fields get the wrappers built above, so later reads see these views.
mostCurrent._occupationfield = _fl[0];
mostCurrent._workingstatefield = _fl[1];
mostCurrent._employerfield = _fl[2];
mostCurrent._decllbl.setText(BA.ObjectToCharSequence(_loc("self_decl")));
// the review page
_p = mostCurrent._pages[7];
_addlabel(_p,_loc("review"),0,Common.DipToCurrent(30)).setTextSize(18f);
// Fills the rest of the panel below the 34 dip title.
mostCurrent._reviewlbl = _addlabel(_p,"",Common.DipToCurrent(34),(int) (_p.getHeight()-Common.DipToCurrent(34)));
mostCurrent._reviewlbl.setTextSize(13f);
mostCurrent._reviewlbl.setTextColor(Colors.RGB(64,64,65));
return "";
}
/**
 * Puts every list below district back to its prompt alone.
 */
public static String  _clearlists() throws Exception{
_fill(mostCurrent._blockspn,"block",new List());
_fill(mostCurrent._gpspn,"gp",new List());
_fill(mostCurrent._municipalityspn,"municipality",new List());
_fill(mostCurrent._wardspn,"ward",new List());
_fill(mostCurrent._assemblyspn,"assembly",new List());
return "";
}
/**
 * Any district change clears the lists below it; a real district (position > 0) then requests
 * blocks, municipalities and assemblies.
 */
public static String  _districtspn_itemclick(int _position,Object _value) throws Exception{
_clearlists();
if (_position>0) { 
mostCurrent._starter._loadblock(BA.ObjectToString(_value));
mostCurrent._starter._loadmunicipality(BA.ObjectToString(_value));
mostCurrent._starter._loadassembly(BA.ObjectToString(_value));
};
return "";
}
/**
 * Whitespace alone counts as empty.
 */
public static boolean  _empty(String _s) throws Exception{
return (_s.trim()).equals("");
}
/**
 * A non-empty prompt becomes index 0, so index 0 means nothing chosen and validation tests < 1; an
 * uninitialized List such as new List() leaves only the prompt.
 */
public static String  _fill(SpinnerWrapper _s,String _prompt,List _data) throws Exception{
_s.Clear();
if ((_prompt).equals("") == false) { 
_s.Add(_loc(_prompt));};
if (_data.IsInitialized()) { 
_s.AddAll(_data);};
return "";
}
/**
 * Assigns new wrappers for this instance before the layouts load.
 */
public static String  _globals() throws Exception{
mostCurrent._customfunctionshelper = new customfunctions();
mostCurrent._mainactionbar = new ACToolbarDarkWrapper();
mostCurrent._formpager = new PanelWrapper();
mostCurrent._backbtn = new ButtonWrapper();
mostCurrent._submitbtn = new ButtonWrapper();
mostCurrent._q1lbl = new LabelWrapper();
mostCurrent._q2lbl = new LabelWrapper();
mostCurrent._q3lbl = new LabelWrapper();
mostCurrent._qus1ansyes = new ButtonWrapper();
mostCurrent._qus1ansno = new ButtonWrapper();
mostCurrent._qus2anspriv = new ButtonWrapper();
mostCurrent._qus2ansgovt = new ButtonWrapper();
mostCurrent._qus3ansyes = new ButtonWrapper();
mostCurrent._qus3ansno = new ButtonWrapper();
mostCurrent._namefield = new EditTextWrapper();
mostCurrent._fathernamefield = new EditTextWrapper();
mostCurrent._dobfield = new EditTextWrapper();
mostCurrent._agefield = new EditTextWrapper();
mostCurrent._districtspn = new SpinnerWrapper();
mostCurrent._areatypespn = new SpinnerWrapper();
mostCurrent._blockspn = new SpinnerWrapper();
mostCurrent._gpspn = new SpinnerWrapper();
mostCurrent._municipalityspn = new SpinnerWrapper();
mostCurrent._wardspn = new SpinnerWrapper();
mostCurrent._assemblyspn = new SpinnerWrapper();
mostCurrent._aadharfield = new EditTextWrapper();
mostCurrent._rationfield = new EditTextWrapper();
mostCurrent._voterfield = new EditTextWrapper();
mostCurrent._cardtypefield = new SpinnerWrapper();
mostCurrent._ifscfield = new EditTextWrapper();
mostCurrent._ifscverifybtn = new ButtonWrapper();
mostCurrent._banklbl = new LabelWrapper();
mostCurrent._accountfield = new EditTextWrapper();
mostCurrent._occupationfield = new FloatlabelEditTextWrapper();
mostCurrent._workingstatefield = new FloatlabelEditTextWrapper();
mostCurrent._employerfield = new FloatlabelEditTextWrapper();
mostCurrent._decllbl = new LabelWrapper();
mostCurrent._reviewlbl = new LabelWrapper();
mostCurrent._idswitch = new switchbutton();
mostCurrent._pages = new PanelWrapper[8];
mostCurrent._answers = new String[]{"","",""};
mostCurrent._idmethod = 0;
mostCurrent._idloaded = -1;
mostCurrent._bankname = "";
mostCurrent._branch = "";
return "";
}
/**
 * Method 0 reads the Aadhar field, 1 the ration field, and any other value the voter field.
 */
public static String  _idno() throws Exception{
if (mostCurrent._idmethod==0) { 
return mostCurrent._aadharfield.getText().trim();}
else if(mostCurrent._idmethod==1) { 
return mostCurrent._rationfield.getText().trim();};
return mostCurrent._voterfield.getText().trim();
}
/**
 * Maps the shown text back to an index by comparing it with the localized labels; no match gives
 * -1 and leaves _idmethod as it was.
 */
public static String  _idtype_change() throws Exception{
int _i = 0;
_i = BA.switchObjectToInt(mostCurrent._idswitch._selectedtext,_loc("aadhar"),_loc("ration_card"),_loc("voter_card"));
if (_i>=0) { 
mostCurrent._idmethod = _i;};
return "";
}
/**
 * Editing the IFSC discards the previous verification.
 */
public static String  _ifscfield_textchanged(String _old,String _new) throws Exception{
mostCurrent._bankname = "";
mostCurrent._branch = "";
mostCurrent._banklbl.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Runs the verification as a resumable sub that pauses while the check is in progress.
 */
public static void  _ifscverifybtn_click() throws Exception{
ResumableSub_ifscVerifyBtn_Click rsub = new ResumableSub_ifscVerifyBtn_Click(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 shows progress and waits for "complete"; 5 stores the result; 1 goes to 3 when the
 * result is empty and to 2 otherwise; 4 ends.
 */
public static class ResumableSub_ifscVerifyBtn_Click extends BA.ResumableSub {
public ResumableSub_ifscVerifyBtn_Click(registration parent) {
this.parent = parent;
}
registration parent;
String _res = "";
JSONParser _j = null;
Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_loc("verify_ifsc")),false);
// The IFSC is trimmed and upper-cased here, the same way as in _formdata.
Common.WaitFor("complete", processBA, this, mostCurrent._starter._checkifsc(mostCurrent._ifscfield.getText().trim().toUpperCase()));
this.state = 5;
return;

case 5:
this.state = 1;
_res = (String) result[0];
Common.ProgressDialogHide();
break;

case 1:
this.state = 4;
// An empty result counts as an invalid IFSC.
if ((_res).equals("")) { 
this.state = 3;
}else {
this.state = 2;
}
break;

case 2:
this.state = 4;
_j = new JSONParser();
_j.Initialize(_res);
_m = _j.NextObject();
// Bank and branch come from the BANK and BRANCH keys of the returned JSON object.
mostCurrent._bankname = BA.ObjectToString(_m.Get("BANK"));
mostCurrent._branch = BA.ObjectToString(_m.Get("BRANCH"));
mostCurrent._banklbl.setText(BA.ObjectToCharSequence(_loc("ifsc_verified")+"\n"+mostCurrent._bankname+", "+mostCurrent._branch));
break;

case 3:
this.state = 4;
_msg(_loc("invalid_ifsc"),_loc("oops"));
break;

case 4:
this.state = -1;
break;
}
}
}
}
/**
 * Index 0 of the area spinner is rural.
 */
public static boolean  _isrural() throws Exception{
return mostCurrent._areatypespn.getSelectedIndex()==0;
}
/**
 * Example: _line("age", "30") gives the localized "age" label, then ": 30" and a newline.
 */
public static String  _line(String _key,String _value) throws Exception{
return _loc(_key)+": "+_value+"\n";
}
/**
 * Replaces slot 3 with the layout for the current method and records it in _idloaded; the card
 * type list and hints are set after the load because the new layout supplies those views.
 */
public static String  _loadidpage() throws Exception{
if (mostCurrent._pages[3]!=null) { 
mostCurrent._pages[3].RemoveView();};
_loadpage(3,_idlayouts[mostCurrent._idmethod]);
mostCurrent._idloaded = mostCurrent._idmethod;
_fill(mostCurrent._cardtypefield,"card_type",Common.ArrayToList(new Object[]{("AAY"),("PHH"),("SPHH"),("RKSY-I"),("RKSY-II")}));
mostCurrent._rationfield.setHint(_loc("ration_no"));
if (mostCurrent._idmethod==0) { 
mostCurrent._aadharfield.setHint(_loc("aadhar_no"));}
else if(mostCurrent._idmethod==2) { 
mostCurrent._voterfield.setHint(_loc("voter_no"));};
return "";
}
/**
 * Each page is a full-size panel stacked at 0,0 in the pager; _showpage decides which is visible.
 */
public static String  _loadpage(int _index,String _layout) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._formpager.AddView(_p.getObject(),0,0,mostCurrent._formpager.getWidth(),mostCurrent._formpager.getHeight());
_p.LoadLayout(_layout,mostCurrent.activityBA);
mostCurrent._pages[_index] = _p;
return "";
}
public static String  _loc(String _key) throws Exception{
return mostCurrent._starter._localizator.GetText(_key);
}
/**
 * Returns the localization key of the first missing field on the page, or "" when complete. Pages
 * 0, 1, 3, 4 and 5 map to cases 0 to 4, so page 3 (the ID page) is case 2, and pages 2, 6 and 7
 * always pass.
 */
public static String  _missingfield(int _page) throws Exception{
int _q = 0;
switch (BA.switchObjectToInt(_page,0,1,3,4,5)) {
case 0: {
{
final int step3 = 1;
final int limit3 = (int) (2);
for (_q = (int) (0) ; (step3 > 0 && _q <= limit3) || (step3 < 0 && _q >= limit3); _q = ((int)(0 + _q + step3)) ) {
if ((mostCurrent._answers[_q]).equals("")) { 
if (true) return "eligibility";};
 }
};
 break; }
case 1: {
if (_empty(mostCurrent._namefield.getText())) { 
return "name";};
if (_empty(mostCurrent._fathernamefield.getText())) { 
return "father_name";};
if (_empty(mostCurrent._dobfield.getText())) { 
return "dob";};
if (_empty(mostCurrent._agefield.getText())) { 
return "age";};
// Index 0 is the prompt, so < 1 means no real choice.
if (mostCurrent._districtspn.getSelectedIndex()<1) { 
return "district";};
// Rural addresses need block and GP; urban ones need municipality and ward.
if (_isrural() && mostCurrent._blockspn.getSelectedIndex()<1) { 
return "block";};
if (_isrural() && mostCurrent._gpspn.getSelectedIndex()<1) { 
return "gp";};
if (Common.Not(_isrural()) && mostCurrent._municipalityspn.getSelectedIndex()<1) { 
return "municipality";};
if (Common.Not(_isrural()) && mostCurrent._wardspn.getSelectedIndex()<1) { 
return "ward";};
if (mostCurrent._assemblyspn.getSelectedIndex()<1) { 
return "assembly";};
 break; }
case 2: {
// The card type is required only for the ration method.
if (mostCurrent._idmethod==1 && mostCurrent._cardtypefield.getSelectedIndex()<1) { 
return "card_type";};
if (_empty(_idno())) { 
// The missing key follows the method: 0 aadhar_no, 1 ration_no, 2 voter_no.
return new String[]{"aadhar_no","ration_no","voter_no"}[mostCurrent._idmethod];};
 break; }
case 3: {
if (_empty(mostCurrent._ifscfield.getText())) { 
return "ifsc";};
if (_empty(mostCurrent._accountfield.getText())) { 
return "account_no";};
 break; }
case 4: {
if (_empty(mostCurrent._occupationfield.getText())) { 
return "occupation";};
if (_empty(mostCurrent._workingstatefield.getText())) { 
return "working_state";};
 break; }
}
;
return "";
}
/**
 * Shows a non-cancelable async dialog with only an OK button; callers that need to know when it
 * closes wait for msgbox_result.
 */
public static String  _msg(String _text,String _title) throws Exception{
Common.Msgbox2Async(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(_title),_loc("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
return "";
}
/**
 * Resets wards, then requests them only for a real municipality.
 */
public static String  _municipalityspn_itemclick(int _position,Object _value) throws Exception{
_fill(mostCurrent._wardspn,"ward",new List());
if (_position>0) { 
mostCurrent._starter._loadward(BA.ObjectToString(_value));};
return "";
}
public static void  _networkerror(boolean _close) throws Exception{
ResumableSub_NetworkError rsub = new ResumableSub_NetworkError(null,_close);
rsub.resume(processBA, null);
}
/**
 * Hides progress, shows the connection message, waits for it to be dismissed, and finishes the
 * activity only when _close is true.
 */
public static class ResumableSub_NetworkError extends BA.ResumableSub {
public ResumableSub_NetworkError(registration parent,boolean _close) {
this.parent = parent;
this._close = _close;
}
registration parent;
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
_msg(_loc("check_internet"),_loc("oops"));
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_close) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._activity.Finish();
break;

case 4:
this.state = -1;
break;
}
}
}
}
/**
 * Index 3 is empty because the ID page layout comes from _idlayouts.
 */
public static String  _process_globals() throws Exception{
_pagelayouts = new String[]{"eligibilitydetails","personaldetails","verifymethod","","bankdetails","profdetails","selfdeclaration","reviewsubmit"};
_idlayouts = new String[]{"aadhardetails","rationdetails","voterdetails"};
return "";
}
/**
 * Each pair writes one answer slot: 0 yes/no, 1 private/govt, 2 yes/no.
 */
public static String  _qus1ansno_click() throws Exception{
return _answer(0,"no",mostCurrent._qus1ansno,mostCurrent._qus1ansyes);
}
public static String  _qus1ansyes_click() throws Exception{
return _answer(0,"yes",mostCurrent._qus1ansyes,mostCurrent._qus1ansno);
}
public static String  _qus2ansgovt_click() throws Exception{
return _answer(1,"govt",mostCurrent._qus2ansgovt,mostCurrent._qus2anspriv);
}
public static String  _qus2anspriv_click() throws Exception{
return _answer(1,"private",mostCurrent._qus2anspriv,mostCurrent._qus2ansgovt);
}
public static String  _qus3ansno_click() throws Exception{
return _answer(2,"no",mostCurrent._qus3ansno,mostCurrent._qus3ansyes);
}
public static String  _qus3ansyes_click() throws Exception{
return _answer(2,"yes",mostCurrent._qus3ansyes,mostCurrent._qus3ansno);
}
/**
 * Builds the review text from _formdata, with id_type replaced by the switch's shown label; keys
 * absent from the map or empty are skipped, so the unused area branch, the employer and the
 * question answers never appear.
 */
public static String  _review() throws Exception{
Map _m = null;
String _s = "";
String[] _keys = null;
int _i = 0;
String _k = "";
_m = _formdata();
_m.Put("id_type",mostCurrent._idswitch._selectedtext);
// the entered values with their names; codes and the encrypted phone are left out
_keys = new String[]{"name","father_name","dob","age","district","block","gp","municipality","ward","assembly","id_type","id_no","ifsc","account_no","bank_name","branch","occupation","working_state"};
{
final int step7 = 1;
final int limit7 = (int) (_keys.length-1);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_k = _keys[_i];
if (_m.ContainsKey(_k) && (BA.ObjectToString(_m.Get(_k))).equals("") == false) { 
// The ID number is labelled by the key of the chosen method.
if ((_k).equals("id_no")) { 
_s = _s+_line(new String[]{"aadhar_no","ration_no","voter_no"}[mostCurrent._idmethod],BA.ObjectToString(_m.Get(_k)));
 }else {
_s = _s+_line(_k,BA.ObjectToString(_m.Get(_k)));
 };
 };
 }
};
return _s;
}
public static String  _setassembly(List _data) throws Exception{
_fill(mostCurrent._assemblyspn,"assembly",_data);
return "";
}
/**
 * New blocks reset the GP list and decide whether rural is possible.
 */
public static String  _setblock(List _data) throws Exception{
_fill(mostCurrent._blockspn,"block",_data);
_fill(mostCurrent._gpspn,"gp",new List());
_setareachoice();
return "";
}
/**
 * With no blocks beyond the prompt (size <= 1), area type is locked to urban (index 1) and
 * disabled; otherwise it is enabled and reset to rural.
 */
public static String  _setareachoice() throws Exception{
boolean _b = false;
_b = mostCurrent._blockspn.getSize()>1;
mostCurrent._areatypespn.setEnabled(_b);
if (Common.Not(_b)) { 
mostCurrent._areatypespn.setSelectedIndex(1);
 }else { 
mostCurrent._areatypespn.setSelectedIndex(0);};
_showarea();
return "";
}
public static String  _setdistrict(List _data) throws Exception{
_fill(mostCurrent._districtspn,"district",_data);
return "";
}
public static String  _setgp(List _data) throws Exception{
_fill(mostCurrent._gpspn,"gp",_data);
return "";
}
public static String  _setmunicipality(List _data) throws Exception{
_fill(mostCurrent._municipalityspn,"municipality",_data);
_fill(mostCurrent._wardspn,"ward",new List());
return "";
}
public static String  _setward(List _data) throws Exception{
_fill(mostCurrent._wardspn,"ward",_data);
return "";
}
/**
 * Shows block and GP for rural areas, municipality and ward for urban ones.
 */
public static String  _showarea() throws Exception{
boolean _r = false;
_r = _isrural();
mostCurrent._blockspn.setVisible(_r);
mostCurrent._gpspn.setVisible(_r);
mostCurrent._municipalityspn.setVisible(Common.Not(_r));
mostCurrent._wardspn.setVisible(Common.Not(_r));
return "";
}
/**
 * Loads the ID page on reaching page 3 when the method changed since the last load, refreshes the
 * review on page 7, shows only the current page and sets the button states.
 */
public static String  _showpage() throws Exception{
int _i = 0;
int _j = 0;
_i = mostCurrent._main.pageIndex;
if (_i==3 && mostCurrent._idloaded!=mostCurrent._idmethod) { 
_loadidpage();};
if (_i==7) { 
mostCurrent._reviewlbl.setText(BA.ObjectToCharSequence(_review()));};
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._pages.length-1);
for (_j = (int) (0) ; (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j = ((int)(0 + _j + step7)) ) {
if (mostCurrent._pages[_j]!=null) { 
mostCurrent._pages[_j].setVisible(_j==_i);};
 }
};
mostCurrent._backbtn.setEnabled(_i>0);
// The last page turns the forward button into submit.
if (_i==7) { 
mostCurrent._submitbtn.setText(BA.ObjectToCharSequence(_loc("submit")));}
else {
mostCurrent._submitbtn.setText(BA.ObjectToCharSequence(_loc("next")));};
return "";
}
// filled in the accent colour when on, outlined when off
public static String  _style(ButtonWrapper _b,boolean _on) throws Exception{
if (_on) { 
mostCurrent._customfunctionshelper._stylebutton(_b,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);}
else {
mostCurrent._customfunctionshelper._stylebutton(_b,Colors.White,mostCurrent._starter._accentcolor,mostCurrent._starter._accentcolor);};
return "";
}
/**
 * Builds the submission map: common fields first, then rural or urban location names with their
 * codes, the assembly, and card_type only when a real type is chosen.
 */
public static Map  _formdata() throws Exception{
Map _m = null;
String _d = "";
String _b = "";
String _g = "";
_d = mostCurrent._districtspn.getSelectedItem();
// The phone is read from the key-value store with the API key and its UTF-8 bytes are passed to
// _encryptpayload; ration_no is always included, whatever the method.
_m = Common.createMap(new Object[]{"phone",mostCurrent._customfunctionshelper._encryptpayload(BA.ObjectToString(mostCurrent._starter._keyvaluestore._getencrypted("user_phone",mostCurrent._starter._api_key)).getBytes("UTF8")),"name",mostCurrent._namefield.getText().trim(),"father_name",mostCurrent._fathernamefield.getText().trim(),"dob",mostCurrent._dobfield.getText().trim(),"age",mostCurrent._agefield.getText().trim(),"district",_d,"district_code",mostCurrent._starter._district_code(_d),"id_type",new String[]{"aadhar","ration_card","voter_card"}[mostCurrent._idmethod],"id_no",_idno(),"ration_no",mostCurrent._rationfield.getText().trim(),"ifsc",mostCurrent._ifscfield.getText().trim().toUpperCase(),"account_no",mostCurrent._accountfield.getText().trim(),"bank_name",mostCurrent._bankname,"branch",mostCurrent._branch,"occupation",mostCurrent._occupationfield.getText().trim(),"working_state",mostCurrent._workingstatefield.getText().trim(),"employer",mostCurrent._employerfield.getText().trim(),"q1",mostCurrent._answers[0],"q2",mostCurrent._answers[1],"q3",mostCurrent._answers[2]});
if (_isrural()) { 
_b = mostCurrent._blockspn.getSelectedItem();
_g = mostCurrent._gpspn.getSelectedItem();
_m.Put("area_type","rural");
_m.Put("block",_b);
_m.Put("block_code",mostCurrent._starter._block_code(_d,_b));
_m.Put("gp",_g);
_m.Put("gp_code",mostCurrent._starter._gp_code(_d,_b,_g));
}else {
_b = mostCurrent._municipalityspn.getSelectedItem();
_g = mostCurrent._wardspn.getSelectedItem();
_m.Put("area_type","urban");
_m.Put("municipality",_b);
_m.Put("municipality_code",mostCurrent._starter._municipality_code(_b));
_m.Put("sub_district_code",mostCurrent._starter._sub_district_code(_b));
_m.Put("ward",_g);
_m.Put("ward_code",mostCurrent._starter._ward_code(_b,_g));
};
_b = mostCurrent._assemblyspn.getSelectedItem();
_m.Put("assembly",_b);
_m.Put("assembly_code",mostCurrent._starter._assembly_code(_d,_b));
if (mostCurrent._cardtypefield.getSelectedIndex()>0) { 
_m.Put("card_type",mostCurrent._cardtypefield.getSelectedItem());};
return _m;
}
/**
 * Example: on page 1 with father name empty, the dialog is titled with the localized
 * "father_name"; with nothing missing, page 7 submits and earlier pages move forward.
 */
public static String  _submitbtn_click() throws Exception{
String _key = "";
_key = _missingfield(mostCurrent._main.pageIndex);
if ((_key).equals("") == false) { 
_msg(_loc("required_field"),_loc(_key));
}else if(mostCurrent._main.pageIndex==7) { 
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_loc("submit")),false);
mostCurrent._starter._submitdata(_formdata());
}else {
mostCurrent._main.pageIndex = (int) (mostCurrent._main.pageIndex+1);
_showpage();
};
return "";
}
/**
 * A null or empty response is replaced by the connection message.
 */
public static String  _submiterror(Object _errorresponse) throws Exception{
String _text = "";
Common.ProgressDialogHide();
_text = BA.ObjectToString(_errorresponse);
if (_errorresponse==null || (_text).equals("")) { 
_text = _loc("check_internet");};
_msg(_text,_loc("submit_error"));
return "";
}
/**
 * Opens the thank-you screen and finishes this one, so Back cannot return to the form.
 */
public static String  _submitsuccess() throws Exception{
Common.ProgressDialogHide();
Common.StartActivity(processBA,mostCurrent._thankyou.getObject());
mostCurrent._activity.Finish();
return "";
}
public static void  _update(String _ver) throws Exception{
ResumableSub_update rsub = new ResumableSub_update(null,_ver);
rsub.resume(processBA, null);
}
/**
 * "off" shows the closed message and exits the app once it is dismissed; otherwise a value
 * different from the version code shows the update message and then opens the app's market page.
 */
public static class ResumableSub_update extends BA.ResumableSub {
public ResumableSub_update(registration parent,String _ver) {
this.parent = parent;
this._ver = _ver;
}
registration parent;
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
                _msg(_loc("submission_closed"),_loc("oops"));
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 8;
                return;

            case 8:
                this.state = 4;
                _result = (Integer) result[0];
                Common.ExitApplication();
                return;

            case 4:
                this.state = 7;
                // A string comparison, so any mismatch triggers the prompt. Example: "42" against
                // version code 41 differs, so the prompt is shown.
                if (_ver.equals(BA.NumberToString(B4AApplication.getVersionCode())) == false) { 
                    this.state = 6;
                }
                break;

            case 6:
                this.state = 7;
                _msg(_loc("update_available_msg"),_loc("update_available"));
                Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 9;
                return;

            case 9:
                this.state = 7;
                _result = (Integer) result[0];
                _intentinstance = new IntentWrapper();
                _intentinstance.Initialize("android.intent.action.VIEW","market://details?id=gov.wb.prachesta");
                Common.StartActivity(processBA,_intentinstance.getObject());
                break;

            case 7:
                this.state = -1;
                break;
        }
    }
}
}
}
