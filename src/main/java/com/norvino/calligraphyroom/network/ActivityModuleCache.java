/*
 * Keeps one instance of each API module class per Activity class, so repeated requests from the
 * same Activity reuse one module object. The typed getters all delegate to getOrCreateModule and
 * cast its result to the matching API interface. getOrCreateModule finds the module, or creates it
 * by reflection, in the list stored under the Activity's class name. Entries stay in the single
 * shared instance until removeActivityModules drops that Activity's list. After that, the next
 * getter call builds fresh modules.
 */
package com.norvino.calligraphyroom.network;

import android.app.Activity;

import com.norvino.calligraphyroom.api2.BaseApi;
import com.norvino.calligraphyroom.api2.CertificateApi;
import com.norvino.calligraphyroom.api2.CommentApi;
import com.norvino.calligraphyroom.api2.CommonApi;
import com.norvino.calligraphyroom.api2.CourseApi;
import com.norvino.calligraphyroom.api2.FileApi;
import com.norvino.calligraphyroom.api2.ProfileApi;
import com.norvino.calligraphyroom.api2.SchoolApi;
import com.norvino.calligraphyroom.api2.TrainingApi;
import com.norvino.calligraphyroom.api2.UserApi;
import com.norvino.calligraphyroom.api2.module.CertificateModule;
import com.norvino.calligraphyroom.api2.module.CommentModule;
import com.norvino.calligraphyroom.api2.module.CommonModule;
import com.norvino.calligraphyroom.api2.module.CourseModule;
import com.norvino.calligraphyroom.api2.module.FileModule;
import com.norvino.calligraphyroom.api2.module.ProfileModule;
import com.norvino.calligraphyroom.api2.module.SchoolModule;
import com.norvino.calligraphyroom.api2.module.TrainingModule;
import com.norvino.calligraphyroom.api2.module.UserModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityModuleCache {
    /**
     * Keyed by Class.getName(). Each list holds at most one module per module class, because
     * getOrCreateModule searches before it adds.
     */
    private Map<String/*Activity类名*/,List<BaseApi>> modulesByActivity = new HashMap<>();
    private ActivityModuleCache() {}

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static ActivityModuleCache instance = new ActivityModuleCache();
    }

    public static ActivityModuleCache getInstance(){
        return SingletonHolder.instance;
    }

    public <K extends Activity> CommonApi getCommonModule(Class<K> clsActivity){
        // If creation fails, getOrCreateModule returns null and so does this getter; each getter
        // below behaves the same way.
        return (CommonApi) getOrCreateModule(clsActivity, CommonModule.class);
    }

    public <K extends Activity> CommentApi getCommentModule(Class<K> clsActivity){
        return (CommentApi) getOrCreateModule(clsActivity, CommentModule.class);
    }


    public <K extends Activity> UserApi getUserModule(Class<K> clsActivity){
        return (UserApi) getOrCreateModule(clsActivity, UserModule.class);
    }

    public <K extends Activity> TrainingApi getTrainingModule(Class<K> clsActivity){
        return (TrainingApi) getOrCreateModule(clsActivity, TrainingModule.class);
    }


    public <K extends Activity> FileApi getFileModule(Class<K> clsActivity){
        return (FileApi) getOrCreateModule(clsActivity, FileModule.class);
    }

    public <K extends Activity> SchoolApi getSchoolModule(Class<K> clsActivity){
        return (SchoolApi) getOrCreateModule(clsActivity, SchoolModule.class);
    }

    public <K extends Activity> ProfileApi getProfileModule(Class<K> clsActivity){
        return (ProfileApi) getOrCreateModule(clsActivity, ProfileModule.class);
    }

    public <K extends Activity> CourseApi getCourseModule(Class<K> clsActivity){
        return (CourseApi) getOrCreateModule(clsActivity, CourseModule.class);
    }

    public <K extends Activity> CertificateApi getCertificateModule(Class<K> clsActivity){
        return (CertificateApi) getOrCreateModule(clsActivity, CertificateModule.class);
    }

    /**
     * 清除该Activity对应的模块缓存
     */
    public <T extends Activity> void removeActivityModules(Class<T> clsActivity){
        // Drops every module of that Activity at once; removing a key that is not present does
        // nothing.
        String strKey = clsActivity.getName();
        modulesByActivity.remove(strKey);
    }



    /**
     * Example: getCourseModule(A.class) then getUserModule(A.class) leaves A's list as
     * [CourseModule, UserModule], and a second getCourseModule(A.class) returns the first
     * CourseModule.
     */
    public <T extends BaseApi,K extends Activity>
    BaseApi getOrCreateModule(Class<K> clsActivity, Class<T> clsModule){
        BaseApi moduleToReturn = null;
        try {
            String strActivityName = clsActivity.getName();
            List<BaseApi> listModules = modulesByActivity.get(strActivityName);
            if (listModules != null){
                for (BaseApi module : listModules){
                    // Matches by exact class name, so a subclass of clsModule never counts as a
                    // hit.
                    if(module.getClass().getName().equals(clsModule.getName())){
                        moduleToReturn = module;
                        break;
                    }
                }
                if(moduleToReturn == null){
                    // Needs a no-argument constructor reachable by reflection; a failure here
                    // leaves the list unchanged.
                    moduleToReturn = clsModule.newInstance();
                    listModules.add(moduleToReturn);
                }
            } else {
                listModules = new ArrayList<>();
                // Created before the list is registered, so if construction throws, no empty list
                // is left in the map.
                moduleToReturn = clsModule.newInstance();
                listModules.add(moduleToReturn);
                modulesByActivity.put(strActivityName,listModules);
            }

        } catch (Exception e){
            // Every exception is printed and swallowed, leaving moduleToReturn null.
            e.printStackTrace();
        }
        return moduleToReturn;
    }



}
