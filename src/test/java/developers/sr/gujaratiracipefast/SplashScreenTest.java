/*
 * Checks under Robolectric that the splash activity, once created, started and resumed, stays open
 * until five seconds of main-looper time pass, and then starts SplashButton and finishes itself.
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensLandingScreenAfterFiveSecondsAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(splash.isFinishing());

        // Robolectric's main looper runs delayed work only as its clock is idled forward, so this
        // moves the clock five seconds and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // If no activity was started, getNextStartedActivity gives null and this line fails the
        // test with an exception.
        assertEquals(SplashButton.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
