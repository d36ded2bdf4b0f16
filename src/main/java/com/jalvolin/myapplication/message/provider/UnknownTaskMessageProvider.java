/*
 * Renders a task message as one text line: the tag [任务] followed by the message's content.
 */
package com.jalvolin.myapplication.message.provider;

import android.text.Spannable;
import android.text.SpannableString;

import com.jalvolin.myapplication.message.TaskMessageContent;

import io.rong.imkit.model.ProviderTag;

/**
 * ProviderTag ties this provider to TaskMessageContent.
 */
@ProviderTag(messageContent = TaskMessageContent.class)
public class UnknownTaskMessageProvider extends SummaryMessageProvider<TaskMessageContent> {

    @Override
    public Spannable getContentSummary(TaskMessageContent data) {
        return new SpannableString("[任务] " + data.getContent());
    }
}
