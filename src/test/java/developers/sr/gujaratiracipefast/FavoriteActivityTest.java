/*
 * Checks FavoriteActivity against the real recipe database in four steps: the empty state with its
 * message, a list built from a recipe marked favourite on its own screen, opening that recipe from
 * the list, and refreshing after the favourite is removed. Robolectric starts each test with fresh
 * app data, so no favourites carry over.
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    @Test
    public void emptyMessageAndBackArrow() {
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.txtView).getVisibility());
        assertEquals(0, ((RecyclerView) favorites.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        Toolbar toolbar = favorites.findViewById(R.id.toolbar);
        assertEquals("Favorite", toolbar.getTitle().toString());
        // The toolbar's navigation button is its ImageButton child; clicking it must finish the
        // screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void listsFavouritesOpensOneAndReloadsOnReturn() {
        // Row 3 of the full list is Undhiyu; tapping its favourite button stores it before
        // FavoriteActivity is built.
        RecipeScreenTest.open(RecipeListTest.recipeIntent(3)).findViewById(R.id.fab_favorite).performClick();

        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity favorites = controller.get();
        RecyclerView recycler = favorites.findViewById(R.id.recyclerview);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, favorites.findViewById(R.id.txtView).getVisibility());
        assertEquals("Undhiyu", ((TextView) recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_title)).getText().toString());

        RecipeListTest.tapRow(favorites, 0);
        // Idling runs any work the tap posted before the started intent is read.
        RecipeListTest.idle();
        Intent opened = shadowOf(favorites).getNextStartedActivity();
        DescriptionActivity recipe = RecipeScreenTest.open(opened);
        assertEquals("Undhiyu", ((TextView) recipe.findViewById(R.id.txt_item_title)).getText().toString());
        // A second click removes the favourite while FavoriteActivity is still alive in the
        // background.
        recipe.findViewById(R.id.fab_favorite).performClick();

        // Pausing and resuming replays the return to the screen; the counts below show the list is
        // reloaded there, not only in onCreate.
        controller.pause().resume();
        assertEquals(0, ((RecyclerView) favorites.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.txtView).getVisibility());
    }
}
