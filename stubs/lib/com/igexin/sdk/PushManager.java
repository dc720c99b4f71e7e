// Plain stand-in for com.igexin.sdk.PushManager, the client of the Getui push service (Getui SDK,
// which no registry serves). There is no push server behind it: initialize() hands the app its
// client id the way the SDK does, by the broadcast that PushService and AppPushReceiver listen for
// (extras "action" = 10002 and "clientid"); the id is made once and kept. Messages (action 10001)
// never come, and sendFeedbackMessage() has no server to report to, so it accepts the receipt.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /** The broadcast action of this app's Getui app id, the one PushService registers for. */
    public static final String ACTION = "com.igexin.sdk.action.8o3Vsee7KW5jeIJrABF0h2";
    /** Value of the "action" extra that carries the client id. */
    private static final int GET_CLIENTID = 10002;

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return true;
    }
}
