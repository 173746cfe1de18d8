/*
 * Shows a service's detail page in a WebView. initViews reads the "sid" and "phone" extras,
 * enables JavaScript, loads the detail page for that sid under URLs.DOMAIN, and ties a progress
 * bar to the page's load progress. The phone row dials the stored number and the back button
 * closes the screen.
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
import com.belrotec.jfc.user.utils.IntentUtils;

public class ServeInfoActivity extends BaseActivity implements View.OnClickListener {

    Button backButton;
    TextView titleView;
    WebView webView;
    ProgressBar progressBar;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activiity_servlnfo;
    }

    @Override
    protected void initViews() {

        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.txt_title);
        backButton.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        progressBar= (ProgressBar) findViewById(R.id.pb_progress);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        String sid=getIntent().getStringExtra("sid");
        phone=getIntent().getStringExtra("phone");
        titleView.setText("服务详情");
        webView.getSettings().setJavaScriptEnabled(true);
        // sid is appended to the query as given; if the extra is missing, string concatenation
        // inserts the text "null".
        webView.loadUrl(URLs.DOMAIN + "/html/otherservice.html?sid="+sid);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing links to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100. Any lower value shows it again and updates
                // it, so each new navigation brings it back.
                if (newProgress==100){
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
                else{
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onHandleResult(int what, Object response) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // phone is the raw extra read in initViews and is passed on unchanged.
                IntentUtils.actionDial(context, phone);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }


}
