/*
 * Shows a splash screen with two text views that slide toward their layout positions from opposite
 * sides over 2 s. A background thread waits 4 s, then starts MainActivity and finishes the splash.
 * onDestroy interrupts that thread, and the interrupt is caught so the launch is skipped.
 */
package com.meldavio.brainboosterfoods;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can interrupt the wait.
     */
    Thread splashThread;
    TextView leftTextView;
    TextView rightTextView;

    private void startAnimations() {

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();  // deprecated
        // Starts half the screen width to the left and ends at the view's own x, with y unchanged.
        // On a 1080 px wide display, 1080 / 2 = 540, so the text enters from -540 px.
        TranslateAnimation anim1 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, -width / 2, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);
        // Keeps the final transform after the 2000 ms run, so the text stays in place.
        anim1.setFillAfter(true);
        anim1.setRepeatMode(TranslateAnimation.INFINITE);
        anim1.setDuration(2000L);


        // The mirror image of anim1: it starts width / 2 px to the right and slides left to its
        // own position.
        TranslateAnimation anim2 = new TranslateAnimation(TranslateAnimation.ABSOLUTE, width / 2, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);

        anim2.setFillAfter(true);
        anim2.setRepeatMode(TranslateAnimation.INFINITE);
        anim2.setDuration(2000L);

        leftTextView = findViewById(R.id.text1);
        rightTextView = findViewById(R.id.text2);

        // Shows the text when its slide begins and clears the animation at the end. Because the
        // end offset is 0, clearing it leaves the view where it already is.
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                leftTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                leftTextView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
             anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
                rightTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                rightTextView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        leftTextView.startAnimation(anim1);
        rightTextView.startAnimation(anim2);

        AnimationUtils.loadAnimation(this, R.anim.bounce);


        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Sleeps in 100 ms steps until waited reaches 4000, which is 40 sleeps. An
                    // interrupt ends the wait during the current step by throwing
                    // InterruptedException.
                    while (waited < 4000) {
                        sleep(100);
                        waited += 100;
                    }
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    // Starts MainActivity without the default transition; the enter and exit
                    // animations are set after finish.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    SplashScreen.this.finish();
                    overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Runs on both paths, so the splash is finished after a normal launch or an
                    // interrupt.
                    SplashScreen.this.finish();
                }
            }
        };
        splashThread.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA surface for the window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide title bar of the Activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // make fullscreen of the device
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout must be set before startAnimations, which looks up text1 and text2 in it.
        setContentView(R.layout.activity_splash_screen);
        // start the animations
        startAnimations();
    }

    @Override
    public void onDestroy() {
        // A splash left before the timer ends opens no MainActivity.
        splashThread.interrupt();
        super.onDestroy();
    }

}
