/*
 * A segmented switch control built from plain Android views. _initialize must run first: it sets
 * up the B4A runtime, then builds a rounded white panel holding one centered label per list item,
 * each an equal share of the total width, with a rounded selector panel behind the first label.
 * Tapping a label runs _button_click, which grays every enabled label, turns the tapped one white,
 * slides the selector under it, stores its text in _selectedtext and calls the owner's change sub.
 * _selecttab and _disableafter find labels by their 1-based position among the TextViews in view
 * order.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class switchbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map from sub name to method, shared by all instances; it is filled once from this
     * class by the first instance and reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA, so calling _initialize again keeps the existing
        // runtime.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "gov.wb.prachesta.switchbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, resetting every field to its default; shell mode
        // reaches it through reflection, otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", gov.wb.prachesta.switchbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _eventtarget = null;
/**
 * Total width in pixels; each label gets this divided by the item count.
 */
public int _width = 0;
/**
 * Starts at 10dip and grows to the tallest label height; it becomes the container height.
 */
public int _maxheight = 0;
public anywheresoftware.b4a.objects.PanelWrapper _container = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _selector = null;
/**
 * Text of the highlighted label; after _initialize it is the first item.
 */
public String _selectedtext = "";
public b4a.example.dateutils _dateutils = null;
public gov.wb.prachesta.main _main = null;
public gov.wb.prachesta.starter _starter = null;
public gov.wb.prachesta.registration _registration = null;
public gov.wb.prachesta.thankyou _thankyou = null;
public gov.wb.prachesta.eligibility _eligibility = null;
public gov.wb.prachesta.firebasemessaging _firebasemessaging = null;
public gov.wb.prachesta.htmlviewimgdownloader _htmlviewimgdownloader = null;
public gov.wb.prachesta.locationchecker _locationchecker = null;
public gov.wb.prachesta.notification _notification = null;
public gov.wb.prachesta.httputils2service _httputils2service = null;
/**
 * Handler for every label, since each label is created with the event prefix "button".
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
{
// Every enabled TextView inside the container is reset to gray before the tapped label is highlighted.
final anywheresoftware.b4a.BA.IterableList group2 = _container.GetAllViewsRecursive();
final int groupLen2 = group2.getSize();
for (int index2 = 0;index2 < groupLen2 ;index2++){
_v.setObject((android.view.View)(group2.Get(index2)));
if ((_v.getObjectOrNull() instanceof android.widget.TextView)) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_v.getObject()));
if (_l.getEnabled()) { 
_l.SetTextColorAnimated((int) (200),__c.Colors.Gray);};
 };
 }
};
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the label that raised the click.
_l.setObject((android.widget.TextView)(__c.Sender(ba)));
_l.SetTextColorAnimated((int) (200),__c.Colors.White);
// Only the left edge moves; adding 4dip keeps the same inset used when the selector was added, so
// a tap on the second label puts the selector at w + 4dip.
_selector.SetLayoutAnimated((int) (200),(int) (_l.getLeft()+__c.DipToCurrent((int) (4))),_selector.getTop(),_selector.getWidth(),_selector.getHeight());
_selectedtext = _l.getText();
// For an event name of "sw" this calls sw_change on the event target, after _selectedtext is
// already updated.
__c.CallSubNew(ba,_eventtarget,_eventname+"_change");
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_width = 0;
_maxheight = __c.DipToCurrent((int) (10));
_container = new anywheresoftware.b4a.objects.PanelWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_selector = new anywheresoftware.b4a.objects.PanelWrapper();
_selectedtext = "";
return "";
}
/**
 * Labels after position tindex are disabled; with three labels and tindex 1, labels 2 and 3 are
 * disabled and label 1 is left unchanged.
 */
public String  _disableafter(int _tindex) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _index = 0;
// Label positions are counted from 1
_index = (int) (1);
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group6 = _container.GetAllViewsRecursive();
final int groupLen6 = group6.getSize();
for (int index6 = 0;index6 < groupLen6 ;index6++){
_v.setObject((android.view.View)(group6.Get(index6)));
if ((_v.getObjectOrNull() instanceof android.widget.TextView)) { 
// The counter advances only for TextViews, so the selector panel, which is not a TextView, never
// shifts the positions.
if (_index>_tindex) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_v.getObject()));
_l.setEnabled(__c.False);
// Disabled labels use the same light gray as the container border.
_l.SetTextColorAnimated((int) (200),__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
 };
_index = (int) (_index+1);
 };
 }
};
return "";
}
/**
 * Returns the built container so the caller can add it to its own layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _initialize(anywheresoftware.b4a.BA _ba,String _evt,Object _eventtarg,int _totalwidth,int _h,anywheresoftware.b4a.objects.collections.List _item) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
innerInitialize(_ba);
_eventname = _evt;
_eventtarget = _eventtarg;
_width = _totalwidth;
_items = _item;
_container.setObject((android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1)),__c.Colors.RGB((int) (220),(int) (220),(int) (220)));
_container.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_container.SetLayout((int) (0),(int) (0),_width,_maxheight);
// The width is truncated per slot: 300 px over 7 items gives 42 px each, leaving 6 px unused at
// the right edge.
int _w = (int) (_width/(double)_items.getSize());
{
final int step6 = 1;
final int limit6 = (int) (_items.getSize()-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
if (_i==0) { 
_selectedtext = BA.ObjectToString(_items.Get(_i));};
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"button");
if (_i==0) { 
_l.setTextColor(__c.Colors.White);
 }else {
_l.setTextColor(__c.Colors.Gray);
 };
_l.setText(BA.ObjectToCharSequence(_items.Get(_i)));
_l.setSingleLine(__c.False);
_l.setTextSize((float) (14));
_l.setGravity(__c.Gravity.CENTER);
// Labels sit side by side at i*w; their height is replaced by _h on the next line.
_container.AddView((android.view.View)(_l.getObject()),(int) (_i*_w),(int) (0),_w,_width);
_l.setHeight(_h);
// With _h of 40dip the container grows from 10dip to 40dip; a smaller _h leaves it at 10dip.
if (_maxheight<_l.getHeight()) { 
_maxheight = _l.getHeight();};
 }
};
_container.setHeight(_maxheight);
// The selector panel sits behind the labels and marks the chosen item
_cd.Initialize(_starter._primarycolor,__c.DipToCurrent((int) (5)));
_selector.Initialize(ba,"");
_selector.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The selector is inset 4dip on every side of the first slot, so it measures w minus 8dip by
// _maxheight minus 8dip.
_container.AddView((android.view.View)(_selector.getObject()),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (4)),(int) (_w-__c.DipToCurrent((int) (8))),(int) (_maxheight-__c.DipToCurrent((int) (8))));
// Sending it to the back draws the labels on top of the selector.
_selector.SendToBack();
return _container;
}
/**
 * Highlights the label at 1-based position tindex without animating the selector or raising the
 * change event.
 */
public String  _selecttab(int _tindex) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
int _index = 0;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Label positions are counted from 1
_index = (int) (1);
{
final anywheresoftware.b4a.BA.IterableList group5 = _container.GetAllViewsRecursive();
final int groupLen5 = group5.getSize();
for (int index5 = 0;index5 < groupLen5 ;index5++){
_v.setObject((android.view.View)(group5.Get(index5)));
if ((_v.getObjectOrNull() instanceof android.widget.TextView)) { 
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.setObject((android.widget.TextView)(_v.getObject()));
if (_l1.getEnabled()) { 
_l1.SetTextColorAnimated((int) (200),__c.Colors.Gray);};
if (_index==_tindex) { 
_l.setObject((android.widget.TextView)(_v.getObject()));};
_index = (int) (_index+1);
 };
 }
};
_l.SetTextColorAnimated((int) (200),__c.Colors.White);
// The selector jumps to its new position here, while _button_click animates the move.
_selector.setLeft((int) (_l.getLeft()+__c.DipToCurrent((int) (4))));
_selectedtext = _l.getText();
return "";
}
/**
 * Stores the sender, then reports every sub name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
