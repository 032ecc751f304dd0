/*
 * Shows the privacy policy page, taken from a string resource, in a WebView with JavaScript on,
 * under a header bar with a back button. Sizes are scaled from a 1080×1920 layout. A progress
 * dialog appears when the page starts loading resources and is dismissed when the page finishes.
 */
package com.lordavel.spintoearnmoney.wincash;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Bulk_Carry_Privacy_policy extends Activity {

    TextView title;
    RelativeLayout back,top;
    WebView web;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulk_carry_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        back = findViewById(R.id.back);
        top = findViewById(R.id.top);
        title = findViewById(R.id.title);
        Typeface t = Typeface.createFromAsset(getAssets(), getString(R.string.font_file));
        title.setTypeface(t);

        web = findViewById(R.id.web);


        // The header spans the full width and is 160/1920 of the screen height.
        RelativeLayout.LayoutParams S1 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        top.setLayoutParams(S1);


        // Both sides are taken from the width, so the back button stays square on any aspect
        // ratio.
        RelativeLayout.LayoutParams S = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 84 / 1080, getResources().getDisplayMetrics().widthPixels * 84 / 1080);
        S.addRule(RelativeLayout.CENTER_VERTICAL);
        S.setMargins(getResources().getDisplayMetrics().widthPixels * 40 / 1080, 0, 0, 0);
        back.setLayoutParams(S);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // OpenWebView later replaces this client with its own.
        web.setWebViewClient(new WebViewClient());
        WebSettings webSet = web.getSettings();
        webSet.setJavaScriptEnabled(true);
        OpenWebView(getString(R.string.privacy));
    }

    private void OpenWebView(String str) {
        web.setWebViewClient(new WebViewClient() {
            // Each client instance creates this dialog lazily; the null check means that however
            // many resources load, only one dialog is shown.
            ProgressDialog progress;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (progress == null) {
                    progress = new ProgressDialog(Bulk_Carry_Privacy_policy.this);
                    progress.setMessage("Loading...");
                    progress.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // If the page finishes before any resource load has created the dialog, progress
                // is null and the exception is caught and printed.
                try {
                    if (progress.isShowing()) {
                        progress.dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        web.loadUrl(str);
    }

    @Override
    public void onBackPressed() {
        // The header's back button also routes here.
        super.onBackPressed();
        finish();
    }
}
