package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.app1473894.R;

/** Opens an article's page on the app's site, whose address is the setting R.string.article_url. */
public class ArticleJumper {
    private final Activity activity;

    public ArticleJumper(Activity activity) {
        this.activity = activity;
    }

    public void gotoArticleAction(String articleId, boolean flag, int type) {
        String url = activity.getString(R.string.article_url, articleId);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
