package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects request headers; headers maps each name to its values.
 */
public final class HeaderBuilder {
    public final Map headers = new HashMap();
}
