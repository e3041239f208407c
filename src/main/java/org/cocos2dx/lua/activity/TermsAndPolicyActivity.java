/*
 * Shows a full-screen page with a back button, a title and a WebView, taking the title and the
 * page address from the starting Intent's "title" and "path" extras. Only that one address is
 * loaded, and the back button simply finishes the activity.
 */
package org.cocos2dx.lua.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class TermsAndPolicyActivity extends AppCompatActivity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_terms_policy);
        // Applied after setContentView to the window that now holds the layout; it hides the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final String title = intent.getStringExtra("title");
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        final String path = intent.getStringExtra("path");

        WebView webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setJavaScriptEnabled(true);
        // JavaScript was enabled before this call so the page's scripts run on the first load.
        webView.loadUrl(path);
    }
}
