/* Stand-in for Glide (not the library): with(activity).load(url).into(imageView) fetches the
 * image off the main thread and sets it on the main thread. An empty or failing URL leaves the
 * view as it is. */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class Glide {
    private static final String TAG = "Glide";

    private Glide() {
    }

    public static RequestManager with(Activity activity) {
        // The activity is ignored, so loads are not tied to its lifecycle as they are in Glide.
        return new RequestManager();
    }

    public static final class RequestManager {
        public RequestBuilder load(String url) {
            return new RequestBuilder(url);
        }
    }

    public static final class RequestBuilder {
        private final String url;

        RequestBuilder(String url) {
            this.url = url;
        }

        public void into(final ImageView imageView) {
            if (url == null || url.isEmpty()) {
                return;
            }
            // No cache is used, and an earlier load into the same view is not cancelled, so the
            // last load to finish wins.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    } catch (IOException e) {
                        Log.w(TAG, "Load failed: " + url, e);
                    }
                }
            }, "glide-load").start();
        }
    }
}
