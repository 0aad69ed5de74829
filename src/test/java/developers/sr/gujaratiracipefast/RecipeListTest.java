/*
 * Drives SubItemListActivity and the landing screen's gallery button, and holds helpers the other
 * screen tests reuse: idle, tapRow, assertShowsImage and recipeIntent. Tapping an even row shows a
 * progress dialog and opens the recipe only after the looper runs, while an odd row opens at once.
 * Each opened intent carries the tapped position and the whole recipe list. UnityAds.fill is
 * static, so the test that sets it resets it in finally.
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.UnityAds;

import developers.sr.gujaratiracipefast.model.ItemModel;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {

    /**
     * Runs every task due now on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapRow(Activity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // The click goes to the row's frame view, where the tap is handled, not to the item view
        // itself; the holder exists only for rows already laid out.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame).performClick();
    }

    /** Waits for Picasso to deliver, then checks which raw resource the image came from. */
    static void assertShowsImage(ImageView image, String resource) {
        // Picasso decodes off the main thread and delivers on the main looper, so this advances
        // the clock in 100 ms steps, up to 50 steps or 5 s, until a PicassoDrawable is set.
        for (int i = 0; i < 50 && !image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Robolectric's shadow bitmap keeps a description of its source, which names the raw
        // resource; if the wait ran out, the cast or this check fails.
        assertTrue(shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription().contains(resource));
    }

    /** Opens the recipe list and taps an odd row, which starts DescriptionActivity at once. */
    static Intent recipeIntent(int oddPosition) {
        SubItemListActivity list = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        tapRow(list, oddPosition);
        // Only the first started intent is returned; odd rows need no looper idling.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void landingButtonShowsHudThenListsEveryRecipe() {
        SplashButton landing = Robolectric.buildActivity(SplashButton.class).setup().get();
        landing.findViewById(R.id.btn_show_gallery).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // While the progress dialog shows, nothing has started yet.
        assertNull(shadowOf(landing).getNextStartedActivity());

        idle();
        assertFalse(hud.isShowing());
        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(SubItemListActivity.class.getName(), next.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(SubItemListActivity.class, next).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        assertEquals(6, recycler.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(1);
        assertEquals("Khandvi", ((TextView) row.itemView.findViewById(R.id.txt_title)).getText().toString());
        assertShowsImage(row.itemView.findViewById(R.id.image_view), "raw/khandvi");

        // the landing screen's ad listener has gone: an interstitial on the list opens one recipe only
        tapRow(list, 0);
        idle();
        assertEquals(DescriptionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // A second null proves the tap started one activity, not two.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertNull(shadowOf(landing).getNextStartedActivity());
    }

    @Test
    public void oddRowOpensAtOnceEvenRowAfterInterstitial() {
        Intent odd = recipeIntent(3);
        assertEquals(3, odd.getIntExtra("position", -1));
        assertEquals(6, ((ArrayList<ItemModel>) odd.getSerializableExtra("data")).size());

        SubItemListActivity list = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        tapRow(list, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent even = shadowOf(list).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), even.getComponent().getClassName());
        assertEquals(2, even.getIntExtra("position", -1));
    }

    @Test
    public void interstitialReadyAfterTheTapIsShownThenOpens() {
        // fill = true lets an interstitial become ready, so the ad path is taken instead of the
        // no-fill path.
        UnityAds.fill = true;
        try {
            SplashButton landing = Robolectric.buildActivity(SplashButton.class).setup().get();
            landing.findViewById(R.id.btn_show_gallery).performClick();
            idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent next = shadowOf(landing).getNextStartedActivity();
            assertEquals(SubItemListActivity.class.getName(), next.getComponent().getClassName());

            SubItemListActivity list = Robolectric.buildActivity(SubItemListActivity.class, next).setup().get();
            tapRow(list, 2);
            idle();
            // Even after the ad is shown, the recipe still opens at the tapped position.
            assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("position", -1));
        } finally {
            UnityAds.fill = false;
        }
    }

    @Test
    public void toolbarMenuOpensFavourites() {
        SubItemListActivity list = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        // clickMenuItem calls onOptionsItemSelected with the item, as a real tap would.
        shadowOf(list).clickMenuItem(R.id.action_favorite);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
