/*
 * Shows one recipe chosen from a list passed in the launching Intent. onCreate reads the
 * serialized ItemModel list and its index, then fills the title, image and text, and routes every
 * button to the shared onClick. That click handler switches the text between the recipe's two
 * bodies, toggles the item's favourite flag in RecipeDatabase, opens the color and font-size
 * panels, and starts sharing. Sharing sets shareMode and then goes through shareWithPermission,
 * which either asks for write-storage permission or calls shareImage or shareToWhatsapp according
 * to that mode. The fields items, position, itemId and imageResId are set once in onCreate and
 * read by all the later handlers.
 */
package developers.sr.gujaratiracipefast;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import developers.sr.gujaratiracipefast.ads.NativeBannerAdHelper;
import developers.sr.gujaratiracipefast.database.RecipeDatabase;
import developers.sr.gujaratiracipefast.model.ItemModel;
import developers.sr.gujaratiracipefast.widget.VerticalMarqueeTextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DescriptionActivity extends AppCompatActivity implements View.OnClickListener {
    private NativeBannerAdHelper bannerLoader;
    private String logTag = DescriptionActivity.class.getSimpleName();
    ImageView imageView;
    FloatingActionMenu fabMenu;
    FloatingActionButton colorFab, fontFab, whatsappFab, shareFab;
    LinearLayout selectedLayout, sizeLayout;
    SeekBar sizeSeekBar;
    /**
     * Index into items of the recipe on screen, read from the "position" extra and defaulting to 0
     * when the extra is absent.
     */
    int position;
    Button contentButton, methodButton;
    VerticalMarqueeTextView contentText;
    TextView titleText;
    RecipeDatabase favoriteStore;
    /**
     * The whole list passed as the "data" extra; every handler reads only the entry at position.
     */
    ArrayList<ItemModel> items;

    com.google.android.material.floatingactionbutton.FloatingActionButton favoriteButton;
    /**
     * Key of the shown recipe in RecipeDatabase, copied from its ItemModel in onCreate before any
     * listener is attached.
     */
    String itemId;
    Activity activity = this;
    /**
     * Raw-resource id resolved from the item's image name, used by Picasso for display and by both
     * share methods to decode the bitmap.
     */
    int imageResId;
    /**
     * 1 selects the generic share chooser and any other value sends straight to the com.whatsapp
     * package; onClick sets it just before calling shareWithPermission.
     */
    int shareMode;


    /**
     * The permission check reads only index 0, while each request passes the whole array.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Opened in onCreate from the "permissionStatus" file, and shareWithPermission writes to it,
     * so onCreate must run before any share tap.
     */
    private SharedPreferences prefs;


    /**
     * When write-storage permission is missing, nothing is shared on this call. It asks for the
     * permission instead, first through an explanatory dialog when the platform reports that a
     * rationale should be shown. When the permission is held, shareMode picks the target, and any
     * exception from building or sending the share is caught and printed, so a failure leaves the
     * screen unchanged.
     */
    private void shareWithPermission() {
        if (ContextCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // requesting permissions if not provided.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(DescriptionActivity.this, storagePermissions, 112);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();

            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 112);
            }


            // Stores true under the permission's name as soon as a request has been started,
            // whether or not the user grants it; commit writes the file synchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(storagePermissions[0], true);
            editor.commit();
        } else {
            // shareMode 1 comes from the share button; 0, set by the WhatsApp button, and any
            // other value go to shareToWhatsapp.
            if (shareMode == 1) {
                try {
                    shareImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    shareToWhatsapp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Opens a flower-style color wheel that starts at the app's blue. Only the positive button
     * changes anything, applying the picked color to the recipe text; live selection and cancel
     * leave the text as it was.
     */
    public void showColorPicker() {
        ColorPickerDialogBuilder.
                with(this)
                .setTitle("Choose color")
                .initialColor(getResources().getColor(R.color.blue))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        contentText.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    public void toggleFavorite() {


        if (favoriteStore.isFavourite(itemId)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            favoriteStore.setFavourite(itemId, 0);
            Toast.makeText(activity, "Remove to favorite", Toast.LENGTH_SHORT).show();

        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
            favoriteStore.setFavourite(itemId, 1);
            Toast.makeText(activity, "add to favorite", Toast.LENGTH_LONG).show();

        }


    }

    /**
     * Resets the bar to 14 and then attaches the listener. On the first call the reset happens
     * before any listener exists, so the text keeps its size until the user drags. On later calls
     * the earlier listener is still attached, so the reset applies 14 at once if the bar had
     * moved.
     */
    public void showFontSizePicker() {
        sizeSeekBar.setProgress(14);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize(float) takes scaled pixels, so a progress of 20 gives 20 sp text.
                contentText.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        switch (v.getId()) {
            // As written, btn_method shows the item's material text and btn_content its method
            // text; the pressed button is tinted colorYallow and the other is reset to white.
            case R.id.btn_method:
                methodButton.setTextColor(getResources().getColor(R.color.colorYallow));
                contentButton.setTextColor(getResources().getColor(R.color.white));
                contentText.setText(items.get(position).getMaterial());
                break;
            case R.id.btn_content:
                contentButton.setTextColor(getResources().getColor(R.color.colorYallow));
                methodButton.setTextColor(getResources().getColor(R.color.white));
                contentText.setText(items.get(position).getMethod());
                break;
            case R.id.fab_favorite:
                toggleFavorite();
                break;
            // The panel is shown and the FAB menu closed before the picker dialog opens over them.
            case R.id.fab_color:
                showColorLayout();
                fabMenu.close(true);
                showColorPicker();
                break;
            // The size panel is shown before the seek bar is reset and given its listener.
            case R.id.fab_font:
                showFontLayout();
                fabMenu.close(true);
                showFontSizePicker();
                break;

            // Tapping the recipe text hides the options panel and brings the FAB menu back,
            // undoing showColorLayout or showFontLayout.
            case R.id.txt_content:
                selectedLayout.setVisibility(View.GONE);
                fabMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.fab_whatsapp:
                builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // shareMode must be set before shareWithPermission, which reads it to choose
                // between the two share methods.
                shareMode = 0;
                shareWithPermission();
                fabMenu.close(true);
                break;
            case R.id.fab_share:
                builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                shareMode = 1;
                shareWithPermission();
                fabMenu.close(true);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);

        // Audience Network is initialized before the banner helper loads into banner_container.
        AudienceNetworkAds.initialize(activity);
            NativeAdLayout nativeAd = findViewById(R.id.banner_container);
            bannerLoader = new NativeBannerAdHelper();
            bannerLoader.loadBannerAd(getApplicationContext(), nativeAd);

        contentButton = findViewById(R.id.btn_content);
        methodButton = findViewById(R.id.btn_method);

        contentText = findViewById(R.id.txt_content);

        titleText = findViewById(R.id.txt_item_title);
        favoriteButton = findViewById(R.id.fab_favorite);
        fabMenu = findViewById(R.id.fab_menu);
        colorFab = findViewById(R.id.fab_color);
        fontFab = findViewById(R.id.fab_font);
        whatsappFab = findViewById(R.id.fab_whatsapp);
        shareFab = findViewById(R.id.fab_share);
        selectedLayout = findViewById(R.id.fab_selected_layout);
        imageView = findViewById(R.id.imageView);

        sizeLayout = findViewById(R.id.layout_size);
        sizeSeekBar = findViewById(R.id.seek_size);
        ImageView favouriteView = findViewById(R.id.favourite);


        // Created before the favourite icon is chosen at the end of this method and before any
        // click can reach toggleFavorite.
        favoriteStore = new RecipeDatabase(activity);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Unchecked cast of the serialized "data" extra. The caller must pass an ArrayList of
        // ItemModel and a position inside it, or the items.get calls below throw.
        items = (ArrayList<ItemModel>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);

        Drawable d = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);

        d.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);


        prefs = getSharedPreferences("permissionStatus", MODE_PRIVATE);


        titleText.setText(items.get(position).getTitle());

        // The material text is shown first, matching what btn_method shows in onClick.
        contentText.setText(items.get(position).getMaterial());


        // Looks up a resource of type raw with the item's image name in this package;
        // getIdentifier returns 0 when no such resource exists.
        imageResId = getResources().getIdentifier(items.get(position).getImageName(), "raw", getApplicationContext().getPackageName());

        // Picasso scales the image to fill imageView, crops the overflow from the center, and
        // shows empty_photo until the load completes.
        RequestCreator creator = Picasso.with(activity).load(imageResId);
        creator.fit();
        creator.centerCrop();
        creator.placeholder(R.raw.empty_photo);
        creator.into(imageView);


        itemId = items.get(position).getId();
        methodButton.setOnClickListener(this);
        contentButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        colorFab.setOnClickListener(this);
        fontFab.setOnClickListener(this);
        contentText.setOnClickListener(this);

        shareFab.setOnClickListener(this);
        whatsappFab.setOnClickListener(this);


        // The initial icon reflects the stored flag: a filled heart for a favourite, an outline
        // otherwise.
        if (favoriteStore.isFavourite(itemId)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_black_24dp);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
        setupImageClick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only request code 2 is handled here. When every result is granted, it runs shareImage and
     * then shareToWhatsapp.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        switch (requestCode) {
            case 2: {
                // true only when every requested permission was granted
                boolean takePhotoPermission = false;
                // An empty grantResults, as happens when the request is interrupted, leaves the
                // flag false, so nothing is shared.
                for (int i = 0; i < grantResults.length; i++) {

                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        takePhotoPermission = false;
                        break;
                    } else
                        takePhotoPermission = true;
                }
                if (takePhotoPermission) {
                    shareImage();
                    shareToWhatsapp();
                }
                break;
            }

        }
    }

    /**
     * Attaches a click listener that does nothing, so taps on the recipe image are consumed with
     * no effect.
     */
    public void setupImageClick() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }


    /**
     * Builds one ACTION_SEND. Its text joins the title, the material label and text, the method
     * label and text, and the closing message with blank lines, and the recipe image is attached
     * as a stream. The image is decoded from imageResId and inserted into the shared MediaStore
     * images collection, which relies on the write permission checked in shareWithPermission. The
     * returned content URI string becomes EXTRA_STREAM, and the user picks the target app from a
     * chooser titled "Share via".
     */
    public void shareImage() {
        Bitmap bitmapView = BitmapFactory.decodeResource(getResources(),
                imageResId);


        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");

        share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT,
                items.get(position).getTitle() + " \n\n" +
                        getResources().getString(R.string.Material) + " \n\n" +
                        items.get(position).getMaterial() + "\n\n" +
                        getResources().getString(R.string.Method) + " \n\n" +
                        items.get(position).getMethod() + " \n\n " +
                        getResources().getString(R.string.message) + " " + getResources().getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmapView.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        share.putExtra(Intent.EXTRA_STREAM,
                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapView,
                        getResources().getString(R.string.app_name), null)));


        // ActivityNotFoundException is reported in a short toast rather than propagating.
        try {
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "App have not been installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the same text and image payload as shareImage, but setPackage limits the Intent to
     * com.whatsapp, so no chooser is shown. If that package is absent, startActivity throws
     * ActivityNotFoundException and a toast says so.
     */
    public void shareToWhatsapp() {
        Bitmap bitmapView = BitmapFactory.decodeResource(getResources(),
                imageResId);


        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                items.get(position).getTitle() + " \n\n" +
                        getResources().getString(R.string.Material) + " \n\n" +
                        items.get(position).getMaterial() + "\n\n" +
                        getResources().getString(R.string.Method) + " \n\n" +
                        items.get(position).getMethod() + " \n\n " +
                        getResources().getString(R.string.message) + " " + getResources().getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmapView.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        sendIntent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapView,
                        getResources().getString(R.string.app_name), null)));


        try {
            startActivity(sendIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The FAB menu stays hidden until the recipe text is tapped; the size row is hidden because
     * color is picked in a dialog.
     */
    public void showColorLayout() {
        selectedLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.GONE);
    }

    /**
     * Same as showColorLayout, but the size seek bar row is made visible.
     */
    public void showFontLayout() {
        selectedLayout.setVisibility(View.VISIBLE);
        fabMenu.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.VISIBLE);
    }
}
