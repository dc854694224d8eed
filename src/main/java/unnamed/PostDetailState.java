package unnamed;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.example.veyra.PostDetailActivity;

import java.io.File;
import java.net.URLEncoder;

/**
 * Shared state of the post screens (PostDetailActivity.sharedHelper): the video cache every post
 * player reads through, and the preload of a video's first megabyte when a feed row shows it.
 */
public final class PostDetailState {

    /** The one on-disk video cache, made on first use and kept in PostDetailActivity.mediaCache. */
    public final SimpleCache getCache(Context context) {
        SimpleCache cache = PostDetailActivity.mediaCache;
        if (cache == null) {
            synchronized (PostDetailState.class) {
                cache = PostDetailActivity.mediaCache;
                if (cache == null) {
                    Context app = context.getApplicationContext();
                    cache = new SimpleCache(new File(app.getCacheDir(), "video_cache"), new LeastRecentlyUsedCacheEvictor(200L * 1024 * 1024),
                            new StandaloneDatabaseProvider(app));
                    PostDetailActivity.mediaCache = cache;
                }
            }
        }
        return cache;
    }

    /** Reads through the video cache, fetching misses over HTTP. */
    public final CacheDataSource.Factory getDataSourceFactory(Context context) {
        CacheDataSource.Factory factory = PostDetailActivity.cacheDataSourceFactory;
        if (factory == null) {
            factory = new CacheDataSource.Factory().setCache(getCache(context))
                    .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            PostDetailActivity.cacheDataSourceFactory = factory;
        }
        return factory;
    }

    /**
     * Caches the start of a post's video through the server's video proxy (the address the players
     * ask for), once per address; DispatchTask[14] does the download.
     */
    public static void preloadVideo(Context context, String url) {
        try {
            String resolved = AvatarUrls.resolve(url);
            if (resolved.length() == 0) {
                return;
            }
            String proxied = VeyraApi.baseUrl() + "/api/media/video?u=" + URLEncoder.encode(resolved, "UTF-8");
            if (PostDetailActivity.playingVideoKeys.add(proxied)) {
                RuntimeHelpers.launchTask(31, null, new DispatchTask(context, proxied, 14));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
