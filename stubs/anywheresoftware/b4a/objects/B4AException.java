// Stand-in for the B4A runtime's B4AException: the exception type passed to Application_Error.
package anywheresoftware.b4a.objects;

public class B4AException extends Exception {
}
