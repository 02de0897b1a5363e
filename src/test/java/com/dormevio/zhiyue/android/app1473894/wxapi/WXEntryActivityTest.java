/*
 * Robolectric tests that drive WXEntryActivity as WeChat would: a response or request is written
 * into a Bundle, sent through the SDK's MMessageActV2 channel to the app's own package, and the
 * recorded start intent builds the activity. Assertions then check the side effects on shared
 * state: the stored token, stamps logged under "Statistics", ShareSNSManager items, toasts and
 * started intents.
 */
package com.dormevio.zhiyue.android.app1473894.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.*;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Robolectric builds a fresh application for each test, so the model, its share manager and
     * the preferences start empty in every test.
     */
    private final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();

    /** Plays WeChat: sends the bundle through the SDK's own channel and starts what it sent. */
    private WXEntryActivity fromWeChat(Bundle bundle) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "wechat";
        args.bundle = bundle;
        // Robolectric records the intent that send starts instead of launching it, and start
        // builds the activity from that intent.
        MMessageActV2.send(app, args);
        return start(shadowOf(app).getNextStartedActivity());
    }

    private WXEntryActivity start(Intent intent) {
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private WXEntryActivity respond(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // errCode must be set before toBundle copies the response into the bundle; a value set
        // afterwards would never reach the activity.
        resp.toBundle(bundle);
        return fromWeChat(bundle);
    }

    private WXEntryActivity login(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        return respond(resp, errCode);
    }

    private String token() {
        return app.getSharedPreferences("user", 0).getString("weixin_token", null);
    }

    @Test
    public void loginFromWeChatKeepsCodeAsToken() {
        assertFalse(start(new Intent(app, WXEntryActivity.class)).isFinishing());
        assertNull(token());
        assertTrue(login(0).isFinishing());
        assertEquals("c1", token());
        assertTrue(ShadowLog.getLogsForTag("Statistics").isEmpty());
    }

    @Test
    public void deniedLoginIsTracedAndKeepsNoToken() {
        assertTrue(login(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertNull(token());
        // A denied login stamps AUTHRES with vendor weixin and the error code as the value.
        assertEquals("AUTHRES|weixin|-4", ShadowLog.getLogsForTag("Statistics").get(0).msg);
    }

    private List<Integer> share(String transaction, int errCode, String notice) {
        ShareSNSManager manager = app.getZhiyueModel().getShareSNSManager();
        // addItem puts a new empty list each time, so every call sees only the codes from its own
        // response.
        manager.addItem("a1");
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        assertTrue(respond(resp, errCode).isFinishing());
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        return manager.getItem("a1");
    }

    @Test
    public void shareResultReachesItemAndNotice() {
        // A matching transaction with code 0 or -2 records that code. "zz" matches no item, so the
        // list stays empty, yet the success toast still shows. A send failure records nothing.
        assertEquals(List.of(0), share("a1", 0, "分享成功"));
        assertEquals(List.of(-2), share("a1", -2, "您取消了分享"));
        assertEquals(List.of(), share("zz", 0, "分享成功"));
        assertEquals(List.of(), share("a1", BaseResp.ErrCode.ERR_SENT_FAILED, "分享失败"));
    }

    @Test
    public void shownMessageOpensItsArticle() {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXAppExtendObject("7", (String) null));
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        WXEntryActivity activity = fromWeChat(bundle);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The test expects article_url to turn id "7" into this address, which ArticleJumper
        // formats from the extended info.
        assertEquals("http://localhost/article/7", view.getDataString());
        assertTrue(activity.isFinishing());
    }
}
