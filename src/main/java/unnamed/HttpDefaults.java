package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Headers every image request starts with: a User-Agent from the http.agent system property, when
 * that property is set.
 */
public final class HttpDefaults {
    public static final HttpDefaults INSTANCE = new HttpDefaults();
    public static final Map DEFAULT_HEADERS;

    static {
        HashMap headers = new HashMap(2);
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) {
            // Header values must be printable ASCII, so anything else becomes '?'.
            StringBuilder sanitized = new StringBuilder(agent.length());
            for (int i = 0; i < agent.length(); i++) {
                char c = agent.charAt(i);
                sanitized.append((c > 31 || c == '\t') && c < 127 ? c : '?');
            }
            headers.put("User-Agent", Collections.singletonList(new StringHeader(sanitized.toString())));
        }
        DEFAULT_HEADERS = Collections.unmodifiableMap(headers);
    }
}
