// Stand-in for the B4A library FirebaseAnalytics (plain): Google's servers and the project's Firebase settings can't be had.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseAnalyticsWrapper {
    public void Initialize() { BA.LogInfo("FirebaseAnalytics stand-in: initialized, nothing is sent"); }
}
