package unnamed;

import org.json.JSONObject;

/**
 * Checks on a fetched message.
 */
public final class MessageFilter {
    private MessageFilter() {
    }

    /** True when the message was sent by someone other than uid. */
    public static boolean checkSender(int uid, JSONObject message) {
        return message.optInt("sender_id", 0) != uid;
    }
}
