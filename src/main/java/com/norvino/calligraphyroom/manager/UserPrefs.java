/*
 * Wraps SharedPreferences reads and writes for the user entity, saved user name and password, the
 * first-use flag, an ip string, the activation code and the login state. Values are split between
 * two stores: the user entity, user name, password and first-use flag live in the default
 * preferences, while ip, activation code and login state live in the private file named by
 * prefsName. A key must be read from the same store it was written to. Writes use apply(), so
 * memory is updated at once and disk is written in the background.
 */
package com.norvino.calligraphyroom.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.norvino.calligraphyroom.data.UserInfo;

/**
 * 经常用到的 SharedPreferences
 */
public class UserPrefs {
    /**
     * Name of the private preferences file used only by the ip, activation code and login-state
     * methods.
     */
    private static final String prefsName = "spf_shufa_teacher";

    /**
     * The key methods return constant strings; keyLoginState, keyActivateCode, keyUserName and
     * keyPassword are the keys the methods below read and write.
     */
    public static String keyLoginState() {
        return "loginState";
    }

    public static String keyLoginEntity() {
        return "loginEntity";
    }

    public static String keyActivateCode() {
        return "activateCode";
    }

    public static String keyUserName() {
        return "userName";
    }

    public static String keyPassword() {
        return "pwd";
    }

    /**
     * Serializes the user to JSON with Gson under "userEntity"; getUser reverses it with the same
     * key.
     */
    public static void saveUser(Context context, UserInfo user) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        String userJson = new Gson().toJson(user);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("userEntity", userJson);
        editor.apply();
    }

    public static UserInfo getUser(Context context) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        String userJson = spf.getString("userEntity", null);

        // A missing entry yields null here instead of passing null to Gson.
        return userJson == null ? null : new Gson().fromJson(userJson, UserInfo.class);
    }

    /**
     * After this, getUser returns null until saveUser runs again.
     */
    public static void clearUser(Context context) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = spf.edit();
        editor.remove("userEntity");
        editor.apply();
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(keyUserName(), userName);
        editor.apply();
    }

    /**
     * A user name or password that was never saved reads as an empty string, not null.
     */
    public static String getUserName(Context context) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        return spf.getString(keyUserName(), "");
    }

    public static void savePassword(Context context, String password) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(keyPassword(), password);
        editor.apply();
    }

    public static String getPassword(Context context) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        return spf.getString(keyPassword(), "");
    }

    /**
     * Defaults to true, so a fresh install counts as first use until setFirstUse(context, false)
     * is stored.
     */
    public static boolean isFirstUse(Context context) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        return spf.getBoolean("isFirstUse", true);
    }

    public static void setFirstUse(Context context, boolean isFirstUse) {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(context);
        spf.edit().putBoolean("isFirstUse", isFirstUse).apply();
    }

    public static void saveIp(Context context, String ip) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        spf.edit().putString("ip", ip).apply();
    }

    /**
     * ip and the activation code read as null when they were never saved.
     */
    public static String getIp(Context context) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return spf.getString("ip", null);
    }

    public static void saveActivateCode(Context context, String activateCode) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        spf.edit().putString(keyActivateCode(), activateCode).apply();
    }

    public static String getActivateCode(Context context) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return spf.getString(keyActivateCode(), null);
    }

    /**
     * The login state is stored as the string "LOGIN" or "LOGOUT"; getLoginState returns null
     * before either is written, so it has three outcomes.
     */
    public static void setLoggedIn(Context context) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        spf.edit().putString(keyLoginState(), "LOGIN").apply();
    }

    public static void setLoggedOut(Context context) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        spf.edit().putString(keyLoginState(), "LOGOUT").apply();
    }

    public static String getLoginState(Context context) {
        SharedPreferences spf = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return spf.getString(keyLoginState(), null);
    }
}
