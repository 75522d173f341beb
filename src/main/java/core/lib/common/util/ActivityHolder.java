/*
 * Singleton holding a static Activity field and an image loader that fetches over the network on
 * io and sets the bitmap on the main thread.
 */
package core.lib.common.util;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityHolder {
    public static Activity activity;

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the image off the main thread and shows it; with no url or a failed load the view
     * shows none.
     */
    public void loadImage(String url, ImageView imageView) {
        // Clearing first means a reused ImageView never keeps its previous picture while the new
        // one loads.
        imageView.setImageDrawable(null);
        if (url == null || url.isEmpty()) return;
        Observable.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream gives null for data it cannot decode; RxJava 2's fromCallable turns
                // that into an error, so the view stays cleared.
                return BitmapFactory.decodeStream(in);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageView::setImageBitmap, error -> imageView.setImageDrawable(null));
    }
}
