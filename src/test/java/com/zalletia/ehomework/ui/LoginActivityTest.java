/*
 * Checks that launching the app lands on the login screen with its account, password and login
 * button, and that logging in opens the home screen and leaves the teacher flag, the entered
 * password and a non-empty session in the shared preferences helper.
 */
package com.zalletia.ehomework.ui;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.zalletia.ehomework.AppTestSupport;
import com.zalletia.ehomework.R;
import com.zalletia.ehomework.StartApp;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void appOpensAtLoginScreen() throws Exception {
        Activity activity = StartApp.startLauncher();

        assertTrue(activity instanceof LoginActivity);
        // The casts only state the expected view types; a view of another class under one of these
        // ids fails with ClassCastException before the null check runs.
        assertNotNull((EditText) activity.findViewById(R.id.et_account));
        assertNotNull((EditText) activity.findViewById(R.id.et_pwd));
        assertNotNull((Button) activity.findViewById(R.id.btn_login));
    }

    @Test
    public void loginOpensHomeAndSavesTheSession() throws Exception {
        HomeActivity home = login("13800000001", "123456");

        assertNotNull(home.findViewById(R.id.hv));
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        assertTrue(prefs.getBoolean("isTeacherLogin"));
        assertEquals("123456", prefs.getString("loginPassword"));
        assertTrue(prefs.getString("session").length() > 0);
    }
}
