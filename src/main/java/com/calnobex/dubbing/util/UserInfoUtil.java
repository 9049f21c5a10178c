/*
 * Persists the signed-in user's session and account flags in the app's private SharedPreferences,
 * using one preferences file per value and a static setter and getter for each. Setters open the
 * file, write one entry and call commit(), which writes to disk synchronously, so the calling
 * thread blocks. Getters read the same file and key and fall back to a fixed default when nothing
 * is stored. Several values reuse the key names "type", "Username" or "oauth_token"; they stay
 * apart only because each lives in a different file, so a getter must keep both the file name and
 * the key of its setter.
 */
package com.calnobex.dubbing.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoUtil {
    //设置登陆状态
    public static void setLoginState(Context context, boolean loginState) {
        // MODE_PRIVATE keeps the "login" file readable only by this app; the flag is stored under
        // the key "type".
        SharedPreferences sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", loginState);
        // commit() writes synchronously, so the caller's thread waits for the disk write to
        // finish.
        edit.commit();
    }
    //获取登陆状态
    public static boolean getLoginState(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "login", Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install reads as signed out.
        return sp.getBoolean("type", false);
    }
    //设置登陆名
    public static void setUsername(Context context, String username) {
        SharedPreferences sp = context.getSharedPreferences("Username", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Username", username);
        edit.commit();
    }
    //获取登陆名
    public static String getUsername(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Username", Context.MODE_PRIVATE);
        // Null means no user name has been stored, and callers need to handle that case.
        return sp.getString("Username", null);
    }
    //设置VIP码
    public static void setVipcode(Context context, String vipcode) {
        // Stored in the "setVipcode" file under the key "Username". The key name is shared with
        // other values but the file is not, so the values do not overwrite each other.
        SharedPreferences sp = context.getSharedPreferences("setVipcode", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Username", vipcode);
        edit.commit();
    }
    //获取VIP码
    public static String getVipcode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "setVipcode", Context.MODE_PRIVATE);
        // Must use the same file and key as setVipcode; otherwise the lookup finds nothing and
        // returns null.
        return sp.getString("Username", null);
    }
    //设置登录的手机号
    public static void setPhonenum(Context context, String phonenum) {
        SharedPreferences sp = context.getSharedPreferences("Phone", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The phone number goes in the "Phone" file under "Username", separate from the login name
        // kept in the "Username" file.
        edit.putString("Username", phonenum);
        edit.commit();
    }
    //获取登录的手机号
    public static String getPhonenum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Phone", Context.MODE_PRIVATE);
        return sp.getString("Username", null);
    }
    //设置VIP类型
    public static void setViptype(Context context, int viptype) {
        SharedPreferences sp = context.getSharedPreferences("Viptype", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // An int stored under "oauth_token" in the "Viptype" file. The same key name is also used
        // in the Vipdays, Vipdate, status and setVersionCode files without clashing.
        edit.putInt("oauth_token", viptype);
        edit.commit();
    }
    //获取VIP类型
    public static int getViptype(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Viptype", Context.MODE_PRIVATE);
        // Returns 0 when no VIP type has been stored.
        return sp.getInt("oauth_token", 0);
    }
    //设置VIP天数
    public static void setVipdays(Context context, int vipdays) {
        SharedPreferences sp = context.getSharedPreferences("Vipdays", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("oauth_token", vipdays);
        edit.commit();
    }
    //获取VIP天数
    public static int getVipdays(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Vipdays", Context.MODE_PRIVATE);
        // Returns 0 when unset, which callers cannot tell apart from a stored count of zero.
        return sp.getInt("oauth_token", 0);
    }
    //设置VIP时间
    public static void setVipdate(Context context, String vipdate) {
        SharedPreferences sp = context.getSharedPreferences("Vipdate", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("oauth_token", vipdate);
        edit.commit();
    }
    //获取VIP时间
    public static String getVipdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Vipdate", Context.MODE_PRIVATE);
        // Returns the date as stored text, or null if it was never set; no parsing happens here.
        return sp.getString("oauth_token", null);
    }
    //设置登录类型
    public static void setLoginType(Context context, int loginType) {
        // The login type lives in the "type" file, separate from the boolean "type" key in the
        // "login" file used by setLoginState.
        SharedPreferences sp = context.getSharedPreferences("type", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("type", loginType);
        edit.commit();
    }
    //获取登录类型
    public static int getLoginType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "type", Context.MODE_PRIVATE);
        // Unlike most getters here, the default is 1 rather than 0, so an unset login type reads
        // as 1.
        return sp.getInt("type", 1);
    }
    //设置去广告
    public static void setNoad(Context context, int noad) {
        SharedPreferences sp = context.getSharedPreferences("Noad", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("type", noad);
        edit.commit();
    }
    //获取去广告
    public static int getNoad(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Noad", Context.MODE_PRIVATE);
        // Also defaults to 1 when nothing is stored, for example before setNoad has ever run.
        return sp.getInt("type", 1);
    }
    //设置Token
    public static void setToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("Token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The token shares the key name "Username" but sits in its own "Token" file.
        edit.putString("Username", token);
        edit.commit();
    }
    //获取Token
    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Token", Context.MODE_PRIVATE);
        // Returns null until setToken has stored a value.
        return sp.getString("Username", null);
    }
    //设置UID
    public static void setUID(Context context, int uid) {
        SharedPreferences sp = context.getSharedPreferences("UID", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The UID is stored as an int, so reading this key with getString would throw
        // ClassCastException.
        edit.putInt("Username", uid);
        edit.commit();
    }
    //获取UID
    public static int getUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "UID", Context.MODE_PRIVATE);
        // Returns 0 when no UID is stored.
        return sp.getInt("Username", 0);
    }
    /**
     * The bind flag is stored under "type" in the "Bind" file, separate from the "setPhoneBind"
     * file used by setPhoneBind.
     */
    public static void setBind(Context context, boolean bind) {
        SharedPreferences sp = context.getSharedPreferences("Bind", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", bind);
        edit.commit();
    }
    public static boolean getBind(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Bind", Context.MODE_PRIVATE);
        return sp.getBoolean("type", false);
    }
    public static void setStatus(Context context, int status) {
        SharedPreferences sp = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("oauth_token", status);
        edit.commit();
    }
    public static int getStatus(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "status", Context.MODE_PRIVATE);
        // Status reads as 0 when unset, the same default as the VIP type and days.
        return sp.getInt("oauth_token", 0);
    }
    public static void setLock(Context context, boolean lock) {
        // The file is named "getLock" even though the setter writes it, and the getter reads the
        // same name.
        SharedPreferences sp = context.getSharedPreferences("getLock", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", lock);
        edit.commit();
    }
    public static boolean getLock(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "getLock", Context.MODE_PRIVATE);
        return sp.getBoolean("type", false);
    }
    //设置是否第一次进入
    public static void setFirstin(Context context, boolean firstin) {
        SharedPreferences sp = context.getSharedPreferences("getFirstin", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", firstin);
        edit.commit();
    }
    //获取否第一次进入
    public static boolean getFirstin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "getFirstin", Context.MODE_PRIVATE);
        // Returns false until setFirstin stores a value, so the default does not mark a fresh
        // install as a first entry.
        return sp.getBoolean("type", false);
    }
    //设置版本号
    public static void setVersionCode(Context context, int versionCode) {
        SharedPreferences sp = context.getSharedPreferences("setVersionCode", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("oauth_token", versionCode);
        edit.commit();
    }
    //获取版本号
    public static int getVersionCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "setVersionCode", Context.MODE_PRIVATE);
        // Android version codes are positive, so the unset value of 0 is lower than any stored
        // version code.
        return sp.getInt("oauth_token", 0);
    }
    //设置是否同意协议
    public static void setAgree(Context context, boolean agree) {
        SharedPreferences sp = context.getSharedPreferences("getAgree", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", agree);
        edit.commit();
    }
    //获取是否同意协议
    public static boolean getAgree(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "getAgree", Context.MODE_PRIVATE);
        // Returns false until setAgree(true) is committed, so on a fresh install the agreement
        // counts as not given.
        return sp.getBoolean("type", false);
    }
    //设置是否绑定手机号
    public static void setPhoneBind(Context context, boolean phoneBind) {
        SharedPreferences sp = context.getSharedPreferences("setPhoneBind", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", phoneBind);
        edit.commit();
    }
    //获取是否绑定手机号
    public static boolean getPhoneBind(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "setPhoneBind", Context.MODE_PRIVATE);
        // Reads the "setPhoneBind" file, so it is independent of getBind.
        return sp.getBoolean("type", false);
    }
    //设置是否微信登录
    public static void setWx(Context context, boolean wx) {
        SharedPreferences sp = context.getSharedPreferences("Wx", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("type", wx);
        edit.commit();
    }
    //获取是否微信登录
    public static boolean getWx(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "Wx", Context.MODE_PRIVATE);
        // Defaults to false, the same as the other boolean flags here.
        return sp.getBoolean("type", false);
    }
    public static void setLoginCheck(Context context, boolean loginCheck) {
        SharedPreferences sp = context.getSharedPreferences("LoginCheck", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The flag is kept in its own "LoginCheck" file under "type" and reads as false when
        // unset.
        edit.putBoolean("type", loginCheck);
        edit.commit();
    }
    public static boolean getLoginCheck(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "LoginCheck", Context.MODE_PRIVATE);
        return sp.getBoolean("type", false);
    }
}
