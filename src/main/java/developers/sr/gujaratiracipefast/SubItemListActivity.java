/*
 * Builds the recipe list screen: the toolbar is styled and made the action bar, then every recipe
 * from RecipeDatabase is loaded once in onCreate and handed to RecipeAdapter, which handles row
 * taps. The options menu comes from menu_list, and its favourite item starts FavoriteActivity.
 */
package developers.sr.gujaratiracipefast;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import developers.sr.gujaratiracipefast.adapter.RecipeAdapter;
import developers.sr.gujaratiracipefast.database.RecipeDatabase;

/**
 * Lists every recipe of RecipeDatabase. The toolbar's menu opens FavoriteActivity.
 */
public class SubItemListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_item_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // Making the toolbar the action bar routes its menu through onCreateOptionsMenu and
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The query runs on the main thread each time the screen is created, and the adapter gets
        // the list as it stands then.
        recyclerView.setAdapter(new RecipeAdapter(this, new RecipeDatabase(this).getAllRecipes(), null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            startActivity(new Intent(this, FavoriteActivity.class));
            return true;
        }
        // Any other item, such as the home button, gets the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
