/*
 * Renders a gift message as one text line. For example, name "Rose" and num "3" give "[礼物] Rose
 * x3".
 */
package com.jalvolin.myapplication.message.provider;

import android.text.Spannable;
import android.text.SpannableString;

import com.jalvolin.myapplication.message.GiftMessageContent;

import io.rong.imkit.model.ProviderTag;

/**
 * ProviderTag ties this provider to GiftMessageContent.
 */
@ProviderTag(messageContent = GiftMessageContent.class)
public class GiftMessageProvider extends SummaryMessageProvider<GiftMessageContent> {

    @Override
    public Spannable getContentSummary(GiftMessageContent data) {
        return new SpannableString("[礼物] " + data.getName() + " x" + data.getNum());
    }
}
