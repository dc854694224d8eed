/*
 * Caches defaultBuffer once at class load, from MiscUtils.getLongProperty(name, 64, 1, 2147483646)
 * cast to int.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int defaultBuffer = (int) MiscUtils.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
