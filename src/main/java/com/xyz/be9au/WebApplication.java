/*
 * Runs at application startup. It keeps this Application in a static context field and initializes
 * Firebase. It then applies X5 web core settings, starts X5 initialization with empty callbacks,
 * and allows the core to download over non-Wi-Fi networks.
 */
package com.xyz.be9au;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {
    /**
     * Holds the application context from onCreate onward and is null before then.
     */
    public static Context application;
    @Override
    public void onCreate() {
        super.onCreate();
        WebApplication.application = this;
        FirebaseApp.initializeApp(this);
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service",true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成
            }
            @Override
            public void onViewInitFinished(boolean isX5) {
                //x5内核初始化完成的回调
            }
        });
        //开启x5内核下载功能
        QbSdk.setDownloadWithoutWifi(true);//非wifi条件下允许下载X5内核
    }
}
