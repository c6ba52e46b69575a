// Stand-in for the B4A library Reflection: static fields and method calls through java.lang.reflect.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class Reflection {
    public Object Target;

    public Object GetStaticField(String className, String field) throws Exception {
        return Class.forName(className).getField(field).get(null);
    }

    public Object GetActivity(BA ba) { return Common.activityContext(ba); }

    /** Calls Target's method; types are class names, "java.lang.int" and the like meaning the primitive types. */
    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] c = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) c[i] = type(types[i]);
        Method m = Target.getClass().getMethod(method, c);
        m.setAccessible(true);
        return m.invoke(Target, args);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> c = type(type);
        Object a = c == int.class ? Integer.valueOf(arg) : c == boolean.class ? Boolean.valueOf(arg) : c == long.class ? Long.valueOf(arg)
                : c == float.class ? Float.valueOf(arg) : c == double.class ? Double.valueOf(arg) : arg;
        return RunMethod4(method, new Object[] {a}, new String[] {type});
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.boolean": return boolean.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            default: return Class.forName(name);
        }
    }
}
