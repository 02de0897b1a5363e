/*
 * Groups the app's shared managers: a UserManager bound to the given Context's preferences and one
 * ShareSNSManager, each created once with the model and returned by its getter.
 */
package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;

public class ZhiyueModel {
    private final UserManager userManager;
    private final ShareSNSManager shareSNSManager = new ShareSNSManager();

    public ZhiyueModel(Context context) {
        userManager = new UserManager(context);
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public ShareSNSManager getShareSNSManager() {
        return shareSNSManager;
    }
}
