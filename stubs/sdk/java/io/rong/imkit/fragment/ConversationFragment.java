/* Stand-in for the IM SDK (io.rong.imkit.fragment): the chat screen of the conversation named by the activity's
 * data URI (rong://<package>/conversation/<type>?targetId=..). Lists its messages (text, else the registered
 * template's summary, else the object name) and sends text from rc_edit_text on rc_send_toggle. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType type;
    private String targetId;
    private BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rc_fragment_conversation, container, false);
        Uri uri = getActivity().getIntent().getData();
        targetId = uri.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        EditText edit = root.findViewById(R.id.rc_edit_text);
        root.findViewById(R.id.rc_send_toggle).setOnClickListener(v -> {
            Message m = Message.obtain(targetId, type, TextMessage.obtain(edit.getText().toString()));
            edit.setText("");
            RongIM.getInstance().sendMessage(m, null, null, null);
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = inflater.inflate(R.layout.rc_item_message, parent, false);
                bind(view, position);
                return view;
            }
        };
        ((ListView) root.findViewById(R.id.rc_message_list)).setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addWatcher(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.removeWatcher(refresh);
    }

    /** Reads the messages again (oldest first) and marks them read while shown. */
    private void refresh() {
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        RongIM.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                messages.clear();
                messages.addAll(list);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void bind(View row, int position) {
        Message m = messages.get(position);
        MessageContent c = m.getContent();
        // The SDK's chat screen builds each message row with its template's newView and bindView,
        // but this stub never calls them and shows only a single line of text for each message.
        IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(c.getClass());
        ProviderTag tag = p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portraits = !center && (tag == null || tag.showPortrait());
        boolean sent = m.getMessageDirection() == Message.MessageDirection.SEND;
        UserInfo u = RongIM.getInstance().getUserInfo(m.getSenderUserId());
        UserInfo info = u != null ? u : new UserInfo(m.getSenderUserId(), null, null);
        bindPortrait(row.findViewById(R.id.rc_portrait_left), portraits && !sent, info);
        bindPortrait(row.findViewById(R.id.rc_portrait_right), portraits && sent, info);
        TextView text = row.findViewById(R.id.rc_message_content);
        text.setGravity(center ? Gravity.CENTER : sent ? Gravity.END : Gravity.START);
        text.setText(c instanceof TextMessage ? ((TextMessage) c).getContent()
                : p != null ? p.getContentSummary(getContext(), c) : m.getObjectName());
        RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
        text.setOnClickListener(v -> {
            if ((l == null || !l.onMessageClick(getContext(), v, m)) && p != null) p.onItemClick(v, position, c, UIMessage.obtain(m));
        });
        text.setOnLongClickListener(v -> {
            if ((l == null || !l.onMessageLongClick(getContext(), v, m)) && p != null) p.onItemLongClick(v, position, c, UIMessage.obtain(m));
            return true;
        });
    }

    private void bindPortrait(AsyncImageView v, boolean show, UserInfo info) {
        v.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) return;
        v.setAvatar(info.getPortraitUri());
        RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
        v.setOnClickListener(x -> {
            if (l != null) l.onUserPortraitClick(getContext(), type, info, targetId);
        });
        v.setOnLongClickListener(x -> l != null && l.onUserPortraitLongClick(getContext(), type, info, targetId));
    }
}
