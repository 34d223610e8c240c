/*
 * Measures, formats and deletes the image cache folder under the app cache dir, and asks
 * ImageLoader to clear its disk or memory cache on the thread each one needs. One lazily created
 * instance serves all callers. Each public method catches exceptions raised in its own call and
 * turns them into a false, zero or fallback text result instead of throwing.
 */
package com.norvino.calligraphyroom.imagecache;

import android.os.Looper;

import com.norvino.calligraphyroom.ImageLoader;
import com.norvino.calligraphyroom.MyApplication;
import com.norvino.calligraphyroom.imagecache.config.CacheConfig;

import java.io.File;
import java.math.BigDecimal;

/*
* 描述：图片缓存管理
* */
public class ImageCacheManager {
    private static ImageCacheManager instance;
    public static ImageCacheManager getInstance(){
        if(instance==null){
            instance=new ImageCacheManager();
        }
        return instance;
    }
    /*
    * 清除硬盘缓存*/
    public boolean deleteImageCache(){
        // Deletes the contents of cacheDir/image_catch and then the folder itself once it is
        // empty, and returns false only if deleteFile threw.
        return deleteFile(MyApplication.getInstance().getCacheDir() + "/" + CacheConfig.CACHE_DIR_NAME, true);
    }
    /*
    * 清理磁盘缓存*/
    public boolean clearDiskCache(){
        try {
            // This branch keeps the disk clear off the main thread: on the main thread a new
            // thread does the work, and true means only that it started.
            if(Looper.myLooper() == Looper.getMainLooper()) {//如果是主线程，异步清理
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        ImageLoader.get(MyApplication.getInstance()).clearDiskCache();
                    }
                }).start();
            }else {//如果是子线程，同步清理
                // Off the main thread the clear runs before the method returns, so true means it
                // has finished.
                ImageLoader.get(MyApplication.getInstance()).clearDiskCache();
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /*
    *清理内存缓存(必须在主线程调用)*/
    public boolean clearMemoryCache(){
        try {
            // Off the main thread nothing is cleared and false is returned.
            if(Looper.myLooper() == Looper.getMainLooper()) {//只能在主线程执行
                ImageLoader.get(MyApplication.getInstance()).clearMemory();
                return true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /*
    * 获取缓存大小*/
    public String getCacheSizeText(){
        try {
            File dir = new File(MyApplication.getInstance().getCacheDir() + "/" + CacheConfig.CACHE_DIR_NAME);
            return formatSize(getDirSize(dir));
        }catch(Exception e){
            e.printStackTrace();
        }
        return "获取失败";
    }
    /*
    * 获取缓存大小*/
    public long getCacheSizeBytes(){
        try {
            File dir = new File(MyApplication.getInstance().getCacheDir() + "/" + CacheConfig.CACHE_DIR_NAME);
            return getDirSize(dir);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Zero is also the failure result, so it cannot be told apart from an empty cache.
        return 0;
    }
    /*
    * 计算目录大小*/
    private long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            // If dir is missing or unreadable, listFiles gives null, the loop throws, and the
            // catch returns the size counted so far.
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return size;
    }
    /*
    * 格式化大小*/
    private static String formatSize(double size) {
        // Each step divides by 1024 and stops at the first unit that stays below 1024. For
        // example, 1536 gives kiloByte 1.5 and the text 1.50KB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes the raw double is printed, so 500 comes out as 500.0Byte.
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Double.toString keeps the decimal form, and HALF_UP rounds to two places, for
            // example 2.345 to 2.35.
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
    /*
    * 删除文件*/
    private boolean deleteFile(String path,boolean isDeleteDir) {
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getAbsolutePath(),true);
                }
            }
            if(isDeleteDir) {
                // A plain file is deleted outright, and a directory is deleted only when the
                // recursive pass left it empty.
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
            // true reports only that no exception occurred, because the results of file.delete are
            // not checked.
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
