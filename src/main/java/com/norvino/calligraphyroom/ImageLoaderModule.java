package com.norvino.calligraphyroom;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: Glide's annotation processor generates the app's Glide API from it,
 * as com.norvino.calligraphyroom.ImageLoader (with its GlideRequests / GlideRequest / GlideOptions).
 */
@GlideModule(glideName = "ImageLoader")
public final class ImageLoaderModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
