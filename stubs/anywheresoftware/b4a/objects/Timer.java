// Stand-in for the B4A library Core's Timer: raises eventName_tick on the main looper every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private Runnable tick;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() { return tick != null; }

    public void setEnabled(boolean enabled) {
        if (enabled == getEnabled()) return;
        if (!enabled) {
            BA.handler.removeCallbacks(tick);
            tick = null;
            return;
        }
        tick = new Runnable() {
            public void run() {
                if (tick != this) return;
                BA.handler.postDelayed(this, interval);
                ba.raiseEvent(Timer.this, event);
            }
        };
        BA.handler.postDelayed(tick, interval);
    }
}
