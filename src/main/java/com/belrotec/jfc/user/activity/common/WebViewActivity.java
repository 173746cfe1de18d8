/*
 * Shows one of two fixed web pages in a WebView with a title and a progress bar. initView binds
 * the views, chooses the title and address from the intent, installs the clients and starts the
 * load. The screen makes no background requests, so onIntercept just returns false, and the back
 * button finishes the screen.
 */
package com.belrotec.jfc.user.activity.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.activity.BaseActivity;
import com.belrotec.jfc.user.service.URLs;

/**
 * 用户协议 / 关于我们. The int extra "service" picks the page: 1 the user agreement, 2 about us.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    Button btnBack;
    TextView txtTitle;
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected int getContentLayout() {
        return R.layout.activiity_webview;
    }

    @Override
    protected void onInitStatusBar() {

    }

    @Override
    protected void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        String url;
        // A missing extra defaults to 1, and every value other than 2 falls to the user-agreement
        // page; for example, 3 shows 用户协议.
        if (getIntent().getIntExtra("service", 1) == 2) {
            txtTitle.setText("关于我们");
            url = URLs.DOMAIN + URLs.URL_ABOUT;
        } else {
            txtTitle.setText("用户协议");
            url = URLs.DOMAIN + URLs.URL_AGREEMENT;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible and tracks the percentage until loading reports 100, then
                // it is hidden; a later navigation shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onIntercept(int requestCode, Object result) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
