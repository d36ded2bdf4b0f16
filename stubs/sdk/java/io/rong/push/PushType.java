/* Stand-in for the IM SDK (io.rong.push): the channel a push came through. */
package io.rong.push;

public enum PushType { RONG, HUAWEI, XIAOMI }
