// Stand-in for the B4A library Core's List: a wrapper over java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }
    public void Add(Object item) { getObject().add(item); }
    public int getSize() { return getObject().size(); }
    public Object Get(int index) { return getObject().get(index); }
}
