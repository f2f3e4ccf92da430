/*
 * Keeps one shared ExoPlayer that loops a single video in a PlayerView and reports errors and
 * state changes to a bottom-sheet listener. playVideo checks the URL and releases any earlier
 * player. It then has initCache build a 50 MB disk cache, created once, and a media source factory
 * over it. The player is built with that factory, bound to the view, and handed the URL by
 * prepareVideoPlayerMedia. releasePlayer ends one playback; destroy also releases the cache and
 * clears the singleton.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import java.io.File;

/**
 * Singleton video player using ExoPlayer for the background-remover module.
 */
public final class ExoVideoPlayerManager implements Player.Listener {
    private static final String TAG = "JD";

    /**
     * Set lazily by getInstance and cleared by destroy, after which getInstance makes a new
     * manager.
     */
    public static ExoVideoPlayerManager instance;

    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * Stored as a BaseBottomSheetFragment but always cast to PlayerListener when callbacks are
     * forwarded. releasePlayer sets it to null, which stops forwarding.
     */
    public BaseBottomSheetFragment listener;
    /**
     * Rebuilt by each initCache call: it wraps the cache when one exists, otherwise it is a
     * default factory.
     */
    public DefaultMediaSourceFactory mediaSourceFactory;

    // Cache
    public SimpleCache cache;
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; the evictor drops the least recently used content above
     * this size.
     */
    private static final long CACHE_SIZE_BYTES = 50 * 1024 * 1024; // 50 MB
    private static final String CACHE_FOLDER = "exoVideoCache";

    public static synchronized ExoVideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new ExoVideoPlayerManager();
        }
        return instance;
    }

    /**
     * Play a video from a URL with caching support.
     */
    public final void playVideo(Context context,
                          PlayerView newPlayerView,
                          String videoUrl,
                          PlayerListener newListener) {

        // ---- Validate URL ----
        if (videoUrl == null || videoUrl.trim().isEmpty()) {
            // A null, empty or whitespace-only URL stops here before any player is released, so a
            // current playback keeps running. newListener receives onError directly.
            Logger4.error(TAG, "Invalid video URL provided");
            PlaybackException error = new PlaybackException(
                    "Invalid video URL",
                    null,
                    2004
            );
            newListener.onError();
            return;
        }

        // Release old player before creating a new one
        releasePlayer();

        // The view and listener are stored before the player is built. If the build fails, the
        // listener can still be told, and the view is later bound to a null player.
        this.playerView = newPlayerView;
        // newListener must also be a BaseBottomSheetFragment, or this cast throws
        // ClassCastException.
        this.listener = (BaseBottomSheetFragment) newListener;

        try {
            // ---- Initialize cache / mediaSourceFactory (in-place) ----
            initCache(context);

            // ---- Build the player with the cache-enabled media source ----
            AudioAttributes attributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            // The builder checks on each setter that build has not been called yet.
            builder.setAudioAttributes(attributes, true);
            // Playback pauses when audio output becomes noisy, such as when headphones are
            // unplugged. The true flag on the audio attributes above lets the player manage audio
            // focus.
            builder.setHandleAudioBecomingNoisy(true);
            // Network wake mode holds wake and Wi-Fi locks during playback, so streamed video
            // keeps loading with the screen off.
            builder.setWakeMode(C.WAKE_MODE_NETWORK);

            // Normally set by initCache just above; if it is still null, the builder keeps its own
            // default media source factory.
            DefaultMediaSourceFactory factory = mediaSourceFactory;
            if (factory != null) {
                builder.setMediaSourceFactory(factory);
            }

            player = builder.build();
            // The manager registers itself, so the callbacks below receive this player's events
            // until releasePlayer removes it.
            player.addListener(this);

            Logger4.info(TAG, "Video player created successfully with caching: true");

        } catch (Exception e) {
            Logger4.error(TAG, "Error creating video player: " + e.getMessage());
            // Creation failures are logged and reported, and playVideo continues. When the build
            // itself failed, player is null and prepareVideoPlayerMedia stops at its null check.
            if (listener != null) {
                PlaybackException error = new PlaybackException(
                        "Player creation failed",
                        e,
                        4001
                );
                ((PlayerListener) listener).onError();
            }
        }

        // Assign player to view
        if (playerView != null) {
            playerView.setPlayer(player);
        }

        // ---- Prepare and start media ----
        prepareVideoPlayerMedia(videoUrl);
    }

    /**
     * Prepares video media - parsed as a URI for http/https/rtmp/rtsp URLs,
     * otherwise treated as a local file path.
     */
    private void prepareVideoPlayerMedia(String videoUrl) {
        if (player == null) {
            Logger4.error(TAG, "Cannot prepare media: player is null");
            return;
        }
        try {
            MediaItem mediaItem;

            if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://") || videoUrl.startsWith("rtmp://") || videoUrl.startsWith("rtsp://")) {
                Uri videoUri = Uri.parse(videoUrl);
                mediaItem = MediaItem.fromUri(videoUri);

                Logger4.info(TAG, "Preparing video URL: " + videoUrl);

            } else {
                // Local file fallback
                // Spaces become %20 before the path is turned into a file. Local items are always
                // tagged "video/mp4"; the media id stays "".
                Uri fileUri = Uri.fromFile(ImageFileHelper.toFile(ImageFileHelper.normalizePath(videoUrl).replace(" ", "%20")));
                mediaItem = new MediaItem.Builder().setUri(fileUri).setMimeType("video/mp4").build();
            }

            // ---- Load media into player and start playback ----
            player.setMediaItem(mediaItem);
            // Playback starts once enough is buffered, and REPEAT_MODE_ALL loops the single item
            // indefinitely.
            player.setPlayWhenReady(true);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();

            Logger4.info(TAG, "Video media prepared successfully");

        } catch (Exception e) {
            Logger4.error(TAG, "Error preparing video media: " + e.getMessage());
            if (listener != null) {
                PlaybackException error = new PlaybackException(
                        "Media preparation failed",
                        e,
                        2003
                );
                ((PlayerListener) listener).onError();
            }
        }
    }

    /**
     * Initialize cache + mediaSourceFactory. Called in playVideo when creating the player.
     */
    public final void initCache(Context context) {

        // ---- Create cache (thread-safe) ----
        synchronized (this) {
            // The lock makes check-and-create atomic, so two calls cannot open two caches on one
            // folder, which SimpleCache rejects.
            if (cache == null) {
                try {
                    File cacheDir = new File(context.getCacheDir(), CACHE_FOLDER);
                    // An existing folder is reused as it is. Only when the folder is missing and
                    // mkdirs fails does cache stay null, which selects the default factory below.
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                        Logger4.warn(TAG, "Failed to create cache directory");
                    } else {
                        LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES);
                        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);

                        // The cache is kept until destroy, so later playVideo calls skip this step
                        // and only rebuild the factory.
                        cache = new SimpleCache(
                                cacheDir,
                                cacheEvictor,
                                databaseProvider
                        );

                        Logger4.info(TAG, "Cache initialized successfully. Size: " + (CACHE_SIZE_BYTES / (1024 * 1024)) + "MB");
                    }

                } catch (Exception e) {
                    Logger4.error(TAG, "Failed to initialize cache: " + e.getMessage());
                    // Any constructor failure leaves cache null, so playback still works without
                    // caching.
                    cache = null;
                }
            }
        }

        // ---- Create media source factory using cache ----
        if (cache != null) {
            // Reads are served from the cache first, with HTTP as the upstream source on a miss.
            CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory();
            dataSourceFactory.setCache(cache);

            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            httpDataSourceFactory.setUserAgent("exoCache-BgRemover");
            // 30 × 1000 = 30,000 ms, used both for connecting and for each read.
            httpDataSourceFactory.setConnectTimeoutMs(30 * 1000);
            httpDataSourceFactory.setReadTimeoutMs(30 * 1000);

            dataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory);

            CacheDataSink.Factory cacheFactory = new CacheDataSink.Factory();
            cacheFactory.setCache(cache);
            // 65,536 bytes (64 KiB) are buffered before each write to a cache file.
            cacheFactory.setBufferSize(65536);

            // A write sink also makes the cache writable (not read-only).
            dataSourceFactory.setCacheWriteDataSinkFactory(cacheFactory);
            // After a cache error, the request continues from upstream without the cache instead
            // of failing.
            dataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

            mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

            Logger4.info(TAG, "Cache-enabled media source factory created");

        } else {
            Logger4.warn(TAG, "Cache initialization failed, using default factory");
            mediaSourceFactory = new DefaultMediaSourceFactory(context);
        }
    }

    // ---------------------------------- RELEASE ----------------------------------
    public final void releasePlayer() {
        // Removing the listener before release keeps late events from this player out of the
        // callbacks.
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
            Logger4.info(TAG, "ExoPlayer released");
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            Logger4.info(TAG, "PlayerView cleared");
        }
        // Dropping the listener means errors and state changes are not forwarded until the next
        // playVideo.
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Call anywhere (e.g., activity/application onDestroy) to fully clean up.
     */
    public final void destroy() {
        releasePlayer();

        if (cache != null) {
            try {
                // If release throws, the exception is only logged and cache keeps the old
                // reference.
                cache.release();
                cache = null;
                Logger4.info(TAG, "Cache released");
            } catch (Exception e) {
                Logger4.error(TAG, "Error releasing cache: " + e.getMessage());
            }
        }

        playerView = null;
        mediaSourceFactory = null;
        // Clearing the singleton makes the next getInstance build a new manager with no cache,
        // player or factory.
        instance = null;
        Logger4.info(TAG, "ObBgRemoverExoplayerConfig destroyed completely");
    }

    // ---------------------------------- LISTENERS ----------------------------------
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Logger4.debug(TAG, "Is playing changed: " + isPlaying);
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        String stateString;
        // Codes 1 to 4 are the Player constants STATE_IDLE, STATE_BUFFERING, STATE_READY and
        // STATE_ENDED. The listener receives the raw code, not the label.
        switch (state) {
            case 1:
                stateString = "IDLE";
                break;
            case 2:
                stateString = "BUFFERING";
                break;
            case 3:
                stateString = "READY";
                break;
            case 4:
                stateString = "ENDED";
                break;
            default:
                stateString = "UNKNOWN";
                break;
        }
        Logger4.debug(TAG, "Playback state changed: " + stateString);

        if (listener != null) {
            ((PlayerListener) listener).onPlaybackStateChanged(state);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Every player error is passed on as a bare onError, without the exception.
        Logger4.error(TAG, "Player error: " + error.getErrorCodeName() + " - " + error.getMessage());
        if (listener != null) {
            ((PlayerListener) listener).onError();
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Logger4.debug(TAG, "Timeline changed, reason: " + reason);
    }
}
