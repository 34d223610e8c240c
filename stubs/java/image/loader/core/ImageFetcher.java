// Stand-in for the image.loader.core library: loads pictures into views; the loading itself is
// Glide's (ImageFetcher.with(context).load(url).into(imageView)).
package image.loader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageFetcher {

    private ImageFetcher() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
