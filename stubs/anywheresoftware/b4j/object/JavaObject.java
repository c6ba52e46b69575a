// Stand-in for the B4A library JavaObject: creating objects and calling their methods and fields through java.lang.reflect.
package anywheresoftware.b4j.object;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Nested classes may be named with dots: the last dots are turned into '$' until a class is found. */
    private static Class<?> findClass(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int i = n.lastIndexOf('.');
                if (i < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, i) + '$' + n.substring(i + 1);
            }
        }
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : findClass(className).getConstructors()) {
            Object[] conv = convert(c.getParameterTypes(), a);
            if (conv != null) {
                setObject(invoke(c, null, conv));
                return;
            }
        }
        throw new NoSuchMethodException(className + " constructor");
    }

    /** The object becomes the class itself, whose static methods RunMethod then calls. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(findClass(className));
        return this;
    }

    public void InitializeContext(BA ba) { setObject(Common.activityContext(ba)); }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        if (target instanceof Class) target = null;
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Method> all = new ArrayList<Method>();
        for (Method m : cls.getMethods()) all.add(m);
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) for (Method m : c.getDeclaredMethods()) all.add(m);
        for (Method m : all) {
            if (!m.getName().equals(name)) continue;
            Object[] conv = convert(m.getParameterTypes(), a);
            if (conv != null) return invoke(m, target, conv);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object invoke(AccessibleObject m, Object target, Object[] args) throws Exception {
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // public members of closed modules stay callable
        }
        try {
            return m instanceof Method ? ((Method) m).invoke(target, args) : ((Constructor<?>) m).newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** The arguments converted to the parameter types (boxing, widening, enum names), or null when they don't fit. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] convert(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return null;
        Object[] r = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> t = types[i];
            Object a = args[i];
            if (a == null) {
                if (t.isPrimitive()) return null;
            } else if (t.isPrimitive()) {
                a = primitive(t, a);
                if (a == null) return null;
            } else if (t.isEnum() && a instanceof String) {
                try {
                    a = Enum.valueOf((Class<Enum>) t, (String) a);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            } else if (!t.isInstance(a)) return null;
            r[i] = a;
        }
        return r;
    }

    private static Object primitive(Class<?> t, Object a) {
        if (t == boolean.class) return a instanceof Boolean ? a : null;
        if (!(a instanceof Number)) return null;
        Number n = (Number) a;
        boolean integral = a instanceof Integer || a instanceof Short || a instanceof Byte;
        if (t == int.class) return integral ? n.intValue() : null;
        if (t == long.class) return integral || a instanceof Long ? n.longValue() : null;
        if (t == float.class) return a instanceof Double ? null : n.floatValue();
        return t == double.class ? n.doubleValue() : null;
    }
}
