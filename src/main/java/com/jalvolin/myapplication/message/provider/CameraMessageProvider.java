/*
 * Renders a camera message in chat as one text line: the tag [摄像头] followed by the message's
 * content.
 */
package com.jalvolin.myapplication.message.provider;

import android.text.Spannable;
import android.text.SpannableString;

import com.jalvolin.myapplication.message.CameraMessageContent;

import io.rong.imkit.model.ProviderTag;

/**
 * ProviderTag ties this provider to CameraMessageContent, so the kit uses it for that message
 * type.
 */
@ProviderTag(messageContent = CameraMessageContent.class)
public class CameraMessageProvider extends SummaryMessageProvider<CameraMessageContent> {

    @Override
    public Spannable getContentSummary(CameraMessageContent data) {
        return new SpannableString("[摄像头] " + data.getContent());
    }
}
