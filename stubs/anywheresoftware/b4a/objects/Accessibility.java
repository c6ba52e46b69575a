// Stand-in for the B4A library Accessibility: the user's font scale from the configuration.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
    public float GetUserFontScale() { return BA.applicationContext.getResources().getConfiguration().fontScale; }
}
