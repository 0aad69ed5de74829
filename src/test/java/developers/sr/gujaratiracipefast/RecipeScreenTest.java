/*
 * Tests DescriptionActivity opened from real list taps: the Material and Method tabs and their
 * colours, themed inflation of its layout, toggling the stored favourite, and back navigation. It
 * also covers the colour and size panels and sharing, both through a chooser and to one messaging
 * package. Sharing needs the storage permission: without it the activity asks and records the
 * request, and with it an ACTION_SEND carrying an image stream and the recipe text is built. Each
 * test opens row 1, Khandvi, whose database id is "2".
 */
package developers.sr.gujaratiracipefast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import developers.sr.gujaratiracipefast.database.RecipeDatabase;
import developers.sr.gujaratiracipefast.widget.VerticalMarqueeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecipeScreenTest {

    /**
     * setup() runs create, start, resume and the first layout, so views and texts are ready on
     * return.
     */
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
        // The screen opens on the materials half of the description.
        assertTrue(text(recipe, R.id.txt_content).startsWith("1 cup gram flour (besan)\n1 cup sour curd"));
        RecipeListTest.assertShowsImage(recipe.findViewById(R.id.imageView), "raw/khandvi");

        Button materials = recipe.findViewById(R.id.btn_method);
        // The btn_method id carries the Material label and btn_content the Method label; the
        // variables follow the labels.
        Button method = recipe.findViewById(R.id.btn_content);
        int yellow = recipe.getResources().getColor(R.color.colorYallow);
        int white = recipe.getResources().getColor(R.color.white);
        assertEquals("Material", materials.getText().toString());
        assertEquals("Method", method.getText().toString());
        // The selected tab's text is yellow and the other white.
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
    public void recipeLayoutInflatesThroughThemedContext() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        // Inflating again through a context with AppTheme checks that the custom
        // VerticalMarqueeTextView builds from the layout XML outside the activity's own inflation.
        View layout = LayoutInflater.from(new ContextThemeWrapper(recipe, R.style.AppTheme)).inflate(R.layout.activity_description, null);
        assertTrue(layout.findViewById(R.id.txt_content) instanceof VerticalMarqueeTextView);
    }

    @Test
    public void favouriteIsStoredAndShownOnReopen() {
        Intent intent = RecipeListTest.recipeIntent(1);
        DescriptionActivity recipe = open(intent);
        FloatingActionButton fab = recipe.findViewById(R.id.fab_favorite);
        // getCreatedFromResId tells which drawable resource the button shows; the border icon
        // means not favourite.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(fab.getDrawable()).getCreatedFromResId());

        fab.performClick();
        assertEquals("add to favorite", ShadowToast.getTextOfLatestToast());
        assertTrue(new RecipeDatabase(recipe).isFavourite("2"));
        // A second screen from the same intent reads the stored state and shows the filled icon.
        FloatingActionButton reopened = open(intent).findViewById(R.id.fab_favorite);
        assertEquals(R.drawable.ic_favorite_black_24dp, shadowOf(reopened.getDrawable()).getCreatedFromResId());

        reopened.performClick();
        assertEquals("Remove to favorite", ShadowToast.getTextOfLatestToast());
        // The second click clears the row and switches the icon back on the same screen.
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
        // Back finishes only the recipe screen; the list stays.
        assertFalse(list.isFinishing());
    }

    @Test
    public void colourPickedOnOkOnlyAndTextTapClosesPanel() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        TextView content = recipe.findViewById(R.id.txt_content);
        FloatingActionMenu menu = recipe.findViewById(R.id.fab_menu);
        recipe.findViewById(R.id.fab_color).performClick();
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.fab_selected_layout).getVisibility());
        assertEquals(View.GONE, recipe.findViewById(R.id.layout_size).getVisibility());
        // Opening the colour panel hides the size controls and closes and hides the floating menu,
        // so only one set of controls shows.
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(menu.isOpened());

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Child 4 of the picker's content view is a swatch; clicking it only selects it, and the
        // positive button applies it.
        View swatch = ((ViewGroup) shadowOf(picker).getView()).getChildAt(4);
        swatch.performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecipeListTest.idle();
        // The swatch's background colour is the colour the text must now have.
        int picked = ((ColorDrawable) swatch.getBackground()).getColor();
        assertEquals(picked, content.getCurrentTextColor());

        recipe.findViewById(R.id.fab_color).performClick();
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(8).performClick();
        // Child 8 is selected but the negative button dismisses, so the earlier colour must
        // remain.
        picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        RecipeListTest.idle();
        assertEquals(picked, content.getCurrentTextColor());

        // Tapping the text closes the panel and brings the floating menu back.
        content.performClick();
        assertEquals(View.GONE, recipe.findViewById(R.id.fab_selected_layout).getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void sizeBarSetsTextSizeInSp() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        recipe.findViewById(R.id.fab_font).performClick();
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.fab_selected_layout).getVisibility());
        assertEquals(View.VISIBLE, recipe.findViewById(R.id.layout_size).getVisibility());
        ((SeekBar) recipe.findViewById(R.id.seek_size)).setProgress(25);
        // Progress is read as sp: 25 is scaled by the display's scaledDensity, so at a scale of
        // 1.0 the size is 25 px.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, recipe.getResources().getDisplayMetrics());
        assertEquals(expected, ((TextView) recipe.findViewById(R.id.txt_content)).getTextSize(), 0.01f);
    }

    private static void assertRecipePayload(DescriptionActivity recipe, Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The title and each heading are followed by a space and a blank line before their body.
        assertTrue(text, text.startsWith("Khandvi \n\nMaterial \n\n1 cup gram flour"));
        assertTrue(text, text.contains("Method \n\n1. Whisk gram flour"));
        // The text ends with the message and rate_us strings joined by one space.
        assertTrue(text, text.endsWith(recipe.getString(R.string.message) + " " + recipe.getString(R.string.rate_us)));
    }

    @Test
    public void shareAsksForPermissionThenSendsRecipe() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        recipe.findViewById(R.id.fab_share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(recipe).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The activity records in its permissionStatus preferences that it has asked once.
        assertTrue(recipe.getSharedPreferences("permissionStatus", 0).getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
        shadowOf(recipe).getNextStartedActivity(); // the permission request itself
        // Until the permission is granted, no share intent is started.
        assertNull(shadowOf(recipe).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recipe.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(recipe).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        assertRecipePayload(recipe, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void whatsappGetsSamePayloadOrToastWhenMissing() {
        DescriptionActivity recipe = open(RecipeListTest.recipeIntent(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recipe.findViewById(R.id.fab_whatsapp).performClick();
        Intent send = shadowOf(recipe).getNextStartedActivity();
        // This send targets one package directly, with the same payload as the chooser path.
        assertEquals("com.whatsapp", send.getPackage());
        assertRecipePayload(recipe, send);

        // With checkActivities on, nothing resolves that package, so starting it fails and the
        // activity shows the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        recipe.findViewById(R.id.fab_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
