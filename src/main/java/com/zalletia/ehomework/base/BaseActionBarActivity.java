package com.zalletia.ehomework.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import de.greenrobot.event.EventBus;

/**
 * Base for the app's activities. It shows the Up arrow, which acts like Back, and stays
 * registered on the default EventBus from onCreate to onDestroy, so String events reach
 * onEvent(String) even while the activity is in the back stack.
 */
public class BaseActionBarActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    protected SharedPreferencesHelper mSharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 隐藏返回箭头
     */
    protected void hideHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so subclasses that guard Back guard Up as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * String events from the EventBus. "userLogout" closes the screen; subclasses that override
     * this for their own events replace that behaviour.
     */
    public void onEvent(String event) {
        if ("userLogout".equalsIgnoreCase(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
