/*
 * An HTTP job that carries one request and its result. The caller initializes it with a target
 * module, then calls _download for a GET or _postdata for a multipart POST; each one stores the
 * request fields and queues the job to httputils2service's SubmitJob through CallSubDelayed2. The
 * service's worker thread fills _bytes, Success and ErrorInfo.response, then calls _complete,
 * which raises jobdone with this job on the target's BA. GetResult and _getbytes read the body,
 * and _release drops both byte arrays.
 */
package gov.wb.prachesta;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the per-instance BA only on the first call. The method table htSubs is loaded once
     * and shared by every instance through the static field, and class_globals then resets the
     * fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "gov.wb.prachesta.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
  
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals",httpjob.class ).invoke(this ,new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Holds the body text of a response whose status is not 2xx; the service sets it before
     * jobdone is raised.
     */
    public static class ErrorInfo {
        public Object response;
        public Object getErrorResponse() { return response; }
    }
 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public boolean Success = false;
    public Object _target = null;
    public String _link = "";
    public byte[] _postbytes = null;
    public String _contenttype = "";
    public byte[] _bytes = null;
    public ErrorInfo ErrorInfo = null;

public String  _class_globals() throws Exception{
Success = false;
_target = null;
ErrorInfo = new ErrorInfo();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_target = _targetmodule;
return "";
}
public String  _download(String _url) throws Exception{
_link = _url;
_postbytes = null;
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
// multipart/form-data: one part per map entry
public String  _postdata(String _url,Map _fields,List _files) throws Exception{
// The boundary gets a hex suffix from System.nanoTime, so it differs from call to call. Each map
// entry becomes one part ending in CRLF, and the closing delimiter carries two trailing dashes.
String _boundary = "----b4aboundary" + Long.toHexString(System.nanoTime());
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
if (_fields.IsInitialized()) {
for (Object _k : ((java.util.Map<?,?>) _fields.getObject()).keySet()) {
_out.write(("--"+_boundary+"\r\nContent-Disposition: form-data; name=\""+_k+"\"\r\n\r\n"+BA.ObjectToString(_fields.Get(_k))+"\r\n").getBytes("UTF8"));
}
}
_out.write(("--"+_boundary+"--\r\n").getBytes("UTF8"));
_link = _url;
_postbytes = _out.toByteArray();
_contenttype = "multipart/form-data; boundary="+_boundary;
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",this);
return "";
}
// raises JobDone(Me) on the target module, from the service's network thread
public String  _complete() throws Exception{
// A static code module is passed as its Class, and its BA is read by reflection from that class's
// public static processBA field. A class instance supplies its own BA through getBA.
BA _tba = _target instanceof Class ? (BA) ((Class<?>) _target).getField("processBA").get(null) : ((B4AClass) _target).getBA();
_tba.raiseEventFromDifferentThread(this,null,0,"jobdone",true,new Object[]{this});
return "";
}
public String GetResult() throws Exception{
return _bytes == null ? "" : new String(_bytes,"UTF8");
}
public byte[]  _getbytes() throws Exception{
return _bytes;
}
public String  _release() throws Exception{
_bytes = null;
_postbytes = null;
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
