package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.ui.PlayerView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Singleton video player using ExoPlayer for the background-remover module.
 */
public final class ExoVideoPlayerManager implements Observable {
    private static final String TAG = "JD";

    /**
     * Shared single instance. destroy sets it to null, so the next getInstance builds a fresh
     * manager with no cache.
     */
    public static ExoVideoPlayerManager instance;

    public TD player;
    public PlayerView playerView;
    public BaseBottomSheetFragment listener;
    public vw mediaSourceFactory;

    // Cache
    public GC0 cache;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes.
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
            // A null or blank URL returns before the current player is touched. newListener must
            // be non-null here.
            Logger4.error(TAG, "Invalid video URL provided");
            MediaPeriod2 error = new MediaPeriod2(
                    "Invalid video URL",
                    null,
                    2004
            );
            newListener.onError();
            return;
        }

        // Release old player before creating a new one
        releasePlayer();

        // Set only after releasePlayer, which nulls listener and detaches the old view. Assigned
        // earlier, the new listener would be cleared.
        this.playerView = newPlayerView;
        // newListener must be a BaseBottomSheetFragment or this cast throws ClassCastException.
        // Callbacks later cast it back to PlayerListener.
        this.listener = (BaseBottomSheetFragment) newListener;

        // A failure here is reported, but execution continues. If the player was never built,
        // prepareVideoPlayerMedia logs and returns.
        try {
            // ---- Initialize cache / mediaSourceFactory (in-place) ----
            initCache(context);

            // ---- Build the player with the cache-enabled media source ----
            W7 attributes = new W7(3);
            GD builder = new GD(context);
            // Every builder write follows a call with !builder.x, and x becomes true only after
            // the last write. New settings go before that final assignment.
            mU0.l(!builder.x);
            builder.i = attributes;
            builder.j = true;
            mU0.l(!builder.x);
            builder.l = true;
            mU0.l(!builder.x);
            builder.k = 2;

            // Null only if initCache threw before assigning it; in that case no factory is set on
            // the builder.
            vw factory = mediaSourceFactory;
            if (factory != null) {
                mU0.l(!builder.x);
                builder.d = new tw(factory, 1);
            }
            mU0.l(!builder.x);
            builder.x = true;

            player = new TD(builder);
            player.B.a(this);

            Logger4.info(TAG, "Video player created successfully with caching: true");

        } catch (Exception e) {
            Logger4.error(TAG, "Error creating video player: " + e.getMessage());
            if (listener != null) {
                MediaPeriod2 error = new MediaPeriod2(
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
        // No onError is sent in this case, only a log entry.
        if (player == null) {
            Logger4.error(TAG, "Cannot prepare media: player is null");
            return;
        }
        try {
            u00 mediaItem;

            if (videoUrl.startsWith("http://") || videoUrl.startsWith("https://") || videoUrl.startsWith("rtmp://") || videoUrl.startsWith("rtsp://")) {
                Uri videoUri = Uri.parse(videoUrl);
                mediaItem = u00.a(videoUri);

                Logger4.info(TAG, "Preparing video URL: " + videoUrl);

            } else {
                // Local file fallback
                tB clipping = new tB();
                ImmutableMap.of();
                ImmutableList.of();
                List keys = Collections.emptyList();
                ImmutableList extras = ImmutableList.of();
                p00 live = new p00();
                s00 metadata = s00.a;
                // Spaces become %20 before the path is turned into a file. Local items are always
                // tagged "video/mp4".
                Uri fileUri = Uri.fromFile(ImageFileHelper.toFile(ImageFileHelper.normalizePath(videoUrl).replace(" ", "%20")));
                r00 local = fileUri != null
                        ? new r00(fileUri, "video/mp4", null, keys, extras, -9223372036854775807L)
                        : null;
                mediaItem = new u00("", new o00(clipping), local, new q00(live), y00.B, metadata);
            }

            // ---- Load media into player and start playback ----
            player.x(mediaItem);
            player.b0(true);
            player.c0(2);
            player.V();

            Logger4.info(TAG, "Video media prepared successfully");

        } catch (Exception e) {
            Logger4.error(TAG, "Error preparing video media: " + e.getMessage());
            if (listener != null) {
                MediaPeriod2 error = new MediaPeriod2(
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
            // Only the first successful call creates the cache; later calls reuse it.
            if (cache == null) {
                try {
                    File cacheDir = new File(context.getCacheDir(), CACHE_FOLDER);
                    // If the directory can't be created, cache stays null and the default factory
                    // below is used, so playback proceeds without caching.
                    if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                        Logger4.warn(TAG, "Failed to create cache directory");
                    } else {
                        MV cacheEvictor = new MV();
                        tu databaseProvider = new tu(context);

                        cache = new GC0(
                                cacheDir,
                                cacheEvictor,
                                databaseProvider
                        );

                        // Prints 52,428,800 / 1,048,576 = 50.
                        Logger4.info(TAG, "Cache initialized successfully. Size: " + (CACHE_SIZE_BYTES / (1024 * 1024)) + "MB");
                    }

                } catch (Exception e) {
                    Logger4.error(TAG, "Failed to initialize cache: " + e.getMessage());
                    cache = null;
                }
            }
        }

        // ---- Create media source factory using cache ----
        if (cache != null) {
            N7 dataSourceFactory = new N7(1);
            dataSourceFactory.d = cache;

            ce httpDataSourceFactory = new ce(1, false);
            httpDataSourceFactory.e = "exoCache-BgRemover";
            httpDataSourceFactory.a = (30 * 1000);
            httpDataSourceFactory.c = (30 * 1000);

            dataSourceFactory.g = httpDataSourceFactory;

            kd cacheFactory = new kd(1, (byte) 0);
            cacheFactory.d = cache;
            cacheFactory.c = 65536;

            dataSourceFactory.f = cacheFactory;

            dataSourceFactory.a = false;
            dataSourceFactory.c = 2;

            mediaSourceFactory = new vw(dataSourceFactory);

            Logger4.info(TAG, "Cache-enabled media source factory created");

        } else {
            Logger4.warn(TAG, "Cache initialization failed, using default factory");
            mediaSourceFactory = new vw(context);
        }
    }

    // ---------------------------------- RELEASE ----------------------------------
    public final void releasePlayer() {
        // The player field is nulled, but playerView is only detached; destroy clears it.
        if (player != null) {
            player.X(this);
            player.W();
            player = null;
            Logger4.info(TAG, "ExoPlayer released");
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            Logger4.info(TAG, "PlayerView cleared");
        }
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
                // If this throws, the cache field stays set, though the instance is still dropped
                // below.
                cache.j();
                cache = null;
                Logger4.info(TAG, "Cache released");
            } catch (Exception e) {
                Logger4.error(TAG, "Error releasing cache: " + e.getMessage());
            }
        }

        playerView = null;
        mediaSourceFactory = null;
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

        // Forwards the raw state code, not the label built above.
        if (listener != null) {
            ((PlayerListener) listener).onPlaybackStateChanged(state);
        }
    }

    @Override
    public final void onPlayerError(MediaPeriod2 error) {
        // The listener gets onError with no details; the code and message go only to the log.
        Logger4.error(TAG, "Player error: " + error.getErrorCodeName() + " - " + error.getMessage());
        if (listener != null) {
            ((PlayerListener) listener).onError();
        }
    }

    @Override
    public final void onTimelineChanged(int reason) {
        Logger4.debug(TAG, "Timeline changed, reason: " + reason);
    }
}
