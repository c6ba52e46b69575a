// Stand-in for the B4A FusedLocationProvider library's LocationRequest: the interval and priority of location updates.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
    public static class Priority {
        public final int PRIORITY_HIGH_ACCURACY = 100;
    }
    public final Priority Priority = new Priority();
    long interval;
    int priority;

    public void Initialize() { interval = 0; priority = 102; }
    public void SetInterval(long ms) { interval = ms; }
    public void SetPriority(int p) { priority = p; }
    public Object getObject() { return this; }
}
