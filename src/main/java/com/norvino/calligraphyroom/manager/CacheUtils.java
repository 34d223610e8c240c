/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getCacheSize adds up both trees with the recursive getDirSize
 * and turns the byte total into a short text through formatSize. clearCache removes both trees
 * with the recursive deleteDir, including the cache directories themselves.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** 文件描述:缓存管理
 */

public class CacheUtils {

    /**
     * 作用：清除缓存
     * @param context
     */
    public static void clearCache(Context context){
        deleteDir(context.getCacheDir());// 清除内部存储(/data/data/包名/cache)下的所有内容
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否能用
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 作用：得到应用中缓存文件的大小
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());//获取内部存储(/data/data/包名/cache)下的所有内容
        //判断sd卡是否能用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //获取外部存储(Context.getExternalCacheDir())下的所有内容
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

    /**
     * 作用：删除文件，文件不必是文件夹
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir){
        // Children are removed before their directory because a directory can only be deleted once
        // it is empty. The first child that fails to delete stops the walk and returns false, so
        // the remaining entries stay in place.
        if(dir != null && dir.isDirectory()){
            String[] children = dir.list();
            for(int i=0;i < children.length; i++ ){
                //递归删除
                boolean success = deleteDir(new File(dir,children[i]));
                if(!success){
                    return false;
                }
            }
        }
        // This is reached for plain files and for directories whose children were all removed, so
        // the directory passed in from clearCache is deleted as well.
        return dir.delete();
    }

    /**
     * 作用：获取目录文件大小
     * @param dir
     * @return
     * @throws Exception
     */
    public static long getDirSize(File dir) throws Exception{
        long size = 0;
        // Any failure while listing is logged and the size gathered so far is returned. For
        // example, listFiles returns null for a path that is not a readable directory. A failure
        // inside a nested call only loses that subtree's share of the total.
        try {
            File[] files = dir.listFiles();
            for( int i=0; i < files.length; i++){
                //如果是子文件夹就继续递归读取
                size += files[i].isDirectory()?getDirSize(files[i]):files[i].length();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Divides by 1024 step by step and stops at the first unit whose value is at least 1, rounding
     * half up to two decimals. For example, 1536 bytes gives 1.5 kilobytes and so "1.50KB", and
     * 5242880 bytes gives "5.00MB".
     */
    public static String formatSize(double size){
        double kiloByte = size/1024;
        // Anything under 1024 bytes, including an empty or unreadable cache, is shown as 0K.
        if(kiloByte < 1){
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if(megaByte < 1){
            // Building the BigDecimal from Double.toString starts from the double's short decimal
            // form, so rounding works on those digits.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if(gigaByte < 1){
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraByte = gigaByte / 1024;
        if(teraByte < 1){
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

}
