/*
 * Reads and writes the auto-login flag under the key autologin in the private userinfo
 * SharedPreferences file, using the Context given to the constructor.
 */
package com.beltator.mgolf.address;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * description:个人信息的SharePreference的读取或者保存
 */
public class UserInfoPrefs {

    private Context context;
    public UserInfoPrefs(Context context){
        this.context = context;
    }

    /**
     * 设置自动登录与否
     * @param autoLogin
     */
    public void setAutoLogin(boolean autoLogin){
        SharedPreferences preferences = context.
                getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("autologin",autoLogin);
        // commit writes to storage synchronously before returning.
        editor.commit();
    }
    /**
     * 获取是否需要自动登录
     */
    public boolean isAutoLogin(){
        SharedPreferences sharedPreferences = context.
                getSharedPreferences("userinfo",Context.MODE_PRIVATE);
        // Returns true when the flag was never saved, so auto-login is on by default.
        return sharedPreferences.getBoolean("autologin", true);
    }
}
