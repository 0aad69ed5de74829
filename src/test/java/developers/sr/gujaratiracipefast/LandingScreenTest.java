/*
 * Exercises the SplashButton landing screen: its ad slots, the rate and other-apps buttons, and
 * the exit dialog shown on back. handle registers fake resolvers with Robolectric's package
 * manager so a test can decide which intents look installed. landing idles the looper so that work
 * posted during setup finishes before the checks.
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {
    private static final String MARKET = "market://details?id=developers.sr.gujaratiracipefast";

    private static SplashButton landing() {
        SplashButton landing = Robolectric.buildActivity(SplashButton.class).setup().get();
        RecipeListTest.idle();
        return landing;
    }

    /**
     * The ResolveInfo only needs a package and class name for the package manager to report the
     * intent as resolvable.
     */
    private static void handle(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void adSlotsStayHidden() {
        SplashButton landing = landing();
        assertEquals(View.GONE, landing.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.facebook_native_lay).getVisibility());
    }

    @Test
    public void rateOpensStoreOrItsWebPage() {
        SplashButton landing = landing();
        landing.findViewById(R.id.rate).performClick();
        // By default Robolectric records any started intent, so the store URI goes through.
        assertEquals(Uri.parse(MARKET), shadowOf(landing).getNextStartedActivity().getData());

        // With checkActivities on, starting an intent that nothing resolves throws, so the store
        // URI fails and the code falls back to the web URI, which is registered next.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=developers.sr.gujaratiracipefast");
        handle(new Intent(Intent.ACTION_VIEW, web), "com.browser");
        landing.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(landing).getNextStartedActivity().getData());
    }

    @Test
    public void otherAppsOpensDeveloperPageOnlyWithStore() {
        SplashButton landing = landing();
        landing.findViewById(R.id.other_apps).performClick();
        // No launcher activity for the store package is known yet, so the click starts nothing.
        assertNull(shadowOf(landing).getNextStartedActivity());

        handle(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.vending"), "com.android.vending");
        landing.findViewById(R.id.other_apps).performClick();
        Intent store = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", store.getDataString());
    }

    @Test
    public void backOpensExitDialog() {
        SplashButton landing = landing();
        landing.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog's ad request settle; its native slot must still be GONE.
        RecipeListTest.idle();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.facebook_native_lay1).getVisibility());
        // "no" ends the process with System.exit, which would end this test's JVM
        assertTrue(dialog.findViewById(R.id.no).hasOnClickListeners());

        // yes closes the dialog and keeps the landing screen open.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(landing.isFinishing());

        landing.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // rate in the dialog both dismisses it and opens the store page.
        dialog.findViewById(R.id.rate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse(MARKET), shadowOf(landing).getNextStartedActivity().getData());
    }
}
