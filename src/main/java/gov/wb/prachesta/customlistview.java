/*
 * Vertical list of views. DesignerCreateView fills the base panel with a ScrollView, and AddItem
 * wraps each view in its own item panel inside the scroll view's inner panel. _restack runs after
 * every add or height change, placing the items top to bottom and sizing the inner panel to their
 * total height. DesignerCreateView must run before AddItem, SetItemHeight, GetPanel or getSize,
 * since they all use the inner panel it creates.
 */
package gov.wb.prachesta;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "gov.wb.prachesta.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",customlistview.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper _mbase = null;
    public ScrollView _sv = null;
    public BALayout _inner = null;

public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
return "";
}
// the base panel holds a ScrollView; its inner panel stacks the items and is as tall as their sum
public String DesignerCreateView(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_sv = new ScrollView(ba.context);
_inner = new BALayout(ba.context);
// The inner panel starts 0 pixels tall; _restack sets its real height once items exist.
_sv.addView(_inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
_mbase.AddView(_sv,(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public B4XViewWrapper getPanel() throws Exception{
return _mbase;
}
public int getSize() throws Exception{
return _inner.getChildCount();
}
public B4XViewWrapper GetPanel(int _index) throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _inner.getChildAt(_index));
}
public String AddItem(B4XViewWrapper _view,Object _value) throws Exception{
int _height = 0;
int _width = 0;
BALayout _item = null;
_height = _view.getHeight();
// A view with no height yet gets 10 dip, so an item is never stacked at zero or negative height;
// callers resize it later with SetItemHeight.
if (_height<=0) { 
_height = Common.DipToCurrent((int) (10));};
_width = _mbase.getWidth();
_item = new BALayout(ba.context);
// The caller's value is kept as the item panel's tag.
_item.setTag(_value);
// The view and its item panel both take the base panel's width at the time of the call.
_item.addView(_view.getObject(), new BALayout.LayoutParams(0, 0, _width, _height));
_inner.addView(_item, new BALayout.LayoutParams(0, 0, _width, _height));
_restack();
return "";
}
public String SetItemHeight(int _index,int _height) throws Exception{
B4XViewWrapper _item = null;
_item = GetPanel(_index);
_item.setHeight(_height);
// Only the first child is resized, which is the view AddItem placed in the item.
if (_item.getNumberOfViews()>0) { 
_item.GetView((int) (0)).setHeight(_height);};
_restack();
return "";
}
public String  _restack() throws Exception{
int _top = 0;
int _i = 0;
B4XViewWrapper _item = null;
{
// Tops accumulate in index order: heights 50, 30 and 20 give tops 0, 50 and 80 and an inner height
// of 100. With no items the loop runs zero times and the height becomes 0.
final int step3 = 1;
final int limit3 = (int) (getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_item = GetPanel(_i);
_item.setTop(_top);
_top = (int) (_top+_item.getHeight());
}
};
_inner.getLayoutParams().height = _top;
// The new height takes effect only after this layout request.
_inner.requestLayout();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
