package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import developers.sr.gujaratiracipefast.database.RecipeDatabase;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {

    static DescriptionActivity open(Intent intent) {
        return Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
    }

    private static String text(DescriptionActivity recipe, int id) {
        return ((TextView) recipe.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleImageMaterialsAndSwitchesTabs() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        assertEquals("Khandvi", text(recipe, R.id.txt_item_title));
        assertTrue(text(recipe, R.id.txt_content).startsWith("1 cup gram flour (besan)\n1 cup sour curd"));
        ImageView image = recipe.findViewById(R.id.imageView);
        for (int i = 0; i < 50 && !image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getDescription().contains("raw/khandvi"));

        Button materials = recipe.findViewById(R.id.btn_method);
        Button method = recipe.findViewById(R.id.btn_content);
        int yellow = recipe.getResources().getColor(R.color.colorYallow);
        int white = recipe.getResources().getColor(R.color.white);
        assertEquals("Material", materials.getText().toString());
        assertEquals("Method", method.getText().toString());
        assertEquals(yellow, materials.getCurrentTextColor());

        method.performClick();
        assertTrue(text(recipe, R.id.txt_content).startsWith("1. Whisk gram flour, curd, water"));
        assertEquals(yellow, method.getCurrentTextColor());
        assertEquals(white, materials.getCurrentTextColor());

        materials.performClick();
        assertTrue(text(recipe, R.id.txt_content).startsWith("1 cup gram flour"));
        assertEquals(white, method.getCurrentTextColor());
    }

    @Test
    public void favouriteIsStoredAndShownOnReopen() {
        Intent intent = RecipeListTest.recipeIntent(1);
        DescriptionActivity recipe = open(intent);
        FloatingActionButton fab = recipe.findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());

        fab.performClick();
        assertEquals("add to favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(new RecipeDatabase(recipe).isFavourite("2"));
        FloatingActionButton reopened = open(intent).findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(reopened.getDrawable()).getCreatedFromResId());

        reopened.performClick();
        assertEquals("Remove to favorite", ShadowToast.getTextOfLatestToast());
        assertFalse(new RecipeDatabase(recipe).isFavourite("2"));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backReturnsToTheList() {
        SubItemListActivity list = Robolectric.buildActivity(SubItemListActivity.class).setup().get();
        RecipeListTest.tapRow(list, 1);
        DescriptionActivity recipe = open(shadowOf(list).getNextStartedActivity());
        recipe.onBackPressed();
        assertTrue(recipe.isFinishing());
        assertFalse(list.isFinishing());
    }
}
