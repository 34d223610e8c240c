/*
 * Drives the settings screen: it builds a fixed menu with a cache-size entry, checks for an app
 * update and starts its download, and logs out. The update path runs checkForUpdate, then
 * requestUpdateInfo, then the profile module's checkUpdate, then onUpdateInfo, which compares the
 * server's version code with the installed one. The UpdateManager created in the constructor is
 * shared by onUpdateInfo and onActivityResult. The view must be a Context, because it is cast for
 * toasts, the cache size, session clearing and navigation.
 */
package com.norvino.calligraphyroom.presenter2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norvino.calligraphyroom.data.SelectableItem;
import com.norvino.calligraphyroom.data.model.UpdateInfo;
import com.norvino.calligraphyroom.image.ApkInstaller;
import com.norvino.calligraphyroom.manager.ActivityNavigator;
import com.norvino.calligraphyroom.manager.CacheUtils;
import com.norvino.calligraphyroom.manager.ListenerManager;
import com.norvino.calligraphyroom.manager.NoOpTask;
import com.norvino.calligraphyroom.manager.UpdateManager;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.SubjectView;
import com.norvino.calligraphyroom.ui.activity.SettingActivity;
import com.norvino.calligraphyroom.view.SettingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingPresenter implements SubjectView{
    private SettingView view;
    private UpdateManager downloadManager;

    public SettingPresenter(SettingView view){
        this.view = view;
        view.setPresenter(this);
        // Created once per presenter, so the download started in onUpdateInfo and the results
        // forwarded in onActivityResult reach the same manager.
        downloadManager = UpdateManager.create((Context) view);
    }

    @Override
    public void checkForUpdate() {
        // The argument is not placed in the request; requestUpdateInfo sends an empty parameter
        // map.
        requestUpdateInfo("1");
    }

    @Override
    public void onUpdateInfo(UpdateInfo info){
        if(info!=null){
            String message;
            int versionCode = ApkInstaller.getVersionCode();
            int fileVersionCode = 0;
            // A version code that is not a plain integer ends the method silently, with no toast
            // and no download.
            try{
                fileVersionCode = Integer.parseInt(info.getSfAppVersion().getVersionCode());
            }catch (NumberFormatException e){
                return;
            }
            String strUrl;

            // Example: with installed version 5 and server version 6, a download starts and the
            // updating toast shows. With server version 5 or lower, only the up-to-date message
            // appears.
            if(fileVersionCode>versionCode){//需要更新版本
                // The server's file name is appended to a fixed base path to form the download
                // URL.
                strUrl = "https://updates.example/fileuploads/"+info.getSfAppVersion().getFile();
                downloadManager.startDownloadService(strUrl);
                message = "正在更新中...";
            }else{//版本一致无更新
                message = "当前已是最新版本";
            }

            Toast.makeText((Context) view, message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestUpdateInfo(String appName){
        HashMap<String, String> appMap = new HashMap<>();
        ActivityModuleCache.getInstance().getProfileModule(SettingActivity.class)
                .checkUpdate(appMap,new ErrorHandlingCallback<UpdateInfo>(){
                    @Override
                    public void onSuccess(UpdateInfo item) {
                        onUpdateInfo(item);
                    }
                });
    }

    @Override
    public void onMenuItemClicked(int progress) {

    }

    @Override
    public void loadMenu() {
        // Items are added in display order: user agreement, privacy policy, about, update, then
        // clear cache last.
        List<SelectableItem> items = new ArrayList<>();

        SelectableItem helpItem = new SelectableItem();

        SelectableItem registerItem = new SelectableItem();
        registerItem.setText("用户协议");
        items.add(registerItem);

        SelectableItem passItem = new SelectableItem();
        passItem.setText("隐私政策");
        items.add(passItem);

        SelectableItem notifyItem = new SelectableItem();
        notifyItem.setText("关于我们");
        items.add(notifyItem);

        SelectableItem versionItem = new SelectableItem();
        versionItem.setText("版本更新");
        items.add(versionItem);

        SelectableItem clearItem = new SelectableItem();
        String cacheSize;
        // If measuring the cache throws anything, the entry falls back to a label without a size
        // instead of aborting the whole menu.
        try {
            cacheSize = CacheUtils.getCacheSize((Context) view);
            // Example: a size string of "2.5MB" yields the label 清除缓存(2.5MB).
            clearItem.setText(String.format("清除缓存(%s)", cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
            clearItem.setText("清除缓存");
        }

        items.add(clearItem);

        view.setMenuItems(items);
    }

    @Override
    public void logout() {
        // User data and the session are both cleared before navigation. The shared listener is
        // then replaced with a NoOpTask, so the earlier listener is no longer the one set, and
        // only then is the login screen opened.
        UserSession.getInstance().clearUserData((Context) view);
        UserSession.getInstance().clearSession((Context) view);
        ListenerManager.getInstance().setListener(new NoOpTask());
        ActivityNavigator.openLoginClearingTask((Context) view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to the UpdateManager that started the download. The
        // activity has to call this for that manager to receive them.
        downloadManager.onActivityResult(requestCode, resultCode, data);
    }
}
