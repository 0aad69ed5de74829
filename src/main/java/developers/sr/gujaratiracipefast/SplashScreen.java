package developers.sr.gujaratiracipefast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the logo and text animations, then opens SplashButton and finishes, so back from there
 * does not return here.
 */
public class SplashScreen extends AppCompatActivity {

    private static int splashDelayMillis = 5 * 1000; //splash screen will be shown for 5 seconds
    private final Handler handler = new Handler();


    private void startAnimations() {
        //Here "welcome_text" is just my TextView and the animation applied on it is for scaling
        //performs animation when start
        //settings of the animation. 5 is the start scale value and 1 is the end value
        ObjectAnimator animX = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "scaleX",
                5f, 1f);                                              // "scaleX" for width
        animX.setInterpolator(new AccelerateDecelerateInterpolator()); //add a AccelerateDecelerateInterpolator
        animX.setDuration(1200);     //duration of the animation in milli sec.

        ObjectAnimator animY = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "scaleY",
                5f, 1f);                                              // "scaleY" for height
        animY.setInterpolator(new AccelerateDecelerateInterpolator()); //add a AccelerateDecelerateInterpolator
        animY.setDuration(1200);     //duration of the animation in milli sec.

        //for alpha animate alpha means transparency of a view
        ObjectAnimator animAL = ObjectAnimator.ofFloat(findViewById(R.id.welcome_text), "alpha",
                0F, 1F);                 //"alpha" for transparency ; 0 alpha means fully transparent and 1 alpha means opaque
        animAL.setInterpolator(new AccelerateDecelerateInterpolator());
        animAL.setDuration(1200);

        AnimatorSet animatorSet = new AnimatorSet();
        // All three run together after the 500 ms start delay and end at 500 + 1200 = 1700 ms,
        // well before the 5000 ms handoff.
        animatorSet.play(animX).with(animY).with(animAL);  //to join set of animation
        animatorSet.setStartDelay(500);              //delay of the start animation in milli sec
        animatorSet.start();

        //Animation on ImageView
        findViewById(R.id.imagelogo).setAlpha(1f);
        findViewById(R.id.imagelogo).startAnimation(AnimationUtils.loadAnimation(SplashScreen.this,
                R.anim.translate_top_to_center));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        startAnimations();
        // Posted to the main thread's looper and cancelled in onDestroy, so it does not open
        // SplashButton if this screen is left before the delay runs out.
        handler.postDelayed(new Runnable() {

            @Override

            public void run() {

                // This method will be executed once the timer is over

                Intent intent = new Intent(SplashScreen.this, SplashButton.class);
                startActivity(intent);

                // close this activity
                finish();
            }

        }, splashDelayMillis);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
