/*
 * Stand-in shared by the app server stand-in and the IM stand-in: the one token format of both.
 * The server issues an IM token for a user; the IM stand-in accepts only tokens issued here and
 * learns the user id from them. Not the real IM service's token scheme.
 */
package stubs.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ImTokens {
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

    private ImTokens() {
    }

    /** Issues a fresh token for the user. Earlier tokens of the user stay valid. */
    public static String issue(String userId) {
        String token = "im-" + userId + "-" + UUID.randomUUID().toString().replace("-", "");
        ISSUED.put(token, userId);
        return token;
    }

    /** The user id of a token this process issued, or null. */
    public static String userIdOf(String token) {
        return token == null ? null : ISSUED.get(token);
    }

    /** Withdraws every token of the user, as a logout on the server does. */
    public static void revoke(String userId) {
        ISSUED.values().removeIf(userId::equals);
    }
}
