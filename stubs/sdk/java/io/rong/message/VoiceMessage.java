/* Stand-in for the IM SDK (io.rong.message): a voice message (a recording's uri and length in seconds). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            return new VoiceMessage(in.createByteArray());
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage((duration + " " + uri).getBytes(StandardCharsets.UTF_8));
    }

    /** data: "<duration> <uri>". */
    public VoiceMessage(byte[] data) {
        String[] s = new String(data, StandardCharsets.UTF_8).split(" ", 2);
        duration = Integer.parseInt(s[0]);
        uri = Uri.parse(s[1]);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        // Plain text rather than the SDK's JSON, which holds the recording's bytes in base64 along
        // with the duration.
        return (duration + " " + uri).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
