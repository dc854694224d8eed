/*
 * HolderBase subtype marked Serializable that adds no fields or methods.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder extends HolderBase implements Serializable {
}
