/*
 * Handles callbacks from the igexin push SDK. Pass-through messages are logged and rebroadcast
 * within the app. When the SDK issues a client id, it is bound as an alias to a stored user id.
 * The remaining callbacks are left empty.
 */
package com.torlavex.andy.service.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torlavex.andy.util.SpUtils;

public class MyPushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> GTTransmitMessage = MessageId " + msg.getMessageId());
        Log.e("GTIntentService", "onReceiveMessageData -> GTTransmitMessage = PayloadId " + msg.getPayloadId());
        Log.e("GTIntentService", "onReceiveMessageData -> GTTransmitMessage = TaskId " + msg.getTaskId());
        // new String(byte[]) decodes with the platform default charset; the same decoding is
        // repeated below for the broadcast extra.
        Log.e("GTIntentService", "onReceiveMessageData -> GTTransmitMessage = Payload " + new String(msg.getPayload()));

        //透传消息转为应用内广播
        Intent intent = new Intent();
        // Receivers must register for the PUSH_INTENT action and read the Payload extra as a
        // String.
        intent.setAction("PUSH_INTENT");
        intent.putExtra("Payload", new String(msg.getPayload()));
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // Reads the value saved under "pid", defaulting to ""; the cast assumes a String was
        // stored. When no pid has been saved yet, this callback binds no alias.
        String pid = (String) SpUtils.get(context, "pid","");
        if (!TextUtils.isEmpty(pid)) {
            PushManager.getInstance().bindAlias(context, pid, clientid);
        }

    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }


    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }


}
