/*
 * A Glide model loader that rewrites a URL's width marker to the width that best fits the target,
 * then hands the URL to the standard GlideUrl stream loader. The Factory builds it for String
 * models, and every loader it builds shares one cache of GlideUrls.
 */
package com.norvino.calligraphyroom.imagecache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Glide图片尺寸适配加载器
 * 根据目标视图尺寸自动选择最合适的图片变体
 */
public class ResizeUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<String> {

    // LRU缓存，最大容量150个
    private static final ModelCache<String, GlideUrl> CACHE = new ModelCache<>(150);

    // 正则表达式匹配 __w-200-300-400__ 这样的宽度参数
    private static final Pattern WIDTH_PATTERN = Pattern.compile("__w-((?:-?\\d+)+)__");

    public ResizeUrlLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader,
                           ModelCache<String, GlideUrl> cache) {
        super(glideUrlLoader, cache);
    }

    @Override
    protected String getUrl(String url, int width, int height,Options options) {
        Matcher matcher = WIDTH_PATTERN.matcher(url);

        if (matcher.find()) {
            String widthGroup = matcher.group(1);
            // For __w-200-300-400__, group 1 is 200-300-400, which splits into 200, 300 and 400.
            String[] widths = widthGroup.split("-");

            int targetWidth = 0;

            // 选择第一个大于等于目标宽度的值，没有则取最后一个
            for (String w : widths) {
                // For a target width of 250 the loop stops at 300. For a width of 500 no value
                // fits, and the last value, 400, stays.
                targetWidth = Integer.parseInt(w);
                if (targetWidth >= width) {
                    break;
                }
            }

            if (targetWidth > 0) {
                // replaceFirst swaps the whole marker, so img__w-200-300-400__.jpg at width 250
                // becomes imgw300.jpg. A chosen value of 0 leaves the URL unchanged.
                url = matcher.replaceFirst("w" + targetWidth);
            }
        }

        return url;
    }

    @Override
    public boolean handles(String url) {
        // Every string is accepted, and URLs without a marker pass through getUrl unchanged.
        return true; // 所有字符串都处理
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResizeUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class), CACHE);
        }

        @Override
        public void teardown() {
            // 无需清理
        }
    }
}
