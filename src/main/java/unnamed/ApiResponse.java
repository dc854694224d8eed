/*
 * Immutable value holding a status code, a required message and optional JSON object and array
 * payloads. Equality, hashing and the text form all cover the four fields.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiResponse {
    public final int code;
    public final String message;
    public final JSONObject data;
    public final JSONArray dataArray;

    public ApiResponse(int code, String message, JSONObject data, JSONArray dataArray) {
        // The message must not be null, while data and dataArray may each be null.
        Checks.paramNotNull(message, "message");
        this.code = code;
        this.message = message;
        this.data = data;
        this.dataArray = dataArray;
    }

    public final boolean isSuccess() {
        // Success means exactly code 0, so any other value, negatives included, counts as failure.
        return this.code == 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.code != apiResponse.code) {
            return false;
        }
        if (!Checks.areEqual(this.message, apiResponse.message)) {
            return false;
        }
        if (!Checks.areEqual(this.data, apiResponse.data)) {
            return false;
        }
        if (!Checks.areEqual(this.dataArray, apiResponse.dataArray)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31. A null data or
        // dataArray adds 0, so responses that are equal under equals also get the same hash.
        int result = HashHelpers.combine(Integer.hashCode(this.code) * 31, 31, this.message);
        int hashCode = (result + (this.data == null ? 0 : this.data.hashCode())) * 31;
        JSONArray array = this.dataArray;
        return hashCode + (array != null ? array.hashCode() : 0);
    }

    public final String toString() {
        return "ApiResponse(code=" + this.code + ", message=" + this.message + ", data=" + this.data + ", dataArray=" + this.dataArray + ")";
    }
}
