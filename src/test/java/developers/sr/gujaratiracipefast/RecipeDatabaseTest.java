/*
 * Checks that the bundled database is copied only on first use, so a favourite set through one
 * RecipeDatabase is still there in the next. It also checks how ItemModel splits a description.
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import developers.sr.gujaratiracipefast.database.RecipeDatabase;
import developers.sr.gujaratiracipefast.model.ItemModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeDatabaseTest {

    @Test
    public void copiesOnceSoFavouritesSurviveASecondOpen() {
        // Without setup() onCreate never runs, so nothing has touched the database before the
        // first assertion.
        Activity activity = Robolectric.buildActivity(SplashButton.class).get();
        assertFalse(PrefUtils.readBoolean(activity));
        new RecipeDatabase(activity).setFavourite("4", 1);
        // The copy flag is set by the first RecipeDatabase in use.
        assertTrue(PrefUtils.readBoolean(activity));

        RecipeDatabase reopened = new RecipeDatabase(activity);
        assertTrue(reopened.isFavourite("4"));
        assertFalse(reopened.isFavourite("5"));
        // An id with no row reads as not favourite rather than failing.
        assertFalse(reopened.isFavourite("999"));
        ArrayList<ItemModel> favourites = reopened.getFavourites();
        assertEquals(1, favourites.size());
        assertEquals("Undhiyu", favourites.get(0).getTitle());
        // Six recipes are bundled.
        assertEquals(6, reopened.getAllRecipes().size());
    }

    @Test
    public void descriptionSplitsIntoMaterialsAndMethod() {
        ItemModel recipe = new ItemModel();
        recipe.setDescription("2 cups curd\n" + ItemModel.SEPARATOR + "\n1. Whisk.");
        assertEquals("2 cups curd", recipe.getMaterial());
        assertEquals("1. Whisk.", recipe.getMethod());

        // With no separator, the whole text is the material.
        recipe.setDescription("2 cups curd");
        assertEquals("2 cups curd", recipe.getMaterial());
        assertEquals("", recipe.getMethod());
    }
}
