// Stand-in for the B4A FusedLocationProvider library's LocationSettingsStatus: the status code, and a dialog that sends the user to the location settings.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

public class LocationSettingsStatus {
    public static class StatusCodes {
        public static final int SUCCESS = 0, RESOLUTION_REQUIRED = 6;
    }
    private final int code;

    LocationSettingsStatus(int code) { this.code = code; }
    public int GetStatusCode() { return code; }

    /**
     * Unlike the library, which uses Google Play services' resolution dialog, this stub shows an
     * OK/Cancel box and opens the location settings on OK.
     */
    public void StartResolutionDialog(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul) + "_resolutiondialogdismissed";
        final Context c = Common.activityContext(ba);
        DialogInterface.OnClickListener l = (d, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) c.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            ba.raiseEvent(this, ev, which == DialogInterface.BUTTON_POSITIVE
                    && FusedLocationProviderWrapper.lm(ba).isProviderEnabled(LocationManager.GPS_PROVIDER));
        };
        Msgbox.show(new AlertDialog.Builder(c).setMessage("Turn on device location?").setCancelable(false)
                .setPositiveButton(android.R.string.ok, l).setNegativeButton(android.R.string.cancel, l).create());
    }
}
