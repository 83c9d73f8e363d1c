/*
 * Lazily created helpers for the ad views: a dp-to-pixel conversion, and an image load that fills
 * an ImageView from a url.
 */
package com.torlavio.sdk.gg.topon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.torlavio.sdk.log.Log;

import java.io.InputStream;
import java.net.URL;

public class ToponAdSDK {
    private static ToponAdSDK instance;

    public static ToponAdSDK getInstance() {
        if (instance == null) {
            instance = new ToponAdSDK();
        }
        return instance;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and at 2.75 gives 27.5, which
     * rounds to 28.
     */
    public int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the placeholder at once, then the picture read from url off the main thread. A url that
     * can't be read leaves the placeholder.
     */
    public void loadImage(final Activity activity, final String url, final ImageView imageView, int placeholderResId) {
        imageView.setImageResource(placeholderResId);
        // A new thread per call does the network read, so the main thread never waits on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Data that isn't a picture decodes to null, and the placeholder stays.
                    if (bitmap == null) return;
                    // Views may only be changed on the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, from a malformed url to a broken read, is only logged.
                    Log.w("MARSDK-TOPON", "loadImage failed: " + url + " " + e);
                }
            }
        }).start();
    }
}
