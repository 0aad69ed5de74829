/*
 * Binds ItemModel recipes into a RecyclerView of image-and-title cards and opens
 * DescriptionActivity when a card is tapped. onBindViewHolder fills each card from the shared
 * recipes list, loading its image from a raw resource named by the model, and attaches a click
 * handler. At even positions the handler shows a progress HUD, registers a Unity Ads listener that
 * removes itself after a finish or error, loads the interstitial placement, and shows it if it is
 * already ready. The listener's finish or error callback then starts the activity. At odd
 * positions the handler starts the activity directly with the same extras.
 */
package developers.sr.gujaratiracipefast.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import developers.sr.gujaratiracipefast.DescriptionActivity;
import developers.sr.gujaratiracipefast.R;
import developers.sr.gujaratiracipefast.model.ItemModel;

import java.util.ArrayList;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ItemModel> recipes;
    public Activity activity;
    String tag = RecipeAdapter.class.getSimpleName();


    /**
     * Only the activity and the list are kept, and the third argument is not stored; the list is
     * held by reference, not copied.
     */
    public RecipeAdapter(Activity activity, ArrayList<ItemModel> categories, int[] catgryName) {
        this.recipes = categories;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return recipes != null ? recipes.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every view type, including type 2 from getItemViewType, gets the same item_category
        // layout and holder.
        return new RecipeViewHolder(layoutInflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecipeViewHolder) {
            final RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
            // Runs on every bind, using the game id from resources with test mode off.
            UnityAds.initialize(activity, activity.getResources().getString(R.string.unityid), false);
            final String data = recipes.get(position).getTitle();

            recipeViewHolder.titleView.setText(data);
            // The model's image name is looked up as a raw resource in this package; Picasso fits
            // and center-crops the image to the view and shows empty_photo until it loads.
            RequestCreator request = Picasso.with(activity).load(activity.getResources().getIdentifier(recipes.get(position).getImageName(), "raw", activity.getPackageName()));
            request.fit();
            request.centerCrop();
            request.placeholder(R.raw.empty_photo);
            request.into(recipeViewHolder.imageView);

            recipeViewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // every second item shows an interstitial ad before opening the recipe
                    if (position % 2 == 0) {
                        // Positions 0, 2, 4 and so on take this branch; position 4, for example,
                        // gives 4 % 2 == 0. The HUD dims the screen by half and the user can
                        // cancel it.
                        final KProgressHUD progressHud;
                        progressHud = KProgressHUD.create(activity);
                        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                        progressHud.setLabel("Loading AD");
                        progressHud.setCancellable(true);
                        progressHud.setAnimationSpeed(2);
                        progressHud.setDimAmount(0.5f);
                        progressHud.show();

                        // The listener is added before load is called, so a ready callback raised
                        // by that load is not missed; position is passed so the callbacks open the
                        // tapped recipe.
                        addUnityadsListner(progressHud, position);
                        loadInterstialAd();
                        // If the ad is not ready yet, the listener's ready callback shows it; the
                        // recipe opens only from the listener's finish or error callback.
                        if (UnityAds.isReady(activity.getString(R.string.intersitialAd)))
                            showInterstial();

                    } else {
                        // Odd positions such as 3 skip the ad; the whole list goes in "data" and
                        // the tapped index in "position".
                        Intent intent = new Intent(activity, DescriptionActivity.class);
                        intent.putExtra("data", recipes);
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every fifth item gets type 2: position 4 gives (4 + 1) % 5 == 0, while position 5 gives
        // type 1.
        if ((position + 1) % 5 == 0) {
            return 2;
        }
        return 1;
    }


    public class RecipeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public FrameLayout frameLayout;


        /**
         * Looks up the image, title and clickable frame views once per inflated card, so each
         * later bind reuses them.
         */
        public RecipeViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            titleView = view.findViewById(R.id.txt_title);
            frameLayout = view.findViewById(R.id.frame);

        }
    }



    /**
     * Ready dismisses the HUD and shows the interstitial. A finish or an error both dismiss the HUD
     * and open the recipe. The recipe therefore opens whether the ad completes, is skipped or fails.
     * The listener then removes itself, so a later ad callback does not open this recipe again.
     */
    private void addUnityadsListner(final KProgressHUD progressHud, final int position) {
        UnityAds.addListener(new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String s) {
                if (progressHud != null)
                    progressHud.dismiss();
                // The ready callback fires for each placement id, so only the interstitial
                // placement triggers a show.
                if (s.equals(activity.getString(R.string.intersitialAd)))
                    showInterstial();
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                if (progressHud != null)
                    progressHud.dismiss();
                UnityAds.removeListener(this);

                Intent intent = new Intent(activity, DescriptionActivity.class);
                intent.putExtra("data", recipes);
                intent.putExtra("position", position);
                activity.startActivity(intent);

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                if (progressHud != null)
                    progressHud.dismiss();
                UnityAds.removeListener(this);

                Intent intent = new Intent(activity, DescriptionActivity.class);
                intent.putExtra("data", recipes);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });

    }

    private void loadInterstialAd() {


        // Requests the interstitial placement; its readiness is reported through onUnityAdsReady.
        UnityAds.load(activity.getString(R.string.intersitialAd));


    }

    private void showInterstial() {
        // Shows the interstitial placement over the adapter's activity.
        UnityAds.show(activity, activity.getString(R.string.intersitialAd));


    }


}
