package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Gives back its data rewound to the start for another read; cleanup releases it (Glide's DataRewinder).
 */
public interface StreamRewinder extends DataRewinder<Object> {
}
