/*
 * Shows an information detail page in a WebView, choosing the page by the int extra "id" from the
 * launching intent. Links followed inside the page load in the same WebView. A progress bar tracks
 * loading until it reaches 100. The back button finishes the activity, initData is empty, and
 * handleResponse returns false for every response.
 */
package com.belrotec.jfc.user.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrotec.jfc.user.R;
import com.belrotec.jfc.user.base.BaseActivity;
import com.belrotec.jfc.user.service.URLs;

/**
 * 资讯详情
 * */
public class InformationActivity extends BaseActivity implements View.OnClickListener {
    Button backButton;
    TextView titleText;
    WebView webView;
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activiity_webview;
    }

    @Override
    protected void initViews() {
        backButton = ((Button) findViewById(R.id.btn_back));
        titleText = (TextView) findViewById(R.id.txt_title);
        backButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        // Falls back to 1 when the intent carries no "id" extra.
        int id = getIntent().getIntExtra("id", 1);
        titleText.setText("资讯详情");
        webView.getSettings().setJavaScriptEnabled(true);  //支持js
        // Example: an id of 7 loads URLs.DOMAIN + "/html/information.html?id=7".
        webView.loadUrl(URLs.DOMAIN + "/html/information.html?id=" + id);
        // 覆盖WebView默认通过第三方或系统浏览器打开网页的行为，使网页用WebView打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar and sets it, so a later
                // page load that restarts at 10 brings the bar back at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    public boolean handleResponse(int what, Object response) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any other id falls through to default.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
