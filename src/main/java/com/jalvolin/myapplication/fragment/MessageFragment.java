/*
 * Lists the RongIM conversations in a ListView and opens a private chat when a row is tapped.
 * refresh reloads the list and the total unread count each time the fragment resumes and whenever
 * a "RongRefreshMessage" event arrives on the main thread; the count goes out on the default
 * EventBus as a "message_prompt" EventMessage holding whether it is above zero. The fragment
 * registers with EventBusUtils in onCreateView and unregisters in onDestroyView, so events reach
 * it only while its view exists.
 */
package com.jalvolin.myapplication.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.app.EventMessage;
import com.jalvolin.myapplication.utils.EventBusUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息: the conversations, newest first. Tells MainActivity ("message_prompt") whether any is unread.
 */
public class MessageFragment extends Fragment {
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ListView listView = view.findViewById(R.id.message_list);
        // Shown while the adapter is empty, which is also the case before the first load returns
        // or after a failed one.
        listView.setEmptyView(view.findViewById(R.id.message_empty));
        adapter = new ArrayAdapter<Conversation>(getContext(), R.layout.item_conversation) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is reused, and all three fields are set on every call so nothing
                // of its earlier conversation remains.
                if (row == null) {
                    row = inflater.inflate(R.layout.item_conversation, parent, false);
                }
                Conversation c = getItem(position);
                ((TextView) row.findViewById(R.id.conversation_title)).setText(title(c));
                ((TextView) row.findViewById(R.id.conversation_content)).setText(summary(c.getLatestMessage()));
                TextView unread = row.findViewById(R.id.conversation_unread);
                // Appending "" makes a string; setText with a bare int would be read as a resource
                // id.
                unread.setText(c.getUnreadMessageCount() + "");
                unread.setVisibility(c.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Conversation c = adapter.getItem(position);
            // The chat opens under the same title the row shows.
            RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), title(c));
        });
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        if ("RongRefreshMessage".equals(eventMessage.getTag())) {
            refresh();
        }
    }

    private static String title(Conversation c) {
        // Falls back to the target id when the title is null or empty.
        return TextUtils.isEmpty(c.getConversationTitle()) ? c.getTargetId() : c.getConversationTitle();
    }

    /** Text of a text message, else the summary of its template, else a label. */
    private CharSequence summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        // For types other than text, the template registered for the content's class gives the
        // summary; with no template a fixed label is shown.
        IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
        return provider == null ? "[消息]" : provider.getContentSummary(getContext(), content);
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // The whole list is replaced with what RongIM returns, in its order; an error
                // leaves the old list in place.
                adapter.clear();
                adapter.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // For example a count of 3 posts true and 0 posts false, so the receiver only
                // learns whether anything is unread.
                EventBus.getDefault().post(new EventMessage<>("message_prompt", count > 0));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
