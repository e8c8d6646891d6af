/*
 * Plays a launch sequence. The image fades in over 700 ms; 400 ms later the text runs the
 * fadein_tranlate animation. When that animation ends, the home screen TheBoss opens after a
 * further 1500 ms. The text is only made visible when its animation starts.
 */
package votes.dehradhun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView image = findViewById(R.id.splash_image);
        TextView textView = findViewById(R.id.splash_text);
        Animation animation = new AlphaAnimation(0.0f , 1.0f);
        animation.setDuration(700);
        image.setAnimation(animation);
        // Starts the 700 ms fade from fully transparent to opaque straight away.
        image.startAnimation(animation);

        final Animation textAnim = AnimationUtils.loadAnimation(Splash.this  , R.anim.fadein_tranlate);

        // The 400 ms delay starts the text while the image is still fading in.
        textView.postDelayed(() -> startTextAnimation(textView, textAnim), 400);
    }

    /**
     * The listener is set before start so the visibility change and the hand-off to openHome both
     * fire.
     */
    void startTextAnimation(TextView textView, Animation textAnim) {
        textView.setAnimation(textAnim);

        textAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Holds the finished splash for 1500 ms before opening the home screen.
                textView.postDelayed(Splash.this::openHome, 1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        textAnim .start();
    }

    void openHome() {
        // The look toggle in TheBoss restarts the app through this screen, so every restart ends
        // here.
        startActivity(new Intent( Splash.this , TheBoss.class));
    }
}
