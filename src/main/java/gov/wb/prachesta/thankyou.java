/*
 * Shows a thank-you page as an Android activity driven through a shared BA event context. onCreate
 * builds or reuses the static processBA, then polls with WaitForLayout until the root layout has a
 * width, and afterFirstLayout raises the create and resume events. _activity_create loads the
 * "thankyoupage" layout, styles the close button, starts the image downloader service and asks
 * starter to load the page info. _setinfo takes a JSON string, adds a title row, waits for the
 * content's images to download, then renders the HTML body into the list and hides the loader.
 * Static subs reach views through mostCurrent, so they need a live, non-paused instance.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.gingerscrack.jSoup.jSoup;
import uk.co.martinpearman.b4a.objects.labelextras.LabelExtras;
import uk.co.martinpearman.b4a.text.Html;

public class thankyou extends AppCompatActivity implements B4AActivity{
	/**
	 * Front instance: set in onCreate and onResume and cleared in onPause. Static subs dereference
	 * it, so they fail if called while it is null.
	 */
	public static thankyou mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured width. Each onCreate resets it so the new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised, then passed to that
	 * event as the firsttime flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Process-wide context shared by every instance of this activity, created only by the first
	 * onCreate.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
	/**
	 * Weak reference to an instance that paused without finishing; the next onCreate finishes it
	 * so at most one copy stays alive.
	 */
	public static WeakReference<Activity> previousOne;

public static B4XViewWrapper.XUI xui = null;
public static int dpMargin = 0;

 /**
  * Cached answers to whether the key subs exist; null means not looked up yet, so the lookup runs
  * once per instance.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
public thankyou() {
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mostCurrent = this;
			// Only the first instance in the process builds processBA, loads the subs and sets the
			// device density scale.
			if (processBA == null) {
				processBA = new BA(this.getApplicationContext(), null, null, "gov.wb.prachesta", "gov.wb.prachesta.thankyou");
				processBA.loadHtSubs(this.getClass());
				float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
				BALayout.setDeviceScale(deviceScale);

			}
			else if (previousOne != null) {
				Activity p = previousOne.get();
				// Finishes an older paused copy but never this instance itself.
				if (p != null && p != this) {
					BA.LogInfo("Killing previous instance (thankyou).");
					p.finish();
				}
			}
			// Stays marked paused until afterFirstLayout or a ResumeMessage clears the flag.
			processBA.setActivityPaused(true);
			processBA.runHook("oncreate", this, null);
			// Android requires requestFeature before setContentView, so this must stay ahead of
			// the layout being set.
			if (!includeTitle) {
				this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
			}
			// Drops the link to any old activity BA; afterFirstLayout sets the new one.
			processBA.sharedProcessBA.activityBA = null;
			layout = new BALayout(this);
			setContentView(layout);
			afterFirstLayout = false;
			WaitForLayout wl = new WaitForLayout();
			// The layout poll is handed to the starter helper, and when that call returns true the
			// poll begins here after 5 ms.
			if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
				BA.handler.postDelayed(wl, 5);

		}
		private void afterFirstLayout() {
			// Another instance may have become current while this one waited for layout, in which
			// case nothing is built.
			if (this != mostCurrent)
				return;
			activityBA = new BA(this, layout, processBA, "gov.wb.prachesta", "gov.wb.prachesta.thankyou");

			processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
			// Restarts view id numbering before the layout file is loaded.
			ViewWrapper.lastId = 0;
			_activity = new ActivityWrapper(activityBA, "activity");
			Msgbox.isDismissing = false;
			if (BA.isShellModeRuntimeCheck(processBA)) {
				if (isFirst)
					processBA.raiseEvent2(null, true, "SHELL", false);
				processBA.raiseEvent2(null, true, "CREATE", true, "gov.wb.prachesta.thankyou", processBA, activityBA, _activity, Common.Density, mostCurrent);
				_activity.reinitializeForShell(activityBA, "activity");
			}
			// Process globals and then this activity's _globals run before activity_create, so the
			// wrappers that _activity_create uses already exist.
			main.initializeProcessGlobals();
			initializeGlobals();

			BA.LogInfo("** Activity (thankyou) Create, isFirst = " + isFirst + " **");
			processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
			// Cleared after the first create so later instances receive false.
			isFirst = false;
			// Checked again because the create event may have left a different instance current.
			if (this != mostCurrent)
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (thankyou) Resume **");
			processBA.raiseEvent(null, "activity_resume");
			// Rebuilds the options menu so items added during activity_create appear.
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
			// Created lazily; items keep their insertion order and become menu entries in
			// onCreateOptionsMenu.
			if (menuItems == null)
				menuItems = new ArrayList<B4AMenuItem>();
			menuItems.add(item);
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			try {
				// The home button is only enabled when an activity_actionbarhomeclick sub exists
				// to receive it.
				if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A hook returning true has built the menu itself, so the items below are skipped.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
				return true;
			// Returning false tells Android not to show a menu when no items were added.
			if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (Build.VERSION.SDK_INT >= 11) {
					try {
						if (bmi.addToBar) {
							MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The event name is lowercased with BA.cul, and a click raises that name plus
				// "_click".
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}

			return true;
		}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
	   // The focus event is only raised when a handler sub exists.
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
		return thankyou.class;
	}
	/**
	 * Hooks get the first chance at a key; only if none consumes it is activity_keypress
	 * consulted.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and its event runs later from the
			// handler queue.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised synchronously, so the sub's result decides whether Android
				// also handles the key.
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
		 * A null or true result consumes the key; false for Back finishes the activity and still
		 * consumes it, and false for any other key returns false so the default handling runs.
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
	 * Key-up follows the same order as key-down but is never deferred and never finishes the
	 * activity.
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
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Before afterFirstLayout has run there is no activity wrapper, so no pause event is
		// raised.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
		// UserClosed is whether the activity is finishing.
		BA.LogInfo("** Activity (thankyou) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Cleared so static subs and any pending ResumeMessage ignore this instance until it
		// resumes.
		mostCurrent = null;
		// Only an instance that will live on is kept for the next onCreate to finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
		Msgbox.isDismissing = false;
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		Msgbox.isDismissing = false;
		// The resume event is posted rather than raised here so ResumeMessage can check the
		// instance is still current when it runs.
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	/**
	 * Deferred resume: run returns without raising anything unless the instance it was made for is
	 * still mostCurrent.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			thankyou mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (thankyou) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		Intent data) {
		// The result goes to processBA in full, while the hook receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// One event per permission, with granted true only when the result equals
		// PackageManager.PERMISSION_GRANTED, which is 0.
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
	 * Reposts itself every 5 ms while the layout width is still 0, then runs afterFirstLayout once
	 * for the current instance.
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
			// Pins the layout params to the measured pixel size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}


/**
 * Wrapper fields filled by _globals.
 */
public Common __c = null;
public customfunctions _customfunctionshelper = null;
public ACToolbarDarkWrapper _mainactionbar = null;
public customlistview _pagecont = null;
public ProgressBarWrapper _loader = null;
public ButtonWrapper _closebtn = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public registration _registration = null;
public eligibility _eligibility = null;
public firebasemessaging _firebasemessaging = null;
public htmlviewimgdownloader _htmlviewimgdownloader = null;
public locationchecker _locationchecker = null;
public notification _notification = null;
public httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("thankyoupage",mostCurrent.activityBA);
mostCurrent._customfunctionshelper._initialize(mostCurrent.activityBA);
mostCurrent._mainactionbar.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("thank_you")));
// Puts the button's bottom edge dpMargin above the screen bottom; for example, with a 2000 px
// screen, a 150 px button and a 30 px margin, the top is 1820.
mostCurrent._closebtn.setTop(Common.PerYToCurrent(100f,mostCurrent.activityBA)-mostCurrent._closebtn.getHeight()-dpMargin);
mostCurrent._customfunctionshelper._stylebutton(mostCurrent._closebtn,mostCurrent._starter._accentcolor,Colors.White,mostCurrent._starter._accentcolor);
mostCurrent._closebtn.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("close")));
// Starts the downloader before the page info is requested, since _setinfo calls its Download sub.
Common.StartService(processBA,mostCurrent._htmlviewimgdownloader.getObject());
// The loader stays visible until _setinfo has added the body.
mostCurrent._loader.setVisible(true);
mostCurrent._starter._loadthankyouinfo();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _closebtn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._customfunctionshelper = new customfunctions();
mostCurrent._mainactionbar = new ACToolbarDarkWrapper();
mostCurrent._pagecont = new customlistview();
mostCurrent._loader = new ProgressBarWrapper();
mostCurrent._closebtn = new ButtonWrapper();
return "";
}
/**
 * Serves an HTML image only if it is already in the cache folder under storagedir, and returns
 * Null otherwise.
 */
public static Object  _imagegetter_getdrawable(String _source) throws Exception{
String _filename = "";
CanvasWrapper.BitmapWrapper _bmp = null;
BitmapDrawable _originalimage = null;
int _w = 0;
// The file name is the last segment after "/"; for "img/pics/b.png" it is "b.png", and a source
// without "/" is used whole.
_filename = Regex.Split("/",_source)[Regex.Split("/",_source).length-1];
if (File.Exists(mostCurrent._starter._storagedir+"/cache",_filename)) { 
// Loaded sampled to at most the screen size less twice dpMargin.
_bmp = Common.LoadBitmapSample(mostCurrent._starter._storagedir+"/cache",_filename,Common.PerXToCurrent(100f,mostCurrent.activityBA)-dpMargin*2,Common.PerYToCurrent(100f,mostCurrent.activityBA)-dpMargin*2);
_originalimage = new BitmapDrawable();
_originalimage.Initialize(_bmp.getObject());
// Target width is the screen width less twice the list panel's left offset.
_w = Common.PerXToCurrent(100f,mostCurrent.activityBA)-mostCurrent._pagecont.getPanel().getLeft()*2;
// Height keeps the sampled bitmap's aspect ratio; a 400x300 bitmap at a width of 1000 gets
// 0,0,1000,750 bounds.
new LabelExtras().SetDrawableBounds(_originalimage.getObject(),0,0,_w,(int) (_w*((double)_bmp.getHeight()/_bmp.getWidth())));
return _originalimage.getObject();
 };
return Common.Null;
}
public static void  _networkerror(boolean _close) throws Exception{
// Started with no parent; the sub reaches views through mostCurrent.
ResumableSub_NetworkError rsub = new ResumableSub_NetworkError(null,_close);
rsub.resume(processBA, null);
}
public static class ResumableSub_NetworkError extends BA.ResumableSub {
public ResumableSub_NetworkError(thankyou parent,boolean _close) {
this.parent = parent;
this._close = _close;
}
thankyou parent;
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
Common.Msgbox2Async(BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("check_internet")),BA.ObjectToCharSequence(mostCurrent._starter._localizator.GetText("oops")),mostCurrent._starter._localizator.GetText("ok"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
// closes when asked to, else loads the page again
if (_close) { 
mostCurrent._activity.Finish();
 }else {
mostCurrent._starter._loadthankyouinfo();
 };
break;
}
}
}
}
public static String  _process_globals() throws Exception{
xui = new B4XViewWrapper.XUI();
// Ten dips converted to pixels, used as the standard spacing throughout this page.
dpMargin = Common.DipToCurrent(10);
return "";
}
public static void  _setinfo(String _res) throws Exception{
// Runs until the image download is awaited, then continues in the same object when "complete"
// arrives.
ResumableSub_setInfo rsub = new ResumableSub_setInfo(null,_res);
rsub.resume(processBA, null);
}
public static class ResumableSub_setInfo extends BA.ResumableSub {
public ResumableSub_setInfo(thankyou parent,String _res) {
this.parent = parent;
this._res = _res;
}
thankyou parent;
String _res;
JSONParser _d = null;
Map _data = null;
LabelWrapper _pagename = null;
Common.ResumableSubWrapper _rs = null;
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
_d = new JSONParser();
_d.Initialize(_res);
// The response must be a JSON object; "title" and "content" are read from it.
_data = _d.NextObject();
_pagename = new LabelWrapper();
_pagename.Initialize(mostCurrent.activityBA,"");
_pagename.setText(BA.ObjectToCharSequence(_data.Get("title")));
_pagename.setTextSize(22f);
_pagename.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_pagename.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
_pagename.setTextColor(mostCurrent._starter._accentcolor);
mostCurrent._pagecont.AddItem((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pagename.getObject()),"");
// Height is measured after the label is added, then the last list item is resized to text height
// plus two margins.
_pagename.setHeight(mostCurrent._starter._stringutils.MeasureMultilineTextHeight(_pagename.getObject(),BA.ObjectToCharSequence(_pagename.getText()))+dpMargin*2);
mostCurrent._pagecont.SetItemHeight(mostCurrent._pagecont.getSize()-1,_pagename.getHeight());
this.state = 1;
_rs = new Common.ResumableSubWrapper();
// jSoup collects the src of every img tag in the content, and the downloader's Download sub
// receives that list. Waiting for "complete" lets the images be cached before the HTML is
// rendered.
_rs.setObject((BA.ResumableSub) Common.CallSubNew2(processBA,mostCurrent._htmlviewimgdownloader.getObject(),"Download",new jSoup().selectorElementAttr(BA.ObjectToString(_data.Get("content")),"img","src")));
Common.WaitFor("complete", processBA, this, _rs);
return;
case 1:
this.state = -1;
// The body goes in a new panel, fetched back as the last list item.
mostCurrent._pagecont.AddItem(xui.CreatePanel(processBA,""),"");
_p = new PanelWrapper();
_p.setObject((ViewGroup) mostCurrent._pagecont.GetPanel(mostCurrent._pagecont.getSize()-1).getObject());
// The content is rendered with the image getter named "ImageGetter", matching
// _imagegetter_getdrawable above, so only cached images appear.
_txt = new Html().FromHtml2(mostCurrent.activityBA,BA.ObjectToString(_data.Get("content")),"ImageGetter","TagHandler");
_desc = new LabelWrapper();
_desc.Initialize(mostCurrent.activityBA,"");
_desc.setTextSize(14f);
_desc.setGravity(Gravity.CENTER_VERTICAL);
_desc.setText(BA.ObjectToCharSequence(_txt));
// Added with a placeholder height of 10 dip; the next line sets the measured text height plus one
// margin.
_p.AddView(_desc.getObject(),0,0,_p.getWidth(),Common.DipToCurrent(10));
_desc.setHeight(mostCurrent._starter._stringutils.MeasureMultilineTextHeight(_desc.getObject(),BA.ObjectToCharSequence(_txt))+dpMargin);
// Panel height is the label plus two margins; a 400 px label with a 30 px margin gives 430, then
// 490 for the panel and its list item.
_p.setHeight(_desc.getHeight()+dpMargin*2);
mostCurrent._pagecont.SetItemHeight(mostCurrent._pagecont.getSize()-1,_p.getHeight());
// The loader is hidden only after both the title and body are in place.
mostCurrent._loader.setVisible(false);
break;
}
}
}
}
}
