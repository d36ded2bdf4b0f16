/* Stand-in for the IM SDK (io.rong.push.notification): receiver of push broadcasts
 * (io.rong.push.intent.MESSAGE_ARRIVED / MESSAGE_CLICKED and the MI_ variants; extras targetId, pushContent,
 * pushData) handing them to the app's two callbacks. Nothing here sends such broadcasts. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        PushType pushType = action.contains(".MI_") ? PushType.XIAOMI : PushType.RONG;
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"),
                intent.getStringExtra("pushContent"), intent.getStringExtra("pushData"));
        if (action.endsWith("MESSAGE_ARRIVED")) onNotificationMessageArrived(context, pushType, message);
        else if (action.endsWith("MESSAGE_CLICKED")) onNotificationMessageClicked(context, pushType, message);
    }
}
