/*
 * Class with no state of its own: _initialize binds it to the caller's BA through innerInitialize,
 * which also raises class_globals, and callSub reports every sub name as not found.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call, and the method table is loaded once and kept in
        // the static htSubs for every later instance.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "gov.wb.prachesta.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",fileprovider.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
