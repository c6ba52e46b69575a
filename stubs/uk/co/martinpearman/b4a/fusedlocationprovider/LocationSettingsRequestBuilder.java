// Stand-in for the B4A FusedLocationProvider library's LocationSettingsRequestBuilder: collects the location requests to check.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import java.util.ArrayList;

public class LocationSettingsRequestBuilder {
    private ArrayList<Object> requests;

    public void Initialize() { requests = new ArrayList<Object>(); }
    public void AddLocationRequest(Object locationRequest) { requests.add(locationRequest); }
    public Object Build() { return new ArrayList<Object>(requests); }
}
