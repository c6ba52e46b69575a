package gov.wb.prachesta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app from its launcher activity with the stand-in API server and prints what the screen shows.
 * Steps may follow in -Dsteps, separated by ';': `click VIEW`, `type VIEW TEXT`, `wait MS`, `grant`, `deny`, `ok`, `otp`,
 * `fix LAT LON` (a location from the GPS).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Host h = new Host();
        h.launch();
        System.out.println("--- launch\n" + h.screen());
        h.run(2500);
        System.out.println("--- after 2 s\n" + h.screen());
        // With no steps property the one empty step falls to default, and continue skips printing
        // it.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 3 keeps spaces inside the TEXT of a type step. A step missing its
            // arguments throws ArrayIndexOutOfBoundsException.
            String[] a = step.trim().split(" ", 3);
            switch (a[0]) {
                case "click": h.click(a[1]); break;
                case "type": h.type(a[1], a[2]); break;
                case "wait": h.run(Long.parseLong(a[1])); break;
                case "grant": h.answerPermissions(true); break;
                case "deny": h.answerPermissions(false); break;
                case "ok": h.answerDialog(android.content.DialogInterface.BUTTON_POSITIVE); break;
                case "fix": HomeTest.fix(h, Double.parseDouble(a[1]), Double.parseDouble(a[2]), false); break;
                // This types the server's code for the number now in phonefield, trimmed. The code
                // must have been generated first, or null is typed.
                case "otp": h.type("otpfield", Host.server.otps.get(main.mostCurrent._phonefield.getText().trim())); break;
                default: continue;
            }
            System.out.println("--- " + step.trim() + "\n" + h.screen());
        }
    }
}
