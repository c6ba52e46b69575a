// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding one Android or Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public void setObject(T o) { object = o; }
    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }
    public T getObjectOrNull() { return object; }
    public boolean IsInitialized() { return object != null; }

    @SuppressWarnings("unchecked")
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        if (o instanceof ObjectWrapper) o = ((ObjectWrapper<?>) o).getObject();
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
    @Override public String toString() { return String.valueOf(object); }
    @Override public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).object;
        return object == null ? o == null : object.equals(o);
    }
    @Override public int hashCode() { return object == null ? 0 : object.hashCode(); }
}
