/*
 * Shows the launch screen for two seconds and then hands off to LeadingActivity. Meanwhile it
 * starts a Baidu location request whose result is copied into static fields of Const. Push is
 * stopped first and an "isClosePush" value of 1 is written to shared data. The LocationClient and
 * listener are static, so a later instance of this activity reuses them and only registers the
 * listener and starts the client again. The listener is independent of the two-second timer, so
 * Const may be filled after this activity has already finished.
 */
package com.app.szl.activity.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Toast;

import com.app.szl.R;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.MySharedData;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * @Description:启动页
 */
public class SplashActivity extends Activity {

    /**
     * Static, so one client outlives a single activity instance; a new one is created only while
     * this is still null.
     */
    public static LocationClient mLocationClient;
    public static MyLocationListener mMyLocationListener;
    public Vibrator mVibrator;
    public static Context context;
    public String address;

    /**
     * Main-thread handler keyed by msg.what: 2 shows msg.obj as a toast, 3 shows the network
     * time-out toast, and 1 is what the listener sends when reading a location fails.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1://定位失败

                    break;
                case 2:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    FinalToast.netTimeOutMakeText(context);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        context = this;
        //初始化前，先关闭推送
        PushManager.stopWork(context);
        MySharedData.sharedata_WriteInt(context, "isClosePush", 1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initBaiDuMap();
        Handler hander = new Handler();
        // Splashhandler runs on the main thread after 2000 ms and does not wait for the location
        // work started above.
        hander.postDelayed(new Splashhandler(), 2000);

    }


    class Splashhandler implements Runnable {
        public void run() {
            startActivity(new Intent(getApplication(), LeadingActivity.class));
            // Finishing here means Back from LeadingActivity does not come back to the splash
            // screen.
            SplashActivity.this.finish();
        }

    }

    /**
     * 初始化百度地图定位
     */
    private void initBaiDuMap() {
        if (mLocationClient == null) {
            // 声明LocationClient类
            mLocationClient = new LocationClient(getApplicationContext());
        }
        if (mMyLocationListener == null) {
            mMyLocationListener = new MyLocationListener();// 定义监听函数
        }
        // 注册定位监听
        mLocationClient.registerLocationListener(mMyLocationListener);
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // 定位设置
        initLocation();
        // 开始定位
        mLocationClient.start();
    }

    /**
     * 定位设置
     */
    private void initLocation() {
        // The options favour battery over precision, keep GPS off, return bd09ll coordinates, and
        // ask for address details, which MyLocationListener reads field by field.
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度,默认值gcj02
        option.setPriority(2);// 设置网络优先
        option.setScanSpan(0);// 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setOpenGps(false);
        option.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // If getAddress returns null, the first addr field access throws and control lands
                // in the catch after Longitude and Latitude have already been written.
                Address addr = location.getAddress();
                Const.Longitude = location.getLongitude(); //获取经度
                Const.Latitude = location.getLatitude();//获取纬度
                Const.Country = addr.country; //获取国家
                Const.CountryCode = addr.countryCode; //获取国家代码
                Const.Province = addr.province;  //获取省份
                Const.City = addr.city;  //获取城市
                Const.CityCode = addr.cityCode;  //获取城市编码
                Const.District = addr.district;  //获取区县
                Const.Address = addr.address;  //获取详细地址
                Const.Street = addr.street;  //获取街道
                Const.StreetNumber = addr.streetNumber; //获取门牌号
                // After a successful read, Province, City and District are never left null; a
                // missing value becomes an empty string.
                if (Const.Province == null)
                    Const.Province = "";
                if (Const.City == null)
                    Const.City = "";
                if (Const.District == null)
                    Const.District = "";
            } catch (Exception e) {
                // On any failure, message 1 is posted and the client is stopped, so no further
                // results arrive until start is called again.
                handler.sendEmptyMessage(1);
                mLocationClient.stop();
            }

        }
    }
}
