/*
 * Shows a web page in a WebView under the activity's title bar. start() passes the URL in the
 * intent, and onViewCreated shows a progress overlay, sets up back handling and the clients, then
 * loads that URL. The overlay is hidden and the title set when the page reports a title or
 * finishes loading, whichever comes first. Both the title bar's back button and the hardware back
 * key step back through the page history before closing the activity.
 */
package com.welnotra.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welnotra.base.WebTopBarActivity;
import com.welnotra.travelfinance.R;
import com.welnotra.uitls.AppUtil;

/**
 * Description:邀请情侣的网页
 */
public class LoverWebActivity extends WebTopBarActivity {
    @BindView(R.id.web_goods_detial)
    WebView web_goods_detial;
    @BindView(R.id.rl_process)
    FrameLayout rl_process;

    /**
     * Stores the URL under the "url" extra that onViewCreated reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = AppUtil.createActivityIntent(context, LoverWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int onGetViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Shown before loading so the user sees progress until the first title or finish callback.
        rl_process.setVisibility(View.VISIBLE);
        showLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back in the page history while there is one; only at the first page does
                // it close the activity.
                if (web_goods_detial.canGoBack()) {
                    web_goods_detial.goBack();
                } else {
                    finish();
                }
            }
        });
        // JavaScript is turned on because the shown pages may need scripts.
        web_goods_detial.getSettings().setJavaScriptEnabled(true);
        web_goods_detial.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title can arrive before the page finishes, so the overlay is hidden here as
                // well.
                setTitle(title);
                rl_process.setVisibility(View.GONE);
            }
        });
        web_goods_detial.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Sets the title again from the finished page, in case no title callback came.
                setTitle(view.getTitle());
                rl_process.setVisibility(View.GONE);
            }
        });
        web_goods_detial.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the WebView can go back; otherwise the normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_goods_detial.canGoBack()) {
            web_goods_detial.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
