/*
 * Acts as the home screen that SplashScreen opens. It initializes Audience Network and Unity Ads,
 * loads a native banner and a native ad, and wires three buttons. The gallery button shows a Unity
 * interstitial behind a loading spinner and opens SubItemListActivity once that ad finishes or
 * fails. The rate button opens this app's store page, and the other-apps button opens a store page
 * through the store app if it is installed. Back opens an exit dialog, which carries its own
 * native ad and offers to rate, stay, or end the process.
 */
package developers.sr.gujaratiracipefast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import developers.sr.gujaratiracipefast.ads.NativeAdHelper;
import developers.sr.gujaratiracipefast.ads.NativeBannerAdHelper;

public class SplashButton extends AppCompatActivity {
    Activity activity = this;
    private NativeBannerAdHelper bannerLoader;
    private NativeAdHelper nativeAdLoader;

    /**
     * Replaced by a new helper each time the exit dialog is built.
     */
    private NativeAdHelper exitAdLoader;

    /**
     * Tries the market: scheme first, which a store app handles. If no app accepts it,
     * startActivity throws ActivityNotFoundException and the web page for the same package id
     * opens instead. NO_HISTORY keeps the store out of the back stack once the user leaves it, and
     * NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * SubItemListActivity is started only from the finish and error callbacks. The ready callback
     * dismisses the loading indicator and shows the interstitial once it has loaded.
     */
    public void showInterstitialAd() {
        // The HUD can be cancelled, so the user may dismiss the spinner while the listener stays
        // registered until finish or error.
        final KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Loading AD");
        hud.setCancellable(true);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        hud.show();
        // Each tap registers a listener, which removes itself once it has handled finish or error.
        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                if (hud != null) {
                    hud.dismiss();
                }
                // Ready events can arrive for any placement, so only the interstitial placement id
                // is shown here.
                if (s.equals(getString(R.string.intersitialAd)))
                    UnityAds.show(SplashButton.this, s);
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                if (hud != null) {
                    hud.dismiss();
                }
                UnityAds.removeListener(this);
                // Navigation happens whatever the finish state is, so a completed ad and a skipped
                // ad both lead to the list.
                startActivity(new Intent(SplashButton.this, SubItemListActivity.class));
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                if (hud != null) {
                    hud.dismiss();
                }
                UnityAds.removeListener(this);
                // A failed ad still opens the list, so the gallery button works even when no ad
                // can be served.
                startActivity(new Intent(SplashButton.this, SubItemListActivity.class));
            }
        });
        // Ad readiness is checked immediately after load. If it is not ready yet, the ready
        // callback shows it.
        UnityAds.load(getString(R.string.intersitialAd));

        if (UnityAds.isReady(getString(R.string.intersitialAd)))
            UnityAds.show(this, getString(R.string.intersitialAd));
    }

    /**
     * Every back press creates a new Dialog and starts a new native ad load inside it.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);



            NativeAdLayout nativeAd1 = dialog.findViewById(R.id.facebook_native_lay1);
            exitAdLoader = new NativeAdHelper();
            exitAdLoader.loadNativeAd(this, nativeAd1);




        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The yes button only closes the dialog and keeps the app running.
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finish closes this screen, then System.exit(0) stops the whole process,
                // including any other activities in it.
                finish();
                System.exit(0);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only the dialog's no button does.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_button);

        AudienceNetworkAds.initialize(activity);


        // The false argument turns Unity test mode off; the game id comes from the unityid string.
        UnityAds.initialize(SplashButton.this, getResources().getString(R.string.unityid), false);

        NativeAdLayout aBanner = findViewById(R.id.banner_container);
        bannerLoader = new NativeBannerAdHelper();
        bannerLoader.loadBannerAd(getApplicationContext(), aBanner);

        NativeAdLayout nativeAd = findViewById(R.id.facebook_native_lay);
        nativeAdLoader = new NativeAdHelper();
        nativeAdLoader.loadNativeAd(this, nativeAd);


        Button showGallery = findViewById(R.id.btn_show_gallery);
        showGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitialAd();
            }
        });

        Button otherApp = findViewById(R.id.other_apps);
        otherApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLaunchIntentForPackage returns null when the store app is not installed, and
                // the tap then does nothing.
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage("com.android.vending");
                if (intent != null) {
                    // The store app's launch intent is reused and switched to ACTION_VIEW on the
                    // developer page, so the page opens inside that app.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                    startActivity(intent);
                }
            }
        });

        Button Rate = findViewById(R.id.rate);
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
    }
}
