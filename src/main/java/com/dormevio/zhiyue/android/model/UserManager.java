/*
 * Keeps user data in the private "user" preferences file; setWeiXinToken stores the WeChat token
 * under "weixin_token", written asynchronously by apply.
 */
package com.dormevio.zhiyue.android.model;

import android.content.Context;
import android.content.SharedPreferences;

public class UserManager {
    private final SharedPreferences preferences;

    public UserManager(Context context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void setWeiXinToken(String token) {
        preferences.edit().putString("weixin_token", token).apply();
    }
}
