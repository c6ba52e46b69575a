// Stand-in for the B4A library FirebaseNotifications' messaging object (plain): Google's servers and the project's Firebase settings can't be had; it keeps the topics it is given.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class FirebaseNotificationsService {
    public static class FirebaseMessageWrapper {
        public final ArrayList<String> topics = new ArrayList<>();

        public void Initialize(BA ba, String eventName) { BA.LogInfo("FirebaseMessaging stand-in: initialized, nothing is received"); }

        public void SubscribeToTopic(String topic) { topics.add(topic); }
    }
}
