/*
 * Hosts the game screen, which is a centred text view. While it is alive it records itself in a
 * static field so that the static ShowSplash can find it from code that holds no activity. Each
 * resume raises GameLoader.bShow. ShowSplash switches to the UI thread, lays the asset image over
 * the whole content area and removes it after SPLASH_TIME.
 */
package com.fire.unitybridge;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The game activity. The Unity player is not rebuilt here: a plain placeholder view stands for the
 * game.
 */
public class MainActivity extends Activity {
    /**
     * Delay in milliseconds before the splash is removed: 1500 ms is 1.5 seconds.
     */
    private static final long SPLASH_TIME = 1500;

    private static MainActivity mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        TextView game = new TextView(this);
        game.setText("Game");
        game.setGravity(Gravity.CENTER);
        setContentView(game);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raised on every resume, and nothing in this class lowers it again.
        GameLoader.bShow = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the field if it still points here, so a newer instance created before this
        // one is destroyed keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Shows the launch image over the game for a short time; nothing when no MainActivity runs.
     */
    public static void ShowSplash() {
        // Read once into a final local: the Runnable needs it, and clearing mInstance later cannot
        // turn it null between the check and its use.
        final MainActivity activity = mInstance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ImageView splash = new ImageView(activity);
                // Try-with-resources closes the asset stream. If the asset cannot be opened or
                // read, the catch returns, so no splash view is added.
                try (InputStream in = activity.getAssets().open("launcherRes/launcher-land.jpg")) {
                    splash.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                splash.setScaleType(ImageView.ScaleType.FIT_XY);
                // addContentView stacks the splash on top of the existing game view, so the
                // content frame holds two children until the removal below runs.
                activity.addContentView(splash, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                splash.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) splash.getParent()).removeView(splash);
                    }
                }, SPLASH_TIME);
            }
        });
    }
}
