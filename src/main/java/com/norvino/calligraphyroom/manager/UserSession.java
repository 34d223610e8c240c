/*
 * Exposes the stored login state, user name, password and profile through one shared instance,
 * passing the caller's Context to UserPrefs for every read and write.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norvino.calligraphyroom.data.UserInfo;

public class UserSession {

    public static final String STATE_LOGIN="LOGIN";
    public static final String STATE_LOGOUT="LOGOUT";


    /**
     * Holder's instance is created when Holder is first used, on the first call here, and class
     * loading ensures that happens once.
     */
    public static UserSession getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only an exact LOGIN value counts; LOGOUT, null or any other stored value gives false.
     */
    public static boolean isLoggedIn(Context context) {
        String login_state = UserPrefs.getLoginState(context);
        if(TextUtils.equals(STATE_LOGIN,login_state)) {
            return true;
        } else if(TextUtils.equals(STATE_LOGOUT,login_state)) {
            return false;
        } else {
            return false;
        }
    }


    public String getPassword(Context context) {
        return UserPrefs.getPassword(context);
    }

    /**
     * Never returns null: with no stored user it gives a new empty UserInfo, which is not saved.
     */
    public UserInfo getUserInfo(Context context) {
        UserInfo user=UserPrefs.getUser(context);
        if(null==user)
        user=new UserInfo();
        return  user;
    }

    public String getUserName(Context context) {
        return UserPrefs.getUserName(context);
    }

    public void login(Context context) {
        UserPrefs.setLoggedIn(context);
    }

    public void clearSession(Context context) {
        UserPrefs.setLoggedOut(context);
    }

    /**
     * Private so getInstance is the only way to obtain the object.
     */
    private UserSession() {

    }

    public void   saveUserInfo(Context context,UserInfo user) {
        // A null user is ignored, so this call never overwrites stored data with nothing.
        if(null!=user) {
            UserPrefs.saveUser(context,user);
        }
    }

    public  void saveUserName(Context context,String userName) {
        UserPrefs.saveUserName(context,userName);
    }

    public void clearUserData(Context context){
        UserPrefs.clearUser(context);
    }


    public void savePassword(Context context,String password) {
        UserPrefs.savePassword(context,password);
    }


    public static class Holder {
        private static UserSession INSTANCE = new UserSession();
    }
}
