/*
 * Plain AppCompat activity that only inflates activity_home_17_layout in onCreate; unlike its
 * neighbours, it uses no base activity, fragment or analytics calls.
 */
package com.zalletia.ehomework.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.zalletia.ehomework.R;

public class EtaHome17Activity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_17_layout);
    }
}
