// Stand-in for the B4A library JSON: JSONParser and JSONGenerator over Android's org.json.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) { tokener = new JSONTokener(text); }

    public Map NextObject() throws JSONException {
        return (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), toJava(tokener.nextValue()));
    }

    public List NextArray() throws JSONException {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), toJava(tokener.nextValue()));
    }

    /** JSON objects become java.util.Map, arrays java.util.List, JSON null becomes null. */
    private static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
            for (Iterator<String> k = j.keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, toJava(j.get(key)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++) l.add(toJava(a.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private java.util.Map<?, ?> map;

        public void Initialize(Map map) { this.map = map.getObject(); }

        public String ToString() { return new JSONObject(map).toString(); }
    }
}
