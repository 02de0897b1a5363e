/*
 * Process-wide application object that creates one ZhiyueModel when the app starts and hands it to
 * callers, along with the WeChat key read from string resources.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.app1473894.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ZhiyueApplication extends Application {
    private ZhiyueModel zhiyueModel;

    @Override
    public void onCreate() {
        super.onCreate();
        zhiyueModel = new ZhiyueModel(this);
    }

    public String getBaseWxKey() {
        return getString(R.string.wx_key);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }
}
