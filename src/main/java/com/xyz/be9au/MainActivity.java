/*
 * Sets up the app's main screen. It stores a fixed user code, the installed version code, and
 * fixed site address and color values through the inherited save helpers. It then runs the base
 * activity's creation, sets a background image and subscribes the device to the "demo" push topic.
 */
package com.xyz.be9au;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        userId = 148;
        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        com.web.base.MainActivity.saveString(this, "base_url", "https://site.example/");
        com.web.base.MainActivity.saveString(this, "style_color", "#a43474");
        com.web.base.MainActivity.saveString(this, "windows_color", "#e7e7e7");
        saveInt(this, "is_white", 0);
        // Every value above is saved before super.onCreate, so each one is already stored when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
        setBackDrawables(R.drawable.big_bg);
        setImageView(false);

        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Reads versionCode for this app's own package from the package manager, and returns 0 if the
     * lookup throws NameNotFoundException.
     */
    public int getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
