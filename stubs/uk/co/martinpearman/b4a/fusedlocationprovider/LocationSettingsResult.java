// Stand-in for the B4A FusedLocationProvider library's LocationSettingsResult: the answer of a location settings check.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsResult {
    private final LocationSettingsStatus status;

    LocationSettingsResult(LocationSettingsStatus status) { this.status = status; }
    public LocationSettingsStatus GetLocationSettingsStatus() { return status; }
}
