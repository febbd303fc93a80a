/*
 * Routes the app after the splash screen. On the first launch, or when the installed version code
 * is higher than the one stored under "version", it opens AndyViewPagerActivity; otherwise it
 * opens MainActivity. The decision runs in a Runnable posted to a main-thread Handler, which reads
 * the "firststart" flag from the private "phone" preferences and clears it on first launch. Every
 * branch then finishes this activity so that Back does not return here.
 */
package com.app.szl.activity.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.app.szl.R;
import com.app.szl.activity.main.MainActivity;
import com.app.utils.MySharedData;
import com.app.utils.MyVersionCode;

/**
 * @Description:欢迎页 ,判断是否第一次启动，以及版本更新时的启动
 */
public class LeadingActivity extends Activity {
    private Context context;
    /**
     * With a delay of 0 the Runnable is still queued rather than run inline, so routing happens
     * only after onCreate has returned.
     */
    private int SPLASH_DISPLAY_LENGHT = 0;
    private int Oldversion;
    private int version;
    private String NewVersionNum = "";
    private String OldVersionNum = "";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        context = this;
        preferences = getSharedPreferences("phone", Activity.MODE_PRIVATE);
        NewVersionNum = MyVersionCode.getVersionName(context);
        version = MyVersionCode.getVersion(context);
        // A missing "firststart" key reads as true, so a fresh install is treated as a first
        // launch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //--------------判断是否是第一次开启应用--------------
                boolean isFirstOpen = preferences.getBoolean("firststart", true);
                // 如果是第一次启动，则先进入功能引导页
                if (isFirstOpen) {
                    Intent intent;
                    editor = preferences.edit();
                    // 将是否第一次启动置为false
                    editor.putBoolean("firststart", false);
                    // commit writes synchronously, so the flag is already stored before the guide
                    // starts and the next launch takes the else branch.
                    editor.commit();
                    intent = new Intent();
                    intent.setClass(LeadingActivity.this, AndyViewPagerActivity.class);
                    startActivity(intent);
                    LeadingActivity.this.finish();
                } else {
                    // Compared with the version code read in onCreate. For example, installed code
                    // 12 with stored 12 goes to MainActivity, while stored 11 sends the user
                    // through the guide pages again.
                    Oldversion = MySharedData.sharedata_ReadInt(LeadingActivity.this.context, "version"); //存储的版本号数
                    if(version<=Oldversion){ //跳转到主页面
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(LeadingActivity.this, MainActivity.class);
                        startActivity(intent);
                        LeadingActivity.this.finish();
                    }else{ //更新后第一次跳转到引导页面
                        Intent intent;
                        intent = new Intent();
                        intent.setClass(LeadingActivity.this,AndyViewPagerActivity.class);
                        startActivity(intent);
                        LeadingActivity.this.finish();
                    }

                }
            }
        }, SPLASH_DISPLAY_LENGHT);//开始计时,延迟关闭该页面

    }

    /**
     * 获取当前应用程序版本号
     */
    public String getVersion() {
        // Returns the versionName from PackageManager, or the can_not_find_version_name string if
        // the lookup throws.
        String version = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = getString(R.string.can_not_find_version_name);
        }
        return version;
    }

}
