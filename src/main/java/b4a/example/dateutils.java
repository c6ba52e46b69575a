/*
 * Code module whose getObject always throws and whose process globals routine sets nothing and
 * returns an empty string.
 */
package b4a.example;

public class dateutils {
private static dateutils mostCurrent = new dateutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
