/*
 * Shows the splash layout while InitDataFactory loads the startup settings. It then opens
 * NewMainActivity and finishes itself, unless the android ad switch is "1".
 */
package com.vallevia.ip.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vallevia.ip.NewMainActivity;
import com.vallevia.ip.R;
import com.vallevia.ip.base.BaseActivity;
import com.vallevia.ip.bean.InitEntity;
import com.vallevia.ip.rxjava.EventObserver;
import com.vallevia.ip.rxjava.InitDataFactory;

public class SplashActivity extends BaseActivity {

    private FrameLayout fl_splash;
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fl_splash = findViewById(R.id.fl_splash);
        initView();
        // A failed load still opens the main screen, so startup never stops here. On success, only
        // a switch value of exactly "1" keeps this activity open, with initView called again; any
        // other value goes to the main screen.
        InitDataFactory.subscribe(new EventObserver<InitEntity>() {
            @Override
            public void onError(Throwable throwable) {
                Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSuccess(InitEntity data) {
                if (data.getAndroid_ad_switch().equals("1")) {
                    initView();
                } else {
                    Intent intent = new Intent(SplashActivity.this, NewMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
