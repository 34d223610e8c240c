/*
 * Names the image cache folder and sets a disk cache limit of 300,000,000 bytes.
 */
package com.norvino.calligraphyroom.imagecache.config;

/*
* 缓存配置文件*/
public class CacheConfig {
    public static final String CACHE_DIR_NAME = "image_catch";//缓存路径
    public static final int MAX_CACHE_SIZE = 300*1000*1000;//硬盘缓存大小(字节算)
}
