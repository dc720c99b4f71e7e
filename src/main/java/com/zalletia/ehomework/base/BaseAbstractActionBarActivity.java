package com.zalletia.ehomework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalletia.ehomework.R;

/**
 * An activity that shows the single fragment returned by getFragment() in R.id.container.
 */
public abstract class BaseAbstractActionBarActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_base);
        // Add only on a fresh start; after recreation the fragment manager restores the fragment,
        // and getFragment() (which often sets the title) is not called again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getFragment())
                    .commit();
        }
    }

    public abstract Fragment getFragment();
}
