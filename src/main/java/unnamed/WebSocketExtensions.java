/*
 * An immutable value holding the permessage-deflate settings, with equality, hashing and a text
 * form over all six fields.
 */
package unnamed;

/**
 * Negotiated WebSocket extension settings.
 */
public final class WebSocketExtensions {
    public final boolean perMessageDeflate;
    /**
     * Null when no value was set; equals compares it through Intrinsics.areEqual, as it does
     * serverMaxWindowBits.
     */
    public final Integer clientMaxWindowBits;
    public final boolean clientNoContextTakeover;
    public final Integer serverMaxWindowBits;
    public final boolean serverNoContextTakeover;
    public final boolean unknownValues;

    public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover,
            Integer serverMaxWindowBits, boolean serverNoContextTakeover, boolean unknownValues) {
        this.perMessageDeflate = perMessageDeflate;
        this.clientMaxWindowBits = clientMaxWindowBits;
        this.clientNoContextTakeover = clientNoContextTakeover;
        this.serverMaxWindowBits = serverMaxWindowBits;
        this.serverNoContextTakeover = serverNoContextTakeover;
        this.unknownValues = unknownValues;
    }

    @Override
    public final boolean equals(Object o) {
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebSocketExtensions)) {
            return false;
        }
        WebSocketExtensions other = (WebSocketExtensions) o;
        if (perMessageDeflate != other.perMessageDeflate) {
            return false;
        }
        if (!Intrinsics.areEqual(clientMaxWindowBits, other.clientMaxWindowBits)) {
            return false;
        }
        if (clientNoContextTakeover != other.clientNoContextTakeover) {
            return false;
        }
        if (!Intrinsics.areEqual(serverMaxWindowBits, other.serverMaxWindowBits)) {
            return false;
        }
        if (serverNoContextTakeover != other.serverNoContextTakeover) {
            return false;
        }
        return unknownValues == other.unknownValues;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with factor 31, counting booleans as 0 or
        // 1 and nulls as 0. With only perMessageDeflate true it gives 31^5 = 28629151, with only
        // unknownValues true it gives 1, and with all false and null it gives 0.
        int result = (perMessageDeflate ? 1 : 0) * 31;
        result = (result + (clientMaxWindowBits == null ? 0 : clientMaxWindowBits.hashCode())) * 31;
        result = (result + (clientNoContextTakeover ? 1 : 0)) * 31;
        result = (result + (serverMaxWindowBits == null ? 0 : serverMaxWindowBits.hashCode())) * 31;
        result = (result + (serverNoContextTakeover ? 1 : 0)) * 31;
        return result + (unknownValues ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Builds "WebSocketExtensions(perMessageDeflate=…, …, unknownValues=" and passes the last
        // flag and the closing ')' to appendAndFinish to complete the text.
        return StringHelper.appendAndFinish(new StringBuilder("WebSocketExtensions(perMessageDeflate=").append(perMessageDeflate)
                .append(", clientMaxWindowBits=").append(clientMaxWindowBits).append(", clientNoContextTakeover=").append(clientNoContextTakeover)
                .append(", serverMaxWindowBits=").append(serverMaxWindowBits).append(", serverNoContextTakeover=").append(serverNoContextTakeover)
                .append(", unknownValues="), unknownValues, ')');
    }
}
