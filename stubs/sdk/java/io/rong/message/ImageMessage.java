/* Stand-in for the IM SDK (io.rong.message): an image message (a picture's uri). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri localUri;

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    /**
     * Takes one uri, where the SDK's obtain takes a thumbnail uri and a local uri; encode gives
     * the bare uri text, not the SDK's JSON.
     */
    public static ImageMessage obtain(Uri localUri) {
        return new ImageMessage(localUri.toString().getBytes(StandardCharsets.UTF_8));
    }

    public ImageMessage(byte[] data) {
        localUri = Uri.parse(new String(data, StandardCharsets.UTF_8));
    }

    public Uri getLocalUri() {
        return localUri;
    }

    @Override
    public byte[] encode() {
        return localUri.toString().getBytes(StandardCharsets.UTF_8);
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
