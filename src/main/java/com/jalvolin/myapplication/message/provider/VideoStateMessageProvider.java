/*
 * Renders a call-state message as one line. Any type other than "audio" counts as video, so
 * "video" with state "1" gives "[视频通话] 已接通".
 */
package com.jalvolin.myapplication.message.provider;

import android.text.Spannable;
import android.text.SpannableString;

import com.jalvolin.myapplication.message.VideoStateMessageContent;

import io.rong.imkit.model.ProviderTag;

@ProviderTag(messageContent = VideoStateMessageContent.class)
public class VideoStateMessageProvider extends SummaryMessageProvider<VideoStateMessageContent> {

    @Override
    public Spannable getContentSummary(VideoStateMessageContent data) {
        // Any state other than "0" or "1", including "", shows as 已挂断.
        return new SpannableString(("audio".equals(data.getType()) ? "[语音通话] " : "[视频通话] ")
                + ("0".equals(data.getState()) ? "发起通话" : "1".equals(data.getState()) ? "已接通" : "已挂断"));
    }
}
