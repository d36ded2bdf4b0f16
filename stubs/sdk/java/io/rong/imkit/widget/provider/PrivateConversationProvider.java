/* Stand-in for the IM SDK (io.rong.imkit.widget.provider): row of a private conversation: title, unread count. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<Conversation> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // The SDK's row inflates a layout with portrait, time and latest message, but this stub's
        // row is one TextView.
        return new TextView(context);
    }

    @Override
    public void bindView(View view, int position, Conversation data) {
        int unread = data.getUnreadMessageCount();
        ((TextView) view).setText(getTitle(data.getTargetId()) + (unread > 0 ? " (" + unread + ")" : ""));
    }

    @Override
    public String getTitle(String targetId) {
        UserInfo u = RongIM.getInstance().getUserInfo(targetId);
        return u == null ? targetId : u.getName();
    }

    @Override
    public Uri getPortraitUri(String targetId) {
        UserInfo u = RongIM.getInstance().getUserInfo(targetId);
        return u == null ? null : u.getPortraitUri();
    }
}
