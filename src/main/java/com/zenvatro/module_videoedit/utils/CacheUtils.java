/*
 * Keeps cached copies of bundled asset resources and looks up effect files by display name.
 * createResCacheFolder sets the shared static paths and context, and it must run before any copy
 * or path lookup. getResPathWithName then copies a whole asset folder into the cache when one of
 * its files is missing. The find methods match a name against lists from ConfigDataUtils and turn
 * the matched index into a cached json file name. moveVideoToPublic publishes a finished video to
 * DCIM.
 */
package com.zenvatro.module_videoedit.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fenghuajueli.libbasecoreui.utils.BuildSdkUtils;
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.lib_pictureselect.utils.FileQUtils;
import com.zenvatro.module_videoedit.dialog.AnimationSelectDialog;
import com.lansosdk.LanSongFilter.LanSongFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CacheUtils {

    // 资源文件缓存路径，注意路径末尾包含"/"
    public static String baseResCachePath;
    // 本地音乐资源文件路径，注意路径末尾包含"/"
    public static String localMusicPath;
    /**
     * Lets getResPathWithName create folders and copy assets without a context from the caller; it
     * is null until createResCacheFolder runs.
     */
    public static Context mContext ;

    public static void createResCacheFolder(Context context) {
        mContext = context ;
        baseResCachePath = context.getExternalCacheDir().getPath() + File.separator + "rescache" + File.separator;
        FileUtils.createOrExistsDir(baseResCachePath);
        localMusicPath = context.getExternalCacheDir().getPath() + File.separator + "music" + File.separator;
        FileUtils.createOrExistsDir(localMusicPath);
    }

    /**
     * Copies each top-level file of an asset folder into baseResCachePath/folderName and skips
     * files that already exist, so repeated calls only fill gaps. The first exception is logged
     * and ends the loop, which leaves the remaining files for a later call.
     */
    public static void copyAssetsFileToLocal(Context context, String folderName) {
        try {
            // 检查是否已经拷贝过资源文件
            String[] assetFiles = context.getAssets().list(folderName);
            if (assetFiles != null) {
                for (String fileName : assetFiles) {
                    String destPath = baseResCachePath + folderName + File.separator + fileName;
                    if (!FileUtils.isFileExists(destPath)) {
                        FileUtils.createOrExistsFile(destPath);
                        // 拷贝到缓存目录
                        try (InputStream assetInputStream = context.getAssets().open(folderName + File.separator + fileName);
                             FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
                            int byteCount;
                            // Uses a 7 KB buffer, and the loop stops once read returns no more
                            // bytes (-1 at end of stream).
                            byte[] buffer = new byte[1024 * 7];
                            while ((byteCount = assetInputStream.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, byteCount);
                            }
                        } catch (Exception e) {
                            // A partial file would be skipped as copied on the next run.
                            FileUtils.delete(destPath);
                            throw e;
                        }
                        LogUtils.d("文件移动成功：" + destPath);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("拷贝文件出错：" + e.toString());
        }
    }

    /**
     * Returns the cached path for a file and copies the whole folder from assets when the file is
     * missing. After the copy the path is returned without checking again that the file exists.
     */
    public static String getResPathWithName(String resFolderName, String fileName) {
        String resPath = baseResCachePath + resFolderName + File.separator + fileName;
        if (FileUtils.isFileExists(resPath)) {
            return resPath;
        } else {
            // Uses mContext, so createResCacheFolder must have been called earlier in the process.
            createResCacheFolder(mContext);
            copyAssetsFileToLocal(mContext, resFolderName);
        }
        return resPath;
    }

    /**
     * Animation files are named by list position. If the requested name is the third entry (i =
     * 2), ANIMATION_IN gives json/animation_in_2.json and ANIMATION_OUT gives
     * animation_out_2.json. Group animations search the point list and use combination_i.json. An
     * unmatched name or an unknown type returns an empty string.
     */
    public static String findAnimationPath(Context context, int type, String name) {
        String path = "";
        if(type == AnimationSelectDialog.ANIMATION_IN){
            for(int i = 0 ;i < ConfigDataUtils.getAnimationList(context).size();i ++){
                TransitionBean bean = ConfigDataUtils.getAnimationList(context).get(i);
                if(bean.name.equals(name)){
                    return CacheUtils.getResPathWithName("json", "animation_in_" + i + ".json");
                }
            }
        }else  if(type == AnimationSelectDialog.ANIMATION_OUT) {
            for(int i = 0 ;i < ConfigDataUtils.getAnimationList(context).size();i ++){
                TransitionBean bean =  ConfigDataUtils.getAnimationList(context).get(i);
                if(bean.name.equals(name)){
                    return CacheUtils.getResPathWithName("json", "animation_out_" + i + ".json");
                }
            }
        }else if(type == AnimationSelectDialog.ANIMATION_GROUP) {
            for(int i = 0 ;i < ConfigDataUtils.getAnimationPointList(context).size();i ++){
                TransitionBean bean =  ConfigDataUtils.getAnimationPointList(context).get(i);
                if(bean.name.equals(name)){
                    return CacheUtils.getResPathWithName("json", "combination_" + i + ".json");
                }
            }
        }
        return path;
    }

    /**
     * 查找本地的 JSON Path 最新的 VLog 和电影就可以放在这里 将json包中的文件放到assets/json 里面即可
     */
    public static String findEffectPath(Context context , int type, String name) {
        // Type 0 searches the base effects and takes the file name from baseSpecialPath at the
        // same index. Any other type searches the movie effects, whose names are 1-based, so the
        // first movie effect (i = 0) maps to film_1.json. No match yields an empty string.
        String path = "";
        if(type == 0){
            for(int i = 0 ;i < ConfigDataUtils.getBaseSpecialEffectList(context).size();i ++){
                SpecialEffectsBean bean = ConfigDataUtils.getBaseSpecialEffectList(context).get(i);
                if(bean.getTitleName().equals(name) ){
                    return CacheUtils.getResPathWithName("json", ConfigDataUtils.baseSpecialPath[i]);
                }
            }
        }else {
            for(int i = 0 ;i < ConfigDataUtils.getMovieSpecialEffectList(context).size();i ++){
                SpecialEffectsBean bean =  ConfigDataUtils.getMovieSpecialEffectList(context).get(i);
                if(bean.getTitleName().equals(name)){
                    return CacheUtils.getResPathWithName("json", "film_" + (i+1) + ".json");
                }
            }
        }
        return path;
    }


    /**
     * Returns the index of the filter whose name matches; an unknown name also returns 0, the same
     * result as a match on the first filter.
     */
    public static int findFilterPosition(Context context , String name){
        for(int i = 0 ;i < ConfigDataUtils.getFilters(context).size();i ++){
           LanSongFilter bean = ConfigDataUtils.getFilters(context).get(i);
           if(bean.getFilterName().equals(name)){
               return i;
           }
        }
        return 0;
    }


    public static String getOutputFileRootDir(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
    }

    /**
     * 将 视频移动到公共路径的地方
     */
    public static boolean moveVideoToPublic(Context context, String path, String mimeType){
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Takes the text after the last '/', so /data/out/video.mp4 gives video.mp4; a path with
        // no '/' is used whole.
        String fileName = path.substring(path.lastIndexOf("/") + 1);

        // On Android Q and above the video is copied into DCIM under mimeType. Older versions move
        // the file itself.
        if (BuildSdkUtils.isAndroidQ()) {
            return FileQUtils.copyVideoPrivateToDCIM(context,mimeType ,path , fileName);
        } else {
            String toPath = CacheUtils.getOutputFileRootDir(context) + File.separator + fileName;
            // Before Android Q the file itself is moved into DCIM/Camera, so the source path no
            // longer exists after a success.
            boolean isSuccess = FileUtils.moveFile(FileUtils.getFileByPath(path), FileUtils.getFileByPath(toPath), null);
            if (isSuccess) {
                // The media scanner broadcast makes the moved file visible to gallery apps, and it
                // is sent only after a successful move.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(toPath))));
                return true;
            }
            return false;
        }
    }


}
