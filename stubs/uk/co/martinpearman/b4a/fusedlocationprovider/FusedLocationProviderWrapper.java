// Stand-in for the B4A FusedLocationProvider library, over Android's LocationManager (GPS provider) because Google Play services can't run here.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

public class FusedLocationProviderWrapper {
    public static class SuspendedCause {
        public final int CAUSE_NETWORK_LOST = 2, CAUSE_SERVICE_DISCONNECTED = 1;
    }
    public final SuspendedCause SuspendedCause = new SuspendedCause();
    private BA ba;
    private String ev;
    private LocationListener listener;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        ev = eventName.toLowerCase(BA.cul);
    }

    static LocationManager lm(BA ba) { return (LocationManager) ba.context.getSystemService(Context.LOCATION_SERVICE); }

    /**
     * Always raises ConnectionSuccess, whereas the real library first connects to Google Play
     * services, and that connection can fail.
     */
    public void Connect() { BA.handler.post(() -> ba.raiseEvent(this, ev + "_connectionsuccess")); }

    public void Disconnect() {
        if (listener != null) lm(ba).removeUpdates(listener);
        listener = null;
    }

    public void CheckLocationSettings(Object settingsRequest) {
        final LocationSettingsResult r = new LocationSettingsResult(new LocationSettingsStatus(lm(ba).isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationSettingsStatus.StatusCodes.SUCCESS : LocationSettingsStatus.StatusCodes.RESOLUTION_REQUIRED));
        BA.handler.post(() -> ba.raiseEvent(this, ev + "_locationsettingschecked", r));
    }

    public void RequestLocationUpdates(Object locationRequest) {
        Disconnect();
        listener = l -> ba.raiseEvent(this, ev + "_locationchanged", AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), l));
        // Only GPS is used here and the request's priority is ignored, unlike the fused provider,
        // which honours the priority.
        lm(ba).requestLocationUpdates(LocationManager.GPS_PROVIDER, ((LocationRequest) locationRequest).interval, 0f, listener, Looper.getMainLooper());
    }
}
