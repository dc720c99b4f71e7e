package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void appOpensAtLoginScreen() throws Exception {
        Activity activity = StartApp.startLauncher();

        assertTrue(activity instanceof LoginActivity);
        assertNotNull((EditText) activity.findViewById(R.id.et_account));
        assertNotNull((EditText) activity.findViewById(R.id.et_pwd));
        assertNotNull((Button) activity.findViewById(R.id.btn_login));
    }
}
