/*
 * Receives broadcasts from the push SDK and branches on an integer action code in the extras. A
 * pass-through message is first acknowledged to the SDK. If it carries a payload, that payload is
 * parsed as JSON into a PushMessage and shown as a single system notification whose tap opens a
 * screen chosen by the message type, and the default EventBus is told about it. A client-id
 * broadcast stores the id in shared preferences and, when non-empty, binds it to the server
 * through PushClientController. No state is kept between broadcasts apart from that stored
 * preference.
 */
package com.zalletia.ehomework.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalletia.ehomework.R;
import com.zalletia.ehomework.bean.PushMessage;
import com.zalletia.ehomework.bean.tiwen.TiWenListItem;
import com.zalletia.ehomework.log.LogUtils;
import com.zalletia.ehomework.network.controller.PushClientController;
import com.zalletia.ehomework.ui.AddHomeWorkActivity;
import com.zalletia.ehomework.ui.LoginActivity;
import com.zalletia.ehomework.ui.QuestionStatisticsActivity;
import com.zalletia.ehomework.ui.student.StudentQuestionAnswerListActivity;
import com.zalletia.ehomework.ui.teacher.TeacherAnswerHomeActivity;
import com.zalletia.ehomework.ui.tiwen.TiwenDiscussActivity;
import com.zalletia.ehomework.utils.SharedPreferencesHelper;
import com.zalletia.ehomework.utils.StringHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

public class AppPushReceiver extends BroadcastReceiver {

    private static final String TAG = AppPushReceiver.class.getSimpleName();

    /**
     * Serves as both the notification id and the number shown on it; because it is constant, at
     * most one notification from this receiver is visible at a time.
     */
    private static final int NOTIFICATION_FLAG = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        LogUtils.d(TAG, "onReceive() action=" + bundle.getInt("action"));

        // A missing action key reads as 0 and falls to the default branch, so unrecognised
        // broadcasts are ignored.
        switch (bundle.getInt("action")) {
            // Pass-through message: it is acknowledged to the SDK with the fixed code 90001 before
            // anything else, so the acknowledgement is sent even when no payload follows.
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(
                        context, taskid, messageid, 90001);
                System.out
                        .println("第三方回执接口调用" + (result ? "成功" : "失败"));

                // The bytes become a String in the platform default charset; a null payload skips
                // the notification entirely.
                if (payload != null) {
                    onNotifyNewMessage(context, new String(payload));
                }

                break;
            case 10002:
                String cid = bundle.getString("clientid");

                LogUtils.d(TAG, "cid = " + cid);

                // Stored before the emptiness check, so a null or empty id also overwrites the
                // saved "pushCid" value.
                SharedPreferencesHelper.getInstance().putString("pushCid", cid);

                // Only a non-empty id is sent to the server to be bound to this device.
                if (StringHelper.notEmpty(cid)) {
                    PushClientController controller = new PushClientController();
                    controller.bindDeviceClient(cid);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Parses one pass-through payload and posts a notification; it returns silently on empty text
     * or on JSON that Gson cannot parse, leaving nothing shown and no event posted.
     */
    private void onNotifyNewMessage(Context context, String message) {
        LogUtils.d(TAG, "message = " + message);

        if (!StringHelper.notEmpty(message)) {
            return;
        }

        PushMessage pushMessage = null;

        // A JsonSyntaxException is only printed; pushMessage then stays null and the whole block
        // below is skipped.
        try {
            pushMessage = new Gson().fromJson(message, PushMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (pushMessage != null) {
            LogUtils.d(TAG, "pushMessage = " + pushMessage.toJson());

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent intent;

            // The message type picks the target activity; extras are copied from param only when
            // param exists and the field is non-empty, so each target screen receives missing
            // extras whenever the payload omits them.
            switch (pushMessage.type) {
                case "A":
                    Intent tipsIntent = new Intent(context, TeacherAnswerHomeActivity.class);
                    // Type A carries its identifier in param.date, which is passed on under the
                    // key "id".
                    if (pushMessage.param != null && StringHelper.notEmpty(pushMessage.param.date)) {
                        tipsIntent.putExtra("id", pushMessage.param.date);
                    }
                    // Every branch uses request code 0, and PendingIntents match on component and
                    // request code but not on extras, so FLAG_UPDATE_CURRENT lets a later message
                    // for the same activity replace the extras of the earlier one.
                    intent = PendingIntent.getActivity(context, 0, tipsIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case "B":
                    Intent studentIntent = new Intent(context, StudentQuestionAnswerListActivity.class);
                    if (pushMessage.param != null) {
                        // The title is added only inside this check, so a message with a title but
                        // no dailyWorkId opens the list with neither extra.
                        if (StringHelper.notEmpty(pushMessage.param.dailyWorkId)) {
                            studentIntent.putExtra("workId", pushMessage.param.dailyWorkId);
                            if (StringHelper.notEmpty(pushMessage.param.title)) {
                                studentIntent.putExtra("title", pushMessage.param.title);
                            }
                        }
                    }
                    intent = PendingIntent.getActivity(context, 0, studentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case "C":
                    Intent questionIntent = new Intent(context, AddHomeWorkActivity.class);
                    if (pushMessage.param != null) {
                        if (StringHelper.notEmpty(pushMessage.param.dailyWorkId)) {
                            // Type C sends the work id under "id", unlike the "workId" key used by
                            // types B and D.
                            questionIntent.putExtra("id", pushMessage.param.dailyWorkId);
                        }
                    }
                    intent = PendingIntent.getActivity(context, 0, questionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case "D":
                    Intent answerIntent = new Intent(context, QuestionStatisticsActivity.class);
                    if (pushMessage.param != null) {
                        if (StringHelper.notEmpty(pushMessage.param.dailyWorkId)) {
                            answerIntent.putExtra("workId", pushMessage.param.dailyWorkId);
                            // As in type B, classId is passed only when a workId was passed too.
                            if (StringHelper.notEmpty(pushMessage.param.classId)) {
                                answerIntent.putExtra("classId", pushMessage.param.classId);
                            }
                        }
                    }
                    intent = PendingIntent.getActivity(context, 0, answerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                case "H":
                    Intent tiwenIntent = new Intent(context, TiwenDiscussActivity.class);
                    if (pushMessage.param != null) {
                        if (StringHelper.notEmpty(pushMessage.param.JaqQuestion)) {
                            // The discussion screen receives a TiWenListItem under "item" with
                            // only pkid filled, taken from JaqQuestion.
                            TiWenListItem tiWenListItem=new TiWenListItem();
                            tiWenListItem.pkid=pushMessage.param.JaqQuestion;
                            tiwenIntent.putExtra("item", tiWenListItem);
                        }
                    }
                    intent = PendingIntent.getActivity(context, 0, tiwenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    break;
                // Any unlisted type opens the login screen; with flags 0, an existing matching
                // PendingIntent is reused unchanged.
                default:
                    Intent it = new Intent(context, LoginActivity.class);
                    intent = PendingIntent.getActivity(context, 0,it, 0);

                    break;
            }

            // The content text serves as both ticker and body, the title is the app name, and the
            // default sound plays.
            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.push)
                    .setTicker(pushMessage.content)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(pushMessage.content)
                    .setContentIntent(intent)
                    .setNumber(NOTIFICATION_FLAG)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .getNotification();

            // Auto-cancel removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notificationManager.notify(NOTIFICATION_FLAG, notification);

            // Posted only after a notification is shown, so subscribers for String events on the
            // default bus receive "newMessage" once per displayed message.
            EventBus.getDefault().post("newMessage");
        }
    }

}
