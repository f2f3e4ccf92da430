/*
 * Turns screen actions on posts and channels into authenticated Volley requests and reports their
 * outcomes to one ProgressView listener held by a lazily created shared instance. Entry points
 * check the context, the input, the login session and the network. They then build a request body
 * and pass it to a lower-level send method. That method sets currentAction, calls
 * onApiCallStarted, adds a Bearer Authorization header from UserSession, serializes the body with
 * Gson and queues the request with a retry policy. A static isRequestInFlight flag is shared by
 * every method: many entry points refuse to start while it is set and report onRequestInProgress
 * with the last currentAction instead, and setListener clears it. Failures caught before sending
 * use code -99 for an unusable context, input or network and 404 for a missing or lapsed session,
 * together with one of the message fields.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Builds and queues the Volley requests for posts and channels and reports results through one
 * ProgressView. Each request carries a bearer token from UserSession and goes to AppContext's
 * queue.
 */
public final class ChannelPostRepository {
    public static boolean isBusy;
    public static boolean isPosting;
    public static boolean isProcessing;

    /**
     * Shared instance returned by getInstance; created on the first call and reused afterwards, so
     * its listener, message fields and gson are common to every caller that goes through
     * getInstance.
     */
    public static ChannelPostRepository instance;
    /**
     * Static, so one flag covers every instance: while it is true the gated entry points send
     * nothing and report onRequestInProgress(currentAction). Several send paths raise it when they
     * queue a request; setListener and the validation failure in addPersonalProfileChannel lower
     * it.
     */
    public static boolean isRequestInFlight;
    /**
     * Created lazily in prepareChannelReconnect and used only there, to parse the reconnect token
     * JSON for channels of type "4".
     */
    public Gson gson;
    /**
     * The single receiver of start, in-progress and error callbacks; setListener replaces it. Some
     * entry points call it without a null check, so a listener must be set before those are used.
     */
    public ProgressView listener;
    /**
     * This and the other message fields start empty in the constructor; whatever text a field
     * holds when an error is reported is what the listener receives. This one is sent by
     * getPostDetails for bad input or a lapsed session.
     */
    public String emptyChannelMessage;
    /**
     * Reported by removeScheduledPost when the post is invalid or the session has lapsed.
     */
    public String postErrorMessage;
    /**
     * Sent with onSubmitPostError when submitPostNow meets a dead context or a lapsed session.
     */
    public String postIdErrorMessage;
    /**
     * Used by the create-post and schedule-post paths for a dead context or a lapsed session.
     */
    public String scheduleErrorMessage;
    /**
     * Reported by updateScheduledPostFromFields and updateInstagramRemainderPosts for a dead
     * context, rejected input or a lapsed session.
     */
    public String imageErrorMessage;
    /**
     * Fallback text, used mostly when the network is unavailable or the context or input is
     * unusable.
     */
    public String defaultErrorMessage;
    /**
     * This and channelAttribute2 are copied verbatim into the channel records built for type "4"
     * in addTwitterChannel and prepareChannelReconnect.
     */
    public String channelAttribute1;
    public String channelAttribute2;
    public String deleteChannelErrorMessage;
    public String reconnectErrorMessage;
    public String updateErrorMessage;
    /** Reported (code -99) when a request fails for want of a connection. */
    public String noConnectionMessage = "";

    /**
     * Last action handed to onApiCallStarted; gated entry points pass it to onRequestInProgress so
     * the UI knows what is still running. It is null until the first request starts.
     */
    public ApiRequestType currentAction;

    /**
     * Leaves every message field empty and no current action set; gson and listener stay null
     * until prepareChannelReconnect builds one or setListener supplies the other.
     */
    public ChannelPostRepository() {
        emptyChannelMessage = "";
        postErrorMessage = "";
        postIdErrorMessage = "";
        scheduleErrorMessage = "";
        imageErrorMessage = "";
        defaultErrorMessage = "";
        channelAttribute1 = "";
        channelAttribute2 = "";
        deleteChannelErrorMessage = "";
        reconnectErrorMessage = "";
        updateErrorMessage = "";
        currentAction = null;
    }

    /**
     * Builds the shared instance on first use; every later call returns the same object.
     */
    public static ChannelPostRepository getInstance() {
        if (instance == null) {
            instance = new ChannelPostRepository();
        }
        return instance;
    }

    /**
     * Replaces the listener and lowers isRequestInFlight, so a newly attached screen is not
     * blocked by a flag raised while the previous listener was in place.
     */
    public final void setListener(ProgressView listener) {
        try {
            if (this.listener != null) {
                this.listener.getClass().toString();
            }
            if (listener != null) {
                listener.getClass().toString();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        // The gate is reset even though requests queued under the old listener may still complete;
        // their outcome does not keep new calls waiting.
        ChannelPostRepository.isRequestInFlight = false;
        if (this.listener != null) {
            this.listener = null;
        }
        this.listener = listener;
    }

    /**
     * Builds a PublishPostFailedRequest from the editor fields and sends it through
     * createPostRequest. The checks run in order: context, network, session. Each failure calls
     * onCreatePostError directly, so a listener must already be set.
     */
    public final void createScheduledPostFromFields(final ActivityContext context, String postMessage, final ArrayList<PostImage> uploadedImages,
                                                    final boolean isInstaStory, ArrayList<Integer> channelIds, final String postId,
                                                    final String postBelongTo) {
        if (!ChannelPostRepository.isRequestInFlight) {
            if (!ActivityUtils.isContextAlive(context) || context.getApplicationContext() == null) {
                this.listener.onCreatePostError(-99, this.scheduleErrorMessage, null);
                return;
            }
            if (!ActivityUtils.isNetworkAvailable()) {
                this.listener.onCreatePostError(-99, this.defaultErrorMessage, null);
                return;
            }
            // The session counts as lapsed if the user is logged out, has no sign-in token or
            // DateUtils2 reports expiry. Logout through AccountManager runs only while the context
            // is still alive, but the 404 is reported either way.
            if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
                if (ActivityUtils.isContextAlive(context)) {
                    AccountManager.getInstance().logout(context);
                }
                this.listener.onCreatePostError(404, this.scheduleErrorMessage, null);
                return;
            }

            // Raised here because createPostRequest does not set the flag itself, so the gate
            // closes as soon as validation passes.
            ChannelPostRepository.isRequestInFlight = true;
            PublishPostFailedRequest updatePostRequest = new PublishPostFailedRequest();
            updatePostRequest.setPostMessage(postMessage);
            // Only non-null, non-empty image ids are kept; for example, images with ids "12", null
            // and "" give ["12"]. A null or empty uploadedImages leaves the image ids unset rather
            // than sending an empty list.
            if (uploadedImages != null && uploadedImages.size() > 0) {
                ArrayList<String> imageIdList = new ArrayList<>();
                for (final PostImage i : uploadedImages) {
                    if (i != null && i.imageId != null && !i.imageId.isEmpty()) {
                        imageIdList.add(String.valueOf(i.imageId));
                    }
                }
                updatePostRequest.setImageIds(imageIdList);
            }
            // The story flag travels as an int: 1 for true, 0 for false.
            updatePostRequest.setIsInstagramStory(isInstaStory ? 1 : 0);
            updatePostRequest.setChannelIds(channelIds);
            updatePostRequest.setPostId(postId);
            updatePostRequest.setPostBelongTo(postBelongTo);

            createPostRequest(context, updatePostRequest);
        } else if (this.listener != null) {
            this.listener.onRequestInProgress(this.currentAction);
        }
    }

    /**
     * Sends an already filled body to CREATE_POST_URL, expecting a SchedulePostResponse. It does
     * no validation or gating of its own and relies on its caller for both. Without a listener it
     * returns having sent nothing.
     */
    public final void createPostRequest(ActivityContext activityContext, PublishPostFailedRequest createSchedulePostRequest) {
        if (this.listener == null) return;

        // The action is recorded before the callback, so the listener and any later
        // onRequestInProgress calls see the same value.
        this.listener.onApiCallStarted(currentAction = ApiRequestType.CREATE_SCHEDULE_POST);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);

        Request request = new ApiRequest2(
                ApiConstants.CREATE_POST_URL,
                Analytics3.getInstance().gson().toJson(createSchedulePostRequest),
                SchedulePostResponse.class,
                headers,
                new CreatePostSuccessListener(this),
                new ApiErrorListener2(this, activityContext, createSchedulePostRequest));

        // Caching is off for this write; fetchAllUserChannels is the only request in this class
        // that turns it on.
        request.setShouldCache(false);
        // Volley's defaults give one retry with a backoff multiplier of 1.0, so after a first
        // attempt with timeout T the single retry waits T + T × 1.0 = 2T.
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activityContext.getApplicationContext()).addRequest(request);
    }

    /**
     * Deletes a channel. Context, application context and network are checked together, and any
     * failure reports -99 with defaultErrorMessage. A logged-out user is redirected to login and
     * gets 404 with no message. This method neither reads nor sets isRequestInFlight.
     */
    public final void deleteChannel(Activity activity, ChannelRequest deleteChannelRequest) {
        if (this.listener == null) return;

        if (ActivityUtils.isContextAlive(activity) && activity.getApplicationContext() != null && ActivityUtils.isNetworkAvailable()) {
            if (!UserSession.getInstance().isLoggedIn()) {
                if (ActivityUtils.isContextAlive(activity)) {
                    DateUtils2.redirectToLogin(activity);
                }
                listener.onDeleteChannelError(404, null);
                return;
            }

            this.listener.onApiCallStarted(currentAction = ApiRequestType.DELETE_CHANNEL);

            String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Authorization", authToken);

            Request request = new ApiRequest2(ApiConstants.DELETE_CHANNEL_URL,
                    Analytics3.getInstance().gson().toJson(deleteChannelRequest),
                    BaseResponse.class,
                    headers,
                    new DeleteChannelSuccessListener(this),
                    new DeleteChannelErrorListener(this, activity, deleteChannelRequest));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.REQUEST_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);
        } else {
            this.listener.onDeleteChannelError(-99, this.defaultErrorMessage);
        }
    }

    /**
     * Low-level send for deleting a scheduled post: it raises the flag and queues without
     * validation, so a caller such as removeScheduledPost must check the context, session and
     * network first.
     */
    public final void deleteSchedulePost(final Activity activity, SchedulePostDeleteBody deleteSchedulePostRequest) {
        if (this.listener == null) return;

        // The flag is raised before the callback, so anything onApiCallStarted triggers already
        // finds the gate closed.
        ChannelPostRepository.isRequestInFlight = true;
        this.listener.onApiCallStarted(currentAction = ApiRequestType.DELETE_SCHEDULE_POST);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);

        final Request request = new ApiRequest2(ApiConstants.DELETE_SCHEDULE_POST_URL,
                Analytics3.getInstance().gson().toJson(deleteSchedulePostRequest),
                BaseResponse.class,
                headers,
                new DeleteSchedulePostSuccessListener(this),
                new DeleteSchedulePostErrorListener(this, activity, deleteSchedulePostRequest));

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);
    }

    /**
     * Sends a ChannelReconnectBody, normally built by prepareChannelReconnect, using the same
     * context, network and login checks as deleteChannel. Its -99 and 404 codes go through
     * onReconnectChannelError.
     */
    public final void reconnectChannel(Activity activity, ChannelReconnectBody reconnectChannelRequest) {
        if (this.listener == null) return;

        if (ActivityUtils.isContextAlive(activity) && activity.getApplicationContext() != null && ActivityUtils.isNetworkAvailable()) {
            if (!UserSession.getInstance().isLoggedIn()) {
                if (ActivityUtils.isContextAlive(activity)) {
                    DateUtils2.redirectToLogin(activity);
                }
                listener.onReconnectChannelError(404, null);
                return;
            }

            this.listener.onApiCallStarted(currentAction = ApiRequestType.RECONNECT_CHANNEL);

            String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", authToken);

            String plain = Analytics3.getInstance().gson().toJson(reconnectChannelRequest);
            headers.toString();

            final Request request = new ApiRequest2(ApiConstants.RECONNECT_CHANNEL_URL,
                    plain,
                    BaseResponse.class,
                    headers,
                    new ReconnectSuccessListener(this),
                    new ReconnectErrorListener(this, activity, reconnectChannelRequest));

            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.REQUEST_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);

            // Raised only after the request is queued, unlike deleteSchedulePost, which raises it
            // first.
            ChannelPostRepository.isRequestInFlight = true;
        } else {
            this.listener.onReconnectChannelError(-99, this.defaultErrorMessage);
        }
    }

    /**
     * Derives a campaign tag from the type of the first channel in the batch and passes both to
     * addChannel. A batch whose first entry is missing or has no recognised type is sent with a
     * null tag.
     */
    public final void addChannelsByType(Activity activity, ChannelBatch addChannelRequest) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }
        // Example: a first entry of type "1" or "2" yields "channel_facebook", "3" yields
        // "channel_instagram", "4" yields "channel_twitter" and "5" or "6" yields
        // "channel_linkedin". Any other value, such as "7", leaves campaignType null.
        String campaignType = null;
        // Only index 0 is inspected, so a mixed batch is tagged by its first entry.
        // addChannelRequest itself must not be null.
        if ((addChannelRequest.getUserChannels() != null)
                && (addChannelRequest.getUserChannels().size() > 0)
                && (addChannelRequest.getUserChannels().get(0) != null)
                && (channelTypeOf(addChannelRequest.getUserChannels().get(0)) != null)
                && !channelTypeOf(addChannelRequest.getUserChannels().get(0)).isEmpty()) {
            String channel_type = channelTypeOf(addChannelRequest.getUserChannels().get(0));
            if (channel_type == null || channel_type.isEmpty()) {

            } else if (channel_type.equalsIgnoreCase(String.valueOf(2)) ||
                    channel_type.equalsIgnoreCase(String.valueOf(1))) {
                campaignType = "channel_facebook";
                // Facebook-type
            } else if (channel_type.equalsIgnoreCase(String.valueOf(3))) {
                campaignType = "channel_instagram";
                // Instagram-type
            } else if (channel_type.equalsIgnoreCase(String.valueOf(4))) {
                campaignType = "channel_twitter";
                // Twitter-type
            } else if (channel_type.equalsIgnoreCase(String.valueOf(5)) ||
                    channel_type.equalsIgnoreCase(String.valueOf(6))) {
                campaignType = "channel_linkedin";
                // LinkedIn-Type
            }

        }
        this.addChannel(activity, addChannelRequest, campaignType);
    }

    /**
     * Queues a JsonPostRequest to ADD_CHANNEL_URL without checking the session or network, so
     * callers do that. The serialized body and campaignType go to the listeners so that success
     * and error reports can be tagged by channel kind.
     */
    public final void addChannel(
            Activity activity,
            ChannelBatch addChannelRequest,
            String campaignType) {
        if (listener == null) return;

        // Raised before onApiCallStarted, so any gated call made from within that callback is
        // refused.
        ChannelPostRepository.isRequestInFlight = true;
        this.listener.onApiCallStarted(currentAction = ApiRequestType.ADD_CHANNEL);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);


        String plain = Analytics3.getInstance().gson().toJson(addChannelRequest);
        headers.toString();

        // No response class is passed to JsonPostRequest; the success listener receives the body
        // string and the campaign tag instead.
        final Request request = new JsonPostRequest(ApiConstants.ADD_CHANNEL_URL,
                plain,
                headers,
                new AddChannelSuccessListener(this, plain, campaignType),
                new RequestErrorListener2(this, activity, campaignType, addChannelRequest, plain));

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);

        ChannelPostRepository.isRequestInFlight = true;

    }

    /**
     * Adds, or with isUpdate edits, the user's personal Instagram profile channel (name and
     * optional local picture; an update carries the channel id and the delete-picture flag in the
     * request). Both go to the personal-profile endpoint.
     */
    public final void submitChannel(Activity activity, boolean isUpdate, ChannelRequest request, File imageFile) {
        addPersonalProfileChannel(activity, false, request, imageFile);
    }

    /**
     * Uploads a personal-profile channel as a multipart request. The serialized ChannelRequest is
     * the JSON part and imageFile, if any, is the file part. isLinkedinAcessToken picks which of
     * two endpoints receives it.
     */
    public final void addPersonalProfileChannel(
            Activity activity,
            boolean isLinkedinAcessToken,
            ChannelRequest addChannelRequest,
            File imageFile) {

        if (listener == null) return;

        // The gate closes and onApiCallStarted fires before the input is checked, which is why the
        // failure branch below has to undo both.
        ChannelPostRepository.isRequestInFlight = true;
        this.listener.onApiCallStarted(currentAction = ApiRequestType.ADD_PERSONAL_PROFILE_CHANNEL);

        // A null imageFile is accepted, since the picture is optional. A non-null file that does
        // not exist on disk is refused, as is a null or empty display name.
        if (addChannelRequest.getChannelSocialDisplayName() == null
                || addChannelRequest.getChannelSocialDisplayName().isEmpty()
                || (imageFile != null && (!imageFile.exists()))
        ) {
            // Reopens the gate and hides the progress bar shown by onApiCallStarted before
            // reporting -99 with the "channel_personal_instagram" tag.
            ChannelPostRepository.isRequestInFlight = false;
            this.listener.hideProgressBar();
            this.listener.onAddPersonalProfileChannelError(-99, this.defaultErrorMessage, "channel_personal_instagram");
            return;
        }

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authToken);

        String plain = Analytics3.getInstance().gson().toJson(addChannelRequest);
        Objects.toString(imageFile);

        String apiMethod = isLinkedinAcessToken ? ApiConstants.LINKEDIN_PERSONAL_PROFILE_CHANNEL_URL : ApiConstants.ADD_PERSONAL_PROFILE_CHANNEL_URL;

        // The file goes under the multipart field name "image_file". The error listener gets every
        // argument of this call plus the serialized body.
        Request request = new MultipartUploadRequest(
                apiMethod,
                "image_file",
                imageFile,
                plain,
                ChannelResponse.class,
                headers,
                new PersonalProfileSuccessListener(this, plain),
                new InstagramErrorListener(this, activity, isLinkedinAcessToken, addChannelRequest, imageFile, plain));
        // A Volley tag lets every queued request carrying it be cancelled together through
        // RequestQueue.cancelAll.
        request.setTag("Wk0");
        request.setShouldCache(false);
        // intValue unboxes the timeout constant explicitly; the schedule is otherwise the same as
        // elsewhere: one retry at double the timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS.intValue(),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity).addRequest(request);

        ChannelPostRepository.isRequestInFlight = true;
    }

    /**
     * Gated entry point that wraps an access token and a numeric channel type into a
     * ChannelRequest3 for getSocialChannelDetail. The type is sent as its decimal string, so 3
     * becomes "3".
     */
    public final void fetchSocialChannelByToken(final Activity activity, String accessToken, final int type) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }
        // A null or empty token is refused with -99 and every other error argument null, without
        // contacting the server.
        if ((accessToken == null || accessToken.isEmpty())) {
            if (this.listener != null) {
                this.listener.onSocialChannelDetailError(null, null, null, -99, null);
            }
            return;
        }

        ChannelRequest3 channelRequest = new ChannelRequest3();
        channelRequest.setChannelAccessToken(accessToken);
        channelRequest.setChannelType(String.valueOf(type));
        getSocialChannelDetail(activity, channelRequest);
    }

    /**
     * Asks the server for a channel's details. Context, application context and network failures
     * report -99 together. Login is tested with isLoggedIn alone, without the token and expiry
     * tests that fetchAllUserChannels adds.
     */
    public final void getSocialChannelDetail(final Activity activity, final ChannelRequest3 channelDetailRequest) {
        if (this.listener == null) {
            return;
        }
        if (!ActivityUtils.isContextAlive(activity) || activity.getApplicationContext() == null || !ActivityUtils.isNetworkAvailable()) {
            this.listener.onSocialChannelDetailError(null, null, null, -99, null);
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            this.listener.onSocialChannelDetailError(null, null, null, 404, null);
            return;
        }
        this.listener.onApiCallStarted(this.currentAction = ApiRequestType.GET_SOCIAL_CHANNEL_DETAIL);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);

        Request request = new ApiRequest2(
                ApiConstants.SOCIAL_CHANNEL_DETAIL_URL,
                Analytics3.getInstance().gson().toJson(channelDetailRequest),
                ChannelDetailResponse.class,
                headers,
                new ChannelDetailSuccessListener(this),
                new ApiErrorListener3(this, activity, channelDetailRequest));

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);

        // Raised only after queueing; this method does not check the flag, so callers that invoke
        // it directly bypass the gate.
        ChannelPostRepository.isRequestInFlight = true;

    }

    /**
     * Gated wrapper: while another request is running the listener is told so; otherwise the full
     * channel list is fetched.
     */
    public final void loadUserChannels(Activity activity) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
        } else {
            fetchAllUserChannels(activity);
        }
    }

    /**
     * Fetches the user's full channel list, sending the stored account cache id. It is the only
     * request in this class that allows Volley's response cache. The flag is raised only after the
     * context and session checks pass.
     */
    public final void fetchAllUserChannels(Activity activity) {
        if (this.listener == null) return;
        if (!ActivityUtils.isContextAlive(activity) || activity.getApplicationContext() == null) {
            this.listener.onGetAllUserChannelError(-99, this.defaultErrorMessage, null);
            return;
        }
        // A lapsed session redirects to login while the activity is alive and reports 404 with no
        // message.
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            this.listener.onGetAllUserChannelError(404, null, null);
            return;
        }
        ChannelPostRepository.isRequestInFlight = true;
        this.currentAction = ApiRequestType.GET_ALL_USER_CHANNEL;
        this.listener.onApiCallStarted(this.currentAction);
        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);
        AccountCacheBody cacheChannelRequest = new AccountCacheBody();
        // The cache id is read from the session's SharedPreferences and falls back to an empty
        // string when none is stored.
        cacheChannelRequest.setCacheId(((SharedPreferences) UserSession.getInstance().preferences).getString("postwizz_account_cache_id", ""));
        String reqJson = Analytics3.getInstance().gson().toJson(cacheChannelRequest, AccountCacheBody.class);
        String apiName = ApiConstants.ALL_USER_CHANNEL_URL;
        headers.toString();


        ApiRequest2 request = new ApiRequest2(apiName, reqJson, ChannelListResponse2.class, headers, new GetUserChannelsSuccessListener(this, activity), new GetUserChannelsErrorListener(this, activity));
        request.addParam("api_name", apiName);
        request.addParam("request_json", reqJson);
        // With caching on, Volley may answer from its disk cache, keyed by this request's
        // getCacheKey.
        request.setShouldCache(true);
        // When the remove-cache preference is true, the entry under this request's cache key is
        // invalidated with fullExpire set to true. Volley then treats it as expired and goes to
        // the network instead of serving the stored copy. The preference itself is left unchanged
        // here.
        if (((SharedPreferences) UserSession.getInstance().preferences).getBoolean("postwizz_is_remove_channel_list_cache", false)) {
            DateUtils2.getCache(activity).invalidate(request.getCacheKey(), true);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);
        ChannelPostRepository.isRequestInFlight = true;
    }

    /**
     * Updates the status of a batch of posts through UPDATE_INSTAGRAM_REMAINDER_POST_STATUS_URL.
     * The checks run in order: gate, input, session, network. Each error carries a count: 0 for
     * rejected input, and postIdList.size() for session and network failures.
     */
    public final void updateInstagramRemainderPosts(
            final ActivityContext context,
            ArrayList<String> postIdList,
            int postBelongTo) {

        Objects.toString(postIdList);
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }
        // Only the first id is checked for null or empty, and postBelongTo equal to 3 is refused
        // like bad input. postIdList must not be null, since size() is called on it.
        if (!ActivityUtils.isContextAlive(context) || context.getApplicationContext() == null || postIdList.size() == 0 || postIdList.get(0) == null || postIdList.get(0).isEmpty() || postBelongTo == 3) {
            if (this.listener != null) this.listener.onUpdateRemainderPostStatusError(-99, 0, this.imageErrorMessage);
            return;
        }
        // This path logs the user out through AccountManager instead of only redirecting to login.
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(context)) {
                AccountManager.getInstance().logout(context);
            }
            if (this.listener != null) {
                this.listener.onUpdateRemainderPostStatusError(404, postIdList.size(), this.imageErrorMessage);
                return;
            }
            return;
        }
        // The network is checked after the session, so an offline user whose session has lapsed is
        // logged out with 404 rather than told about the network.
        if (ActivityUtils.isNetworkAvailable()) {
            PostUpdateBody batchUpdatePostRequest = new PostUpdateBody();
            batchUpdatePostRequest.setPostId(postIdList);
            batchUpdatePostRequest.setPostBelongTo(String.valueOf(postBelongTo));
            // The flag is raised and the request queued only when a listener exists; without one
            // the method returns having sent nothing.
            if (this.listener != null) {
                ChannelPostRepository.isRequestInFlight = true;
                this.currentAction = ApiRequestType.UPDATE_INSTAGRAM_REMAINDER_POST_STATUS;
                this.listener.onApiCallStarted(this.currentAction);
                String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                Request request = new ApiRequest2(ApiConstants.UPDATE_INSTAGRAM_REMAINDER_POST_STATUS_URL,
                        Analytics3.getInstance().gson().toJson(batchUpdatePostRequest),
                        BaseResponse.class,
                        headers,
                        new ResponseSaveListener(this, postIdList),
                        new RemainderPostErrorListener(this, postIdList, context, postBelongTo));
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(
                        ApiConstants.REQUEST_TIMEOUT_MS,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(request);
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onUpdateRemainderPostStatusError(-99, postIdList.size(), this.defaultErrorMessage);
        }
    }

    /**
     * Builds a ChannelReconnectBody for channelItem and passes it to reconnectChannel. For channel
     * type "4", accessToken is a JSON document parsed into a TwitterAccount whose fields fill the
     * body. For any other type the raw token string is sent as channelAccessToken.
     */
    public final void prepareChannelReconnect(final Activity activity, final SocialChannel channelItem, String accessToken) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }
        // activity is null-checked directly rather than through isContextAlive. A null channel, or
        // one without a type, is refused with -99.
        if ((activity == null) ||
                (activity.getApplicationContext() == null) ||
                (channelItem == null) || (channelItem.getChannelType() == null)) {
            if (this.listener != null) {
                this.listener.onReconnectChannelError(-99, this.defaultErrorMessage);
            }
            return;
        }
        ChannelReconnectBody channelReconnectBody = new ChannelReconnectBody();
        channelReconnectBody.setChannelId(channelItem.getChannelId());
        if (channelItem.getChannelType().equalsIgnoreCase(String.valueOf(4))) {
            // The Gson instance is built once and kept for later reconnects;
            // serializeSpecialFloatingPointValues affects only writing NaN and infinities, not
            // this parse.
            if (this.gson == null) {
                this.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
            }
            // A null accessToken makes Gson return null, which falls through to the -99 branch
            // below.
            TwitterAccount twitterCallBackDTO = this.gson.fromJson(accessToken, TwitterAccount.class);
            // Both the OAuth token and its secret must be present and non-empty. The secret is
            // stored twice, as channelOwnerAccessToken and as channelAttribute3.
            if (twitterCallBackDTO != null
                    && twitterCallBackDTO.getOauthToken() != null
                    && !twitterCallBackDTO.getOauthToken().isEmpty()
                    && twitterCallBackDTO.getOauthTokenSecret() != null
                    && !twitterCallBackDTO.getOauthTokenSecret().isEmpty()) {
                twitterCallBackDTO.toString();
                channelReconnectBody.setChannelSocialDisplayName(twitterCallBackDTO.getUserName());
                channelReconnectBody.setChannelSocialAccessToken(twitterCallBackDTO.getOauthToken());
                channelReconnectBody.setChannelImage(twitterCallBackDTO.getProfileUrl());
                channelReconnectBody.setChannelOwnerAccessToken(twitterCallBackDTO.getOauthTokenSecret());
                // The record is marked active with account type "0" and channel type "4", the same
                // values addTwitterChannel uses.
                channelReconnectBody.setActiveStatus(1);
                channelReconnectBody.setAccountType(String.valueOf(0));
                channelReconnectBody.setChannelType(String.valueOf(4));
                channelReconnectBody.setChannelOwnerUsername(twitterCallBackDTO.getScreenName());
                channelReconnectBody.setChannelOwnerDisplayName(twitterCallBackDTO.getUserName());
                channelReconnectBody.setChannelAttribute1(this.channelAttribute1);
                channelReconnectBody.setChannelAttribute2(this.channelAttribute2);
                channelReconnectBody.setChannelAttribute3(twitterCallBackDTO.getOauthTokenSecret());
            } else if (this.listener != null) {
                this.listener.onReconnectChannelError(-99, this.defaultErrorMessage);
                return;
            } else {
                return;
            }
        } else {
            // Every other channel type carries the token unparsed.
            channelReconnectBody.setChannelAccessToken(accessToken);
        }
        reconnectChannel(activity, channelReconnectBody);
    }

    /**
     * Publishes an existing post by id. It does not consult isRequestInFlight but does raise it,
     * and it reports under CREATE_SCHEDULE_POST like the other post-creating calls.
     */
    public final void submitPostNow(Activity activityContext, String campaignId) {

        if (this.listener == null) return;

        // A dead context and a lapsed session both report postIdErrorMessage; only the network
        // failure uses defaultErrorMessage.
        if (!ActivityUtils.isContextAlive(activityContext) || activityContext.getApplicationContext() == null) {
            this.listener.onSubmitPostError(-99, this.postIdErrorMessage);
            return;
        }
        if (!ActivityUtils.isNetworkAvailable()) {
            this.listener.onSubmitPostError(-99, this.defaultErrorMessage);
            return;
        }
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activityContext)) {
                DateUtils2.redirectToLogin(activityContext);
            }

            this.listener.onSubmitPostError(404, this.postIdErrorMessage);
            return;
        }

        ChannelPostRepository.isRequestInFlight = true;

        this.listener.onApiCallStarted(currentAction = ApiRequestType.CREATE_SCHEDULE_POST);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authToken);

        // campaignId is passed unchanged as the request body string, not serialized through Gson.
        Request request =
                new ApiRequest2(
                        ApiConstants.SUBMIT_POST_URL,
                        campaignId,
                        BaseResponse.class,
                        headers,
                        new SubmitPostSuccessListener(this),
                        new SubmitPostErrorListener(this, activityContext, campaignId));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activityContext.getApplicationContext()).addRequest(request);
    }

    /**
     * Gated entry point for deleting a scheduled post. It validates the post, the session and the
     * network in that order, then hands a SchedulePostDeleteBody to deleteSchedulePost, which
     * closes the gate.
     */
    public final void removeScheduledPost(Activity activity, SocialPost post) {
        if (isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        } else if (!ActivityUtils.isContextAlive(activity) ||
                activity.getApplicationContext() == null ||
                post == null ||
                (post.getPostId() == null || post.getPostId().isEmpty()) ||
                post.getPostBelongTo() == null) {
            if (this.listener != null) {
                this.listener.onDeleteSchedulePostError(-99, this.postErrorMessage);
            }
            return;
        } else if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            if (this.listener != null) {
                this.listener.onDeleteSchedulePostError(404, this.postErrorMessage);
            }
            return;
        } else if (!ActivityUtils.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onDeleteSchedulePostError(-99, this.defaultErrorMessage);
            }
            return;
        } else {
            SchedulePostDeleteBody schedulePostDeleteBody = new SchedulePostDeleteBody();
            schedulePostDeleteBody.setPostId(post.getPostId());
            schedulePostDeleteBody.setPostBelongTo(post.getPostBelongTo());
            deleteSchedulePost(activity, schedulePostDeleteBody);
            return;
        }

    }

    /**
     * Sends the selected channels to addChannel as one batch tagged "channel_facebook", with
     * ownership transfer off. The checks run in order: gate; context and non-empty selection;
     * session; network. Each failure reports onAddChannelError with that tag.
     */
    public final void addFacebookChannels(Activity activity, ArrayList selectedFacebookChannels) {
        ArrayList selectedAdminChannels;
        if (isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        } else if (!ActivityUtils.isContextAlive(activity) || activity.getApplicationContext() == null || selectedFacebookChannels.size() == 0) {
            if (this.listener != null) {
                this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_facebook");
            }
            return;
        } else if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            if (this.listener != null) {
                this.listener.onAddChannelError(404, null, "channel_facebook");
            }
            return;
        } else if (!ActivityUtils.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_facebook");
            }
            return;
        } else {
            selectedFacebookChannels.size();

            // The ArrayList copy constructor makes a shallow copy, so later changes to the
            // caller's list do not alter the batch's list.
            selectedAdminChannels = new ArrayList<>(selectedFacebookChannels);

            ChannelBatch batchUserChannels = new ChannelBatch();
            // Ownership transfer is sent as 0.
            batchUserChannels.setIsTransferOwnership(0);
            batchUserChannels.setUserChannels(selectedAdminChannels);
            addChannel(activity, batchUserChannels, "channel_facebook");
            return;
        }
    }

    /**
     * Follows the same flow as addFacebookChannels but tags every report and the batch
     * "channel_linkedin".
     */
    public final void addLinkedinChannels(Activity activity, ArrayList selectedLinkedinChannel) {
        ArrayList selectedAdminChannels;
        if (isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        } else if (!ActivityUtils.isContextAlive(activity) || activity.getApplicationContext() == null || selectedLinkedinChannel.size() == 0) {
            if (this.listener != null) {
                this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_linkedin");
            }
            return;
        } else if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            if (this.listener != null) {
                this.listener.onAddChannelError(404, null, "channel_linkedin");
            }
            return;
        } else if (!ActivityUtils.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_linkedin");
            }
            return;
        } else {
            selectedLinkedinChannel.size();

            selectedAdminChannels = new ArrayList<>(selectedLinkedinChannel);

            ChannelBatch batchUserChannels = new ChannelBatch();
            batchUserChannels.setIsTransferOwnership(0);
            batchUserChannels.setUserChannels(selectedAdminChannels);
            addChannel(activity, batchUserChannels, "channel_linkedin");
            return;
        }
    }

    /**
     * Turns one OAuth result into a single-entry ChannelBatch of type "4" tagged
     * "channel_twitter". Apart from the gate, it checks only the context and the token pair; the
     * session and network are not checked before addChannel sends.
     */
    public final void addTwitterChannel(Activity activity, TwitterAccount twitterAccessToken) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }
        ChannelBatch batchUserChannels = new ChannelBatch();

        ArrayList<SocialChannel> selectedTwitterChannel = new ArrayList<>();


        SocialChannel item = new SocialChannel();
        // twitterAccessToken must not be null; a missing or empty token or secret is refused with
        // -99.
        if (!ActivityUtils.isContextAlive(activity) || activity.getApplicationContext() == null || twitterAccessToken.getOauthToken() == null || twitterAccessToken.getOauthToken().isEmpty() || twitterAccessToken.getOauthTokenSecret() == null || twitterAccessToken.getOauthTokenSecret().isEmpty()) {
            if (this.listener != null) {
                this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_twitter");
                return;
            }
            return;
        }

        twitterAccessToken.toString();

        // The account's user id fills both channelSocialId and channelOwnerId, and its user name
        // fills both display-name fields.
        item.setChannelSocialId(twitterAccessToken.getUserId());
        item.setChannelSocialDisplayName(twitterAccessToken.getUserName());
        item.setChannelSocialAccessToken(twitterAccessToken.getOauthToken());
        item.setChannelImage(twitterAccessToken.getProfileUrl());
        item.setChannelOwnerAccessToken(twitterAccessToken.getOauthTokenSecret());
        item.setActiveStatus(1);
        item.setAccountType(String.valueOf(0));
        item.setChannelType(String.valueOf(4));
        item.setChannelOwnerId(twitterAccessToken.getUserId());
        item.setChannelOwnerUsername(twitterAccessToken.getScreenName());
        item.setChannelOwnerDisplayName(twitterAccessToken.getUserName());
        item.setChannelAttribute1(this.channelAttribute1);
        item.setChannelAttribute2(this.channelAttribute2);
        item.setChannelAttribute3(twitterAccessToken.getOauthTokenSecret());
        selectedTwitterChannel.add(item);


        batchUserChannels.setUserChannels(selectedTwitterChannel);
        batchUserChannels.setIsTransferOwnership(0);
        addChannel(activity, batchUserChannels, "channel_twitter");

    }

    /**
     * Converts each ChannelRequest2 into a SocialChannel with setAllData and adds them all as one
     * "channel_instagram" batch. The session is checked before the list, so a logged-out user gets
     * 404 even for an empty list. No context or network check precedes addChannel.
     */
    public final void addInstagramChannels(Activity activity, ArrayList<ChannelRequest2> instaChannels) {
        if (ChannelPostRepository.isRequestInFlight) {
            if (this.listener != null) {
                this.listener.onRequestInProgress(currentAction);
            }
            return;
        }

        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
            if (ActivityUtils.isContextAlive(activity)) {
                DateUtils2.redirectToLogin(activity);
            }
            if (this.listener != null) {
                this.listener.onAddChannelError(404, null, "channel_instagram");
            }
            return;
        }

        if ((instaChannels != null) && (instaChannels.size() > 0)) {
            instaChannels.size();
            ChannelBatch batchUserChannels = new ChannelBatch();

            ArrayList<SocialChannel> selectedInstagramChannels = new ArrayList<>();
            // Converting Instagram Objects to Social Objects
            for (ChannelRequest2 item : instaChannels) {
                SocialChannel convertedItem = new SocialChannel();
                convertedItem.setAllData(item);
                selectedInstagramChannels.add(convertedItem);
            }
            batchUserChannels.setIsTransferOwnership(0);
            batchUserChannels.setUserChannels(selectedInstagramChannels);
            addChannel(activity, batchUserChannels, "channel_instagram");
            return;
        } else if (this.listener != null) {
            // A null or empty list, with a valid session, is refused with -99.
            this.listener.onAddChannelError(-99, this.defaultErrorMessage, "channel_instagram");
        }

    }

    /**
     * Builds a CreatePostBody from the editor fields and hands its JSON to createSchedulePost,
     * which runs the context, network and session checks and closes the gate.
     */
    public final void createPost(final ActivityContext context, String postMessage, final ArrayList<PostImage> uploadedImages,
                                 final boolean isInstaStory, ArrayList<Integer> channelIds, final String scheduleAt) {
        if (!ChannelPostRepository.isRequestInFlight) {
            CreatePostBody createPostRequest = new CreatePostBody();
            createPostRequest.setPostMessage(postMessage);
            // Applies the same image-id filter as createScheduledPostFromFields: null entries and
            // null or empty ids are dropped.
            if (uploadedImages != null && uploadedImages.size() > 0) {
                ArrayList<String> imageIdList = new ArrayList<>();
                for (final PostImage i : uploadedImages) {
                    if (i != null && i.imageId != null && !i.imageId.isEmpty()) {
                        imageIdList.add(String.valueOf(i.imageId));
                    }
                }
                createPostRequest.setImageIds(imageIdList);
            }
            createPostRequest.setIsInstagramStory(isInstaStory ? 1 : 0);
            createPostRequest.setChannelIds(channelIds);
            // Without a schedule time the post is published right away
            if (scheduleAt != null && !scheduleAt.isEmpty()) {
                // The schedule time is set on the body only in this branch, so a publish-now body
                // carries none.
                createPostRequest.setScheduleAt(scheduleAt);
                createSchedulePost(context, false, Analytics3.getInstance().gson().toJson(createPostRequest));
            } else {
                createSchedulePost(context, true, Analytics3.getInstance().gson().toJson(createPostRequest));
            }
        } else if (this.listener != null) {
            this.listener.onRequestInProgress(this.currentAction);
        }
    }

    /**
     * Loads one post by id. A dead context or a null or empty postId reports -99 with
     * emptyChannelMessage. A lapsed session reports 404 with the same message, and no network
     * reports -99 with defaultErrorMessage.
     */
    public final void getPostDetails(Activity activity, String postId) {
        if (this.listener == null) return;

        if (ChannelPostRepository.isRequestInFlight) {
            this.listener.onRequestInProgress(currentAction);
            return;
        }
        if (ActivityUtils.isContextAlive(activity) && activity.getApplicationContext() != null && postId != null && !postId.isEmpty()) {
            if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
                if (ActivityUtils.isContextAlive(activity)) {
                    DateUtils2.redirectToLogin(activity);
                }
                if (this.listener != null) {
                    this.listener.onGetPostDetailsError(404, this.emptyChannelMessage, null);
                }
                return;
            }
            if (!ActivityUtils.isNetworkAvailable()) {
                if (this.listener != null) {
                    this.listener.onGetPostDetailsError(-99, this.defaultErrorMessage, null);
                }
                return;
            }
            PostDetailsBody postDetailsRequest = new PostDetailsBody();
            postDetailsRequest.setPostId(postId);
            ChannelPostRepository.isRequestInFlight = true;
            this.listener.onApiCallStarted(currentAction = ApiRequestType.GET_POST_DETAILS);

            String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", authToken);

            Request request = new ApiRequest2(ApiConstants.POST_DETAILS_URL,
                    Analytics3.getInstance().gson().toJson(postDetailsRequest),
                    PostDetailsResponse.class,
                    headers,
                    new PostDetailsSuccessListener(this),
                    new PostDetailsErrorListener(this, activity, postId));
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiConstants.REQUEST_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(activity.getApplicationContext()).addRequest(request);
        } else if (this.listener != null) {
            this.listener.onGetPostDetailsError(-99, this.emptyChannelMessage, null);
        }
    }

    /**
     * Sends an already serialized post body to POST_NOW_URL or SCHEDULE_POST_URL, chosen by
     * isPostNow, which is also handed to both listeners. It checks the context, then the network,
     * then the session, and raises the gate only once all three pass.
     */
    public final void createSchedulePost(ActivityContext context, boolean isPostNow, String requestJson) {
        if (this.listener == null) return;

        if (ActivityUtils.isContextAlive(context) && context.getApplicationContext() != null) {
            if (!ActivityUtils.isNetworkAvailable()) {
                this.listener.onSchedulePostError(-99, this.defaultErrorMessage, null);
                return;
            }
            if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
                if (ActivityUtils.isContextAlive(context)) {
                    AccountManager.getInstance().logout(context);
                }
                this.listener.onSchedulePostError(404, this.scheduleErrorMessage, null);
                return;
            }
            ChannelPostRepository.isRequestInFlight = true;
            this.listener.onApiCallStarted(currentAction = ApiRequestType.CREATE_SCHEDULE_POST);

            String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", authToken);

            Request request = new ApiRequest2(
                    isPostNow ? ApiConstants.POST_NOW_URL : ApiConstants.SCHEDULE_POST_URL,
                    requestJson,
                    SchedulePostResponse.class,
                    headers,
                    new SchedulePostSuccessListener(this, isPostNow),
                    new SchedulePostErrorListener(this, context, isPostNow, requestJson));
            request.setShouldCache(false);
            // Publishing right away gets its own timeout and is never retried
            request.setRetryPolicy(new DefaultRetryPolicy(
                    (isPostNow ? ApiConstants.POST_NOW_TIMEOUT_MS : ApiConstants.REQUEST_TIMEOUT_MS).intValue(),
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            TaggedHolder2.getInstance(context.getApplicationContext()).addRequest(request);
        } else {
            this.listener.onSchedulePostError(-99, this.scheduleErrorMessage, null);
        }
    }

    /**
     * Low-level send for a schedule update, with no validation and no change to the gate;
     * updateScheduledPostFromFields runs the checks and raises isRequestInFlight before calling
     * it.
     */
    public final void updateSchedulePostRequest(ActivityContext activityContext, ScheduleUpdateBody updateSchedulePostRequest) {
        if (this.listener == null) return;

        this.listener.onApiCallStarted(currentAction = ApiRequestType.UPDATE_SCHEDULE_POST);

        String authToken = "Bearer " + UserSession.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authToken);

        Request request = new ApiRequest2(
                ApiConstants.UPDATE_SCHEDULE_POST_URL,
                Analytics3.getInstance().gson().toJson(updateSchedulePostRequest),
                SchedulePostResponse.class,
                headers,
                new UpdateSchedulePostSuccessListener(this),
                new UpdateSchedulePostErrorListener(this, activityContext, updateSchedulePostRequest));

        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                ApiConstants.REQUEST_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        TaggedHolder2.getInstance(activityContext.getApplicationContext()).addRequest(request);
    }

    /**
     * Edits a scheduled post using the same check order and image-id filter as
     * createScheduledPostFromFields, adding the schedule time, schedule post id and postBelongTo.
     * Errors go through onUpdateSchedulePostError, so a listener must be set.
     */
    public final void updateScheduledPostFromFields(final ActivityContext context, String postMessage, final ArrayList<PostImage> uploadedImages,
                                                    final boolean isInstaStory, ArrayList<Integer> channelIds, final String schedulePostId,
                                                    final String scheduleAt, final String postBelongTo) {
        if (!ChannelPostRepository.isRequestInFlight) {
            if (!ActivityUtils.isContextAlive(context) || context.getApplicationContext() == null) {
                this.listener.onUpdateSchedulePostError(-99, this.imageErrorMessage, null);
                return;
            }
            if (!ActivityUtils.isNetworkAvailable()) {
                this.listener.onUpdateSchedulePostError(-99, this.defaultErrorMessage, null);
                return;
            }
            if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUserSignInToken() == null || DateUtils2.isSessionExpired()) {
                if (ActivityUtils.isContextAlive(context)) {
                    AccountManager.getInstance().logout(context);
                }
                this.listener.onUpdateSchedulePostError(404, this.imageErrorMessage, null);
                return;
            }

            // Raised here because updateSchedulePostRequest does not touch the flag.
            ChannelPostRepository.isRequestInFlight = true;
            ScheduleUpdateBody updatePostRequest = new ScheduleUpdateBody();
            updatePostRequest.setPostMessage(postMessage);
            if (uploadedImages != null && uploadedImages.size() > 0) {
                ArrayList<String> imageIdList = new ArrayList<>();
                for (final PostImage i : uploadedImages) {
                    if (i != null && i.imageId != null && !i.imageId.isEmpty()) {
                        imageIdList.add(String.valueOf(i.imageId));
                    }
                }
                updatePostRequest.setImageIds(imageIdList);
            }
            updatePostRequest.setIsInstagramStory(isInstaStory ? 1 : 0);
            updatePostRequest.setChannelIds(channelIds);
            updatePostRequest.setScheduleAt(scheduleAt);
            updatePostRequest.setSchedulePostId(schedulePostId);
            updatePostRequest.setPostBelongTo(postBelongTo);

            updateSchedulePostRequest(context, updatePostRequest);
        } else if (this.listener != null) {
            this.listener.onRequestInProgress(this.currentAction);
        }
    }


    /** Channel type of one entry of a ChannelBatch (SocialChannel or ChannelsRequestModel). */
    private static String channelTypeOf(Object channel) {
        // Any other entry type, or null, yields null, which addChannelsByType treats as having no
        // campaign tag.
        if (channel instanceof SocialChannel) {
            return ((SocialChannel) channel).getChannelType();
        }
        if (channel instanceof ChannelsRequestModel) {
            return ((ChannelsRequestModel) channel).getChannelType();
        }
        return null;
    }
}
