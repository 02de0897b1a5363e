/*
 * Receives the callbacks that WeChat sends back after a share, a login authorization or a request
 * to show a message. onCreate builds the API client from the application's key, registers it, and
 * hands the launching intent to it; the client then calls onReq or onResp on this activity. onReq
 * opens the article whose ID arrives in a shown message. onResp saves the login code, updates the
 * share manager's record for the article, shows a toast and records failed logins. onResp always
 * finishes the activity, and onReq finishes it after opening an article.
 */
package com.dormevio.zhiyue.android.app1473894.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1473894.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.splash);

        String wxKey = ((ZhiyueApplication) getApplication()).getBaseWxKey();
        // The same key is used to create and to register the client. handleIntent has to come
        // after both, because it dispatches the intent through this client to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, wxKey, true);
        api.registerApp(wxKey);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Assigned in onCreate and read only there.
     */
    private IWXAPI api;



    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq");
        // Only message-show requests are handled. Any other type returns without finishing the
        // activity.
        switch (baseReq.getType()) {
            // 微信中展示消息
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The casts assume the message carries an app-extend object. Its extInfo text is
                // taken as the article ID to open.
                WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) baseReq).message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                String articleId = obj.extInfo;

                ArticleJumper articleJumper = new ArticleJumper(this);
                articleJumper.gotoArticleAction(articleId, false, 1);

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp");

        Bundle bundle = new Bundle();
        ShareSNSManager manager = ((ZhiyueApplication)getApplication()).getZhiyueModel().getShareSNSManager();

        // Only share responses carry a transaction, and it serves as the article ID that keys the
        // share manager. For login responses it stays null, so the manager updates below are
        // skipped.
        String articleId = null;
        if(baseResp instanceof SendMessageToWX.Resp){
            articleId = ((SendMessageToWX.Resp)baseResp).transaction;
        }

        switch (baseResp.errCode) {
            // 错误
            case BaseResp.ErrCode.ERR_COMM:
                break;
            // 授权被拒绝
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            // 不支持
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                break;
            // 成功
            case BaseResp.ErrCode.ERR_OK:
                // Copying the response into a bundle and rebuilding it as SendAuth.Resp lets its
                // code field be read whichever response type arrived. That code is then stored as
                // the WeChat token.
                baseResp.toBundle(bundle);
                SendAuth.Resp sp = new SendAuth.Resp(bundle);
                String token = sp.code;

                ZhiyueApplication zhiyueApplication = (ZhiyueApplication)getApplication();
                ZhiyueModel zhiyueModel = zhiyueApplication.getZhiyueModel();
                zhiyueModel.getUserManager().setWeiXinToken(token);

                //更新成功 更改状态
                if(StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
                    manager.resetItem(articleId, BaseResp.ErrCode.ERR_OK);
                    manager.updateItem(articleId,BaseResp.ErrCode.ERR_OK);
                }

                if(baseResp instanceof  SendMessageToWX.Resp){
                    Notice.notice(this,"分享成功");
                }

                break;
            // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消分享 更改状态
                if(StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
                    manager.resetItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
                    manager.updateItem(articleId,BaseResp.ErrCode.ERR_USER_CANCEL);
                }

                if(baseResp instanceof  SendMessageToWX.Resp){
                    Notice.notice(this,"您取消了分享");
                }
                break;

            // 分享发送失败
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if(baseResp instanceof  SendMessageToWX.Resp){
                    Notice.notice(this,"分享失败");
                }
        }

        // Only failed logins are traced, with the error code turned into text by concatenation.
        if(baseResp instanceof  SendAuth.Resp){
            if(baseResp.errCode != BaseResp.ErrCode.ERR_OK){
                StatisticalUtil.traceActionCommit(TraceActionCommiterBuilder.buildRegActionStamp(
                        TraceActionCommiterBuilder.RegActionType.AUTHRES, Vender.WEIXIN_TAG,
                        baseResp.errCode + ""));
            }
        }

        // Reached for every result code, including codes that no case above matches.
        finish();
    }
}
