package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;

/**
 * Builds the CMCD configuration for each media item through CmcdConfiguration.Factory.DEFAULT.
 */
public final class DefaultCmcdConfigurationFactory implements CmcdConfiguration.Factory {
    @Override
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdConfiguration.Factory.DEFAULT.createCmcdConfiguration(mediaItem);
    }
}
