package com.peltelin.driver.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.home.MainActivity;

/**
 * The launcher: opens the home page and closes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
