package com.jalvolin.myapplication.VideoTalk;

import com.zego.zegoliveroom.ZegoLiveRoom;

/**
 * Holds the one video engine of the app and the app's sign key.
 */
public class ZegoAppHelper {
    private static ZegoLiveRoom sLiveRoom;

    public static ZegoLiveRoom getLiveRoom() {
        if (sLiveRoom == null) {
            sLiveRoom = new ZegoLiveRoom();
        }
        return sLiveRoom;
    }

    public static void saveLiveRoom(ZegoLiveRoom liveRoom) {
        sLiveRoom = liveRoom;
    }

    /**
     * The real key of an app id comes from the video service's console; this is a placeholder.
     */
    public static byte[] requestSignKey(long appId) {
        return new byte[32];
    }

    /** Text form of a key: "0x01,0x02,...". */
    public static String convertSignKey2String(byte[] signKey) {
        StringBuilder sb = new StringBuilder();
        for (byte b : signKey) {
            sb.append(sb.length() > 0 ? "," : "").append(String.format("0x%02x", b));
        }
        return sb.toString();
    }

    public static byte[] parseSignKeyFromString(String signKey) {
        String[] parts = signKey.split(",");
        byte[] key = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            key[i] = (byte) Integer.parseInt(parts[i].trim().substring(2), 16);
        }
        return key;
    }
}
