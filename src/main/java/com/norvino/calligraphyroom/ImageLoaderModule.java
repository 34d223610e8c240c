/*
 * The Glide configuration entry point: it registers ResizeUrlLoader for String models and turns
 * off manifest module scanning.
 */
package com.norvino.calligraphyroom;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.norvino.calligraphyroom.imagecache.ResizeUrlLoader;

import java.io.InputStream;

/**
 * The app's Glide module: Glide's annotation processor generates the app's Glide API from it,
 * as com.norvino.calligraphyroom.ImageLoader (with its GlideRequests / GlideRequest / GlideOptions).
 * String models go first through ResizeUrlLoader, which picks the width variant of a URL.
 */
@GlideModule(glideName = "ImageLoader")
public final class ImageLoaderModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend rather than append, so this loader is tried before Glide's built-in
        // String-to-InputStream loaders.
        registry.prepend(String.class, InputStream.class, new ResizeUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also looking for modules declared in the manifest, so
        // only this annotated module configures it.
        return false;
    }
}
