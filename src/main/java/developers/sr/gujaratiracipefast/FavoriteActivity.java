/*
 * Lists the recipes flagged as favourite in RecipeDatabase in a vertical RecyclerView and loads a
 * native banner ad. onCreate sets up the toolbar, whose up arrow acts as back, opens the database
 * and builds the list. onResume reloads the favourites and builds a new adapter, so changes made
 * on another screen appear on return. When the list is empty, a text view is made visible.
 */
package developers.sr.gujaratiracipefast;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import developers.sr.gujaratiracipefast.ads.NativeBannerAdHelper;
import developers.sr.gujaratiracipefast.adapter.RecipeAdapter;
import developers.sr.gujaratiracipefast.database.RecipeDatabase;
import developers.sr.gujaratiracipefast.model.ItemModel;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    Activity activity = this;
    private RecipeDatabase favoriteStore;
    private ArrayList<ItemModel> favorites;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecipeAdapter adapter;
    int[] positions;
    private NativeBannerAdHelper bannerLoader;
    private TextView emptyText;

    /**
     * Builds a new LinearLayoutManager and RecipeAdapter over the current favorites on every call,
     * so it must run after favorites is loaded.
     */
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new RecipeAdapter(activity,
                favorites, positions);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        NativeAdLayout nativeAd = findViewById(R.id.banner_container);
        bannerLoader = new NativeBannerAdHelper();
        bannerLoader.loadBannerAd(getApplicationContext(), nativeAd);

        toolbar = findViewById(R.id.toolbar);
        emptyText = findViewById(R.id.txtView);

        recyclerView = findViewById(R.id.recyclerview);

        toolbar.setTitle(getResources().getString(R.string.favorite));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation arrow goes through onBackPressed, so it behaves like the system
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        favoriteStore = new RecipeDatabase(activity);
        // Loaded here so the first layout has data; onResume, which always follows onCreate, loads
        // the list again.
        favorites = favoriteStore.getFavourites();

        if (favorites.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }

        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return to this screen, so a favourite cleared elsewhere drops out of
        // the list.
        favorites = favoriteStore.getFavourites();

        if (favorites.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }

        setupRecyclerView();
    }

}
