/* Stand-in for the IM SDK (io.rong.imkit.widget.provider): templates that render messages and conversations. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    /** Template of one content class, named by its @ProviderTag. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** Short text of the content (conversation list, notifications). */
        public abstract Spannable getContentSummary(T data);

        public Spannable getContentSummary(Context context, T data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        public void onItemLongClick(View view, int position, T content, UIMessage message) {
        }
    }

    /** Template of a conversation row, named by its @ConversationProviderTag. */
    interface ConversationProvider<T> extends IContainerItemProvider {
        void bindView(View view, int position, T data);

        String getTitle(String targetId);

        Uri getPortraitUri(String targetId);
    }
}
