// Stand-in for the B4A library Core's Map: a wrapper over an insertion-ordered java.util.Map.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Map extends AbsObjectWrapper<java.util.Map> {
    public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
    public Object Get(Object key) { return getObject().get(key); }
    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
}
