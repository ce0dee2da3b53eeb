/*
 * Keeps settings in one private preferences file. The static helpers write them, and onCreate
 * reads them to colour the status bar and window, then shows base_url in a JavaScript-enabled X5
 * WebView. The helpers must run before onCreate for their values to take effect.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows base_url in the X5 WebView, in the colours that the subclass stored before onCreate.
 */
public class MainActivity extends Activity {
    private static final String PREFERENCES = "web_base";

    public static void saveString(Context context, String key, String value) {
        // apply() writes to disk later but updates the in-memory copy at once, so an onCreate that
        // follows in the same process sees the value.
        context.getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        // An unparsable stored colour makes Color.parseColor throw here.
        getWindow().setStatusBarColor(Color.parseColor(preferences.getString("style_color", "#000000")));
        if (preferences.getInt("is_white", 0) == 1) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(preferences.getString("windows_color", "#ffffff"))));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(preferences.getString("base_url", ""));
    }
}
