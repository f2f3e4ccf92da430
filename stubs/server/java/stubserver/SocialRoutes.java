package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account and social-posting endpoints of the stand-in server: social sign-in and sign-out,
 * the user's social channels (added, listed back, removed) and posts (created, posted now or
 * scheduled, updated, listed, deleted). Everything is kept in memory per signed-in user, in the
 * shapes of the app's request and response classes (ChannelBatch, AccountCacheBody,
 * ChannelListResponse2, CreatePostBody, ScheduleUpdateBody, SchedulePostDeleteBody,
 * PostDetailsBody, CachePageInfo, SchedulePostResponse, PostListResponse, PostDetailsResponse).
 */
final class SocialRoutes {
    /** SocialPost.post_status values (the post list reads 0 and 4 as waiting, 2 as published, 3 as failed). */
    static final int STATUS_SCHEDULED = 0;
    static final int STATUS_PUBLISHED = 2;
    static final int STATUS_FAILED = 3;
    /** SocialChannel.active_status of a channel to connect again (its token was turned down). */
    static final int CHANNEL_RECONNECT = 2;
    /** SocialPost.post_belong_to: 1 scheduled, 2 published (CachePageInfo 3 = all). */
    static final int BELONG_SCHEDULED = 1;
    static final int BELONG_PUBLISHED = 2;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer s;
    private final List<Map<String, Object>> channels = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();

    private SocialRoutes(StubServer s) {
        this.s = s;
    }

    static void register(StubServer s) {
        SocialRoutes r = new SocialRoutes(s);
        // ---- accounts ----
        s.route("/api/social-sign-in", r::signIn);
        s.route("/api/sign-out", c -> {
            String t = c.token();
            if (t != null) {
                s.sessions.remove(t);
            }
            return null;
        });
        s.route("/api/do-social-sign-in", r::accountSignIn);
        s.route("/api/send-otp", c -> r.signedIn(c, r::sendOtp));
        s.route("/api/verify-otp", c -> r.signedIn(c, r::verifyOtp));
        s.route("/api/update-email", c -> r.signedIn(c, r::updateEmail));
        s.route("/api/delete-user", c -> r.signedIn(c, r::deleteUser));
        s.route("/api/register-device", c -> {
            if (c.token() == null || !s.sessions.containsKey(c.token())) {
                return new StubServer.Reply(401, "Please sign in again", null);
            }
            String udid = c.str("device_udid", "");
            if (udid.isEmpty()) {
                return new StubServer.Reply(201, "device_udid is required", null);
            }
            synchronized (r) {
                boolean known = r.devices.containsKey(udid);
                r.devices.put(udid, c.body);
                return new StubServer.Reply(200, known ? "Device updated" : "Device registered", null);
            }
        });
        // ---- channels ----
        s.route("/api/add-channel", c -> r.signedIn(c, r::addChannels));
        s.route("/api/add-personal-profile-channel", c -> r.signedIn(c, r::addProfileChannel));
        s.route("/api/all-user-channel", c -> r.signedIn(c, r::listChannels));
        s.route("/api/delete-channel", c -> r.signedIn(c, r::deleteChannel));
        s.route("/api/reconnect-channel", c -> r.signedIn(c, r::reconnectChannel));
        s.route("/api/social-channel-detail", c -> r.signedIn(c, r::channelDetail));
        // ---- posts ----
        s.route("/api/create-post", c -> r.signedIn(c, u -> r.createPosts(c, u, false)));
        s.route("/api/schedule-post", c -> r.signedIn(c, u -> r.createPosts(c, u, false)));
        s.route("/api/post-now", c -> r.signedIn(c, u -> r.createPosts(c, u, true)));
        s.route("/api/update-schedule-post", c -> r.signedIn(c, u -> r.updatePost(c, u)));
        s.route("/api/delete-schedule-post", c -> r.signedIn(c, u -> r.deletePost(c, u)));
        s.route("/api/post-details", c -> r.signedIn(c, u -> r.postDetails(c, u)));
        s.route("/api/post-list", c -> r.signedIn(c, u -> r.listPosts(c, u)));
        s.route("/api/update-instagram-remainder-post-status", c -> r.signedIn(c, r::markPosted));
        s.route("/api/submit-post", c -> r.signedIn(c, r::submitPost));
    }

    /** Runs the route for the signed-in user of the request's token; guests and unknown tokens get 401. */
    private Object signedIn(StubServer.Call c, java.util.function.Function<String, Object> route) {
        String t = c.token();
        String user = t == null ? null : s.sessions.get(t);
        if (user == null || user.equals("guest")) {
            return new StubServer.Reply(401, "Please sign in again", null);
        }
        synchronized (this) {
            return route.apply(user);
        }
    }

    private Object signedIn(StubServer.Call c, java.util.function.BiFunction<StubServer.Call, String, Object> route) {
        return signedIn(c, u -> route.apply(c, u));
    }

    /** The user is the e-mail found in user_details (any depth; ObSocialLoginResponse's email_id), else the account's id. */
    private Object signIn(StubServer.Call c) {
        Object details = c.body.get("user_details");
        String email = find(details, "email_id");
        if (email == null || email.isEmpty()) {
            email = find(details, "email");
        }
        if (email == null || email.isEmpty()) {
            String id = find(details, "user_id") != null ? find(details, "user_id") : find(details, "account_id") != null ? find(details, "account_id") : find(details, "id");
            if (id == null || id.isEmpty()) {
                return new StubServer.Reply(201, "No account details were sent", null);
            }
            email = "user" + id + "@local";
        }
        String token = s.newSession();
        s.sessions.put(token, email);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        d.put("email", email);
        d.put("email_type", 1);
        return d;
    }

    /**
     * AccountManager's sign-in: account_id / email_id of the provider -> a session token (LoginResponse).
     * An account without an e-mail gets 433 with the account as ObSocialLoginResponse JSON in the
     * message: the app asks for an e-mail (EmailAddFragment) and signs in again with it.
     */
    private Object accountSignIn(StubServer.Call c) {
        String user = c.str("email_id", "");
        if (user.isEmpty()) {
            String id = c.str("account_id", "");
            if (id.isEmpty()) {
                return new StubServer.Reply(201, "No account details were sent", null);
            }
            String[] keys = {"", "ob_social_sign_in_google", "ob_social_sign_in_facebook", "ob_social_sign_in_twitter"};
            int type = c.num("login_type", 0);
            if (type >= 1 && type <= 3) {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put(type == 1 ? "account_id" : "user_id", id);
                account.put("user_name", c.str("user_name", ""));
                account.put("email_id", "");
                account.put("profile_url", c.str("profile_url", ""));
                Map<String, Object> login = new LinkedHashMap<>();
                login.put(keys[type], account);
                login.put("sign_in_type", type);
                return new StubServer.Reply(433, Json.write(login), null);
            }
            user = "user" + id + "@local";
        }
        String token = s.newSession();
        s.sessions.put(token, user);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("session_token", token);
        return d;
    }

    /** A six-digit code for the user's e-mail; the stand-in sends no mail: it is kept in StubServer.otps. */
    private Object sendOtp(StubServer.Call c, String user) {
        String otp = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        s.otps.put(user, otp);
        return new StubServer.Reply(200, "OTP sent to " + user, null);
    }

    private Object verifyOtp(StubServer.Call c, String user) {
        String otp = c.str("otp", "");
        if (otp.isEmpty() || !otp.equals(s.otps.get(user))) {
            return new StubServer.Reply(201, "The OTP is not valid", null);
        }
        s.otps.remove(user);
        return new StubServer.Reply(200, "E-mail verified", null);
    }

    /** Moves the user's sessions, channels and posts to the new e-mail and issues an OTP for it (StubServer.otps). */
    private Object updateEmail(StubServer.Call c, String user) {
        String email = c.str("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new StubServer.Reply(201, "Enter a valid e-mail", null);
        }
        s.sessions.replaceAll((t, u) -> u.equals(user) ? email : u);
        sendOtp(c, email);
        for (Map<String, Object> ch : channels) {
            ch.replace("owner", user, email);
        }
        for (Map<String, Object> p : posts) {
            p.replace("owner", user, email);
        }
        return new StubServer.Reply(200, "E-mail updated", null);
    }

    /** Removes the user's channels, posts and sessions. */
    private Object deleteUser(StubServer.Call c, String user) {
        channels.removeIf(ch -> ch.get("owner").equals(user));
        posts.removeIf(p -> p.get("owner").equals(user));
        s.sessions.values().removeIf(u -> u.equals(user));
        return new StubServer.Reply(200, "Account deleted", null);
    }

    private static String find(Object node, String key) {
        if (node instanceof Map) {
            Map<?, ?> m = (Map<?, ?>) node;
            Object v = m.get(key);
            if (v != null && !(v instanceof Map) && !(v instanceof List)) {
                return String.valueOf(v);
            }
            for (Object child : m.values()) {
                String found = find(child, key);
                if (found != null) {
                    return found;
                }
            }
        } else if (node instanceof List) {
            for (Object child : (List<?>) node) {
                String found = find(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final String[] CHANNEL_KEYS = {"channel_social_id", "channel_social_display_name",
        "channel_social_access_token", "channel_owner_id", "channel_owner_display_name", "channel_owner_username",
        "channel_owner_access_token", "channel_image", "account_type", "channel_type", "active_status"};

    /** ChannelBatch: each of user_channels is kept unless the user has it already (same social id and type). */
    private Object addChannels(StubServer.Call c, String user) {
        Object list = c.body.get("user_channels");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            return new StubServer.Reply(201, "No channel was sent", null);
        }
        int added = 0;
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) {
                continue;
            }
            Map<?, ?> in = (Map<?, ?>) o;
            boolean known = false;
            for (Map<String, Object> ch : channels) {
                if (ch.get("owner").equals(user) && String.valueOf(ch.get("channel_social_id")).equals(String.valueOf(in.get("channel_social_id")))
                        && String.valueOf(ch.get("channel_type")).equals(String.valueOf(in.get("channel_type")))) {
                    known = true;
                }
            }
            if (known) {
                continue;
            }
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("owner", user);
            ch.put("channel_id", s.nextId());
            for (String k : CHANNEL_KEYS) {
                if (in.containsKey(k)) {
                    ch.put(k, in.get(k));
                }
            }
            ch.putIfAbsent("active_status", 1);
            ch.put("time", LocalDateTime.now().format(TIME));
            channels.add(ch);
            added++;
        }
        return new StubServer.Reply(200, added + " channel(s) added", null);
    }

    /**
     * ChannelRequest (multipart, with an optional picture in image_file): a personal profile added
     * by its user name, of the request's channel type; the user's channel of channel_id, or of that
     * name and type, gets the name and picture instead (is_delete_profile 1 drops the picture). Each
     * picture is kept under a new address, so a changed picture is not taken for the cached one.
     * ChannelResponse: the channel.
     */
    private Object addProfileChannel(StubServer.Call c, String user) {
        String name = c.str("channel_social_display_name", "").trim();
        Object type = c.body.get("channel_type");
        if (name.isEmpty() || type == null) {
            return new StubServer.Reply(201, "channel_social_display_name and channel_type are required", null);
        }
        Map<String, Object> ch = channel(user, c.str("channel_id", ""));
        for (Map<String, Object> known : channels) {
            if (ch == null && known.get("owner").equals(user) && name.equals(known.get("channel_social_id"))
                    && String.valueOf(type).equals(String.valueOf(known.get("channel_type")))) {
                ch = known;
            }
        }
        boolean added = ch == null;
        if (added) {
            ch = new LinkedHashMap<>();
            ch.put("owner", user);
            ch.put("channel_id", s.nextId());
            ch.put("channel_social_id", name);
            ch.put("channel_type", type);
            ch.put("account_type", 1);
            ch.put("active_status", 1);
            ch.put("time", LocalDateTime.now().format(TIME));
            channels.add(ch);
        }
        ch.put("channel_social_display_name", name);
        ch.put("channel_owner_display_name", name);
        ch.put("channel_owner_username", name);
        byte[] image = c.files.get("image_file");
        if (image != null && image.length > 0) {
            ch.put("channel_image", c.base() + s.keep("profile_" + s.nextId() + ".jpg", image));
        } else if (c.num("is_delete_profile", 0) == 1) {
            ch.remove("channel_image");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("channel_social_display_name", name);
        info.put("channel_social_id", ch.get("channel_social_id"));
        info.put("channel_type", type);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("channel", List.of(info));
        return new StubServer.Reply(200, added ? "Profile " + name + " added" : "Profile " + name + " updated", d);
    }

    /** AccountCacheBody: the user's channels and a cache id that changes whenever they change. */
    private Object listChannels(StubServer.Call c, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (Map<String, Object> ch : channels) {
            if (ch.get("owner").equals(user)) {
                Map<String, Object> copy = new LinkedHashMap<>(ch);
                copy.remove("owner");
                out.add(copy);
                ids.append(ch.get("channel_id")).append(',');
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("channel_list", out);
        d.put("cache_id", Integer.toHexString(ids.toString().hashCode()));
        return d;
    }

    /** ChannelRequest: removes the user's channel of that id, and its scheduled posts. */
    private Object deleteChannel(StubServer.Call c, String user) {
        String id = c.str("channel_id", "");
        boolean removed = channels.removeIf(ch -> ch.get("owner").equals(user) && String.valueOf(ch.get("channel_id")).equals(id));
        if (!removed) {
            return new StubServer.Reply(201, "Channel " + id + " not found", null);
        }
        posts.removeIf(p -> p.get("owner").equals(user) && String.valueOf(p.get("channel_id")).equals(id)
                && Integer.valueOf(STATUS_SCHEDULED).equals(p.get("status")));
        return new StubServer.Reply(200, "Channel removed", null);
    }

    /**
     * ChannelRequest3: the accounts behind a social network's access token. The stand-in has no
     * social network: the token stands for one profile (its id made from the token), and a
     * Facebook token for one page as well, each marked is_already_added when the user has added it.
     */
    private Object channelDetail(StubServer.Call c, String user) {
        String token = c.str("channel_access_token", "");
        if (token.isEmpty()) {
            return new StubServer.Reply(201, "channel_access_token is required", null);
        }
        String id = "p" + Integer.toHexString(token.hashCode());
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("channel_social_id", id);
        profile.put("channel_social_display_name", "Profile " + id);
        profile.put("channel_social_access_token", token);
        profile.put("channel_owner_id", id);
        profile.put("channel_owner_display_name", "Profile " + id);
        profile.put("channel_owner_username", id);
        profile.put("channel_owner_access_token", token);
        profile.put("channel_type", c.num("channel_type", 0));
        profile.put("account_type", 1);
        profile.put("active_status", 1);
        boolean added = false;
        for (Map<String, Object> ch : channels) {
            if (ch.get("owner").equals(user) && id.equals(String.valueOf(ch.get("channel_social_id")))) {
                added = true;
            }
        }
        profile.put("is_already_added", added);
        // A Facebook token (channel_type 1) also stands for one page its account manages.
        List<Map<String, Object>> pages = new ArrayList<>();
        if (c.num("channel_type", 0) == 1) {
            Map<String, Object> page = new LinkedHashMap<>(profile);
            String pageId = "fbpage" + Integer.toHexString(token.hashCode());
            page.put("channel_social_id", pageId);
            page.put("channel_social_display_name", "Page " + pageId);
            page.put("is_already_added", channels.stream().anyMatch(ch -> ch.get("owner").equals(user) && pageId.equals(String.valueOf(ch.get("channel_social_id")))));
            pages.add(page);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("pages", pages);
        d.put("groups", new ArrayList<>());
        d.put("instagram", new ArrayList<>());
        d.put("profile", profile);
        return d;
    }

    /** ChannelReconnectBody: fresh tokens and details for the user's channel, which is active again. */
    private Object reconnectChannel(StubServer.Call c, String user) {
        Map<String, Object> ch = channel(user, c.str("channel_id", ""));
        if (ch == null) {
            return new StubServer.Reply(201, "Channel " + c.str("channel_id", "") + " not found", null);
        }
        for (String k : CHANNEL_KEYS) {
            if (c.body.containsKey(k) && !k.equals("channel_social_id")) {
                ch.put(k, c.body.get(k));
            }
        }
        ch.put("active_status", 1);
        return new StubServer.Reply(200, "Channel reconnected", null);
    }

    /** PostUpdateBody: the Instagram reminder posts of post_id were posted by hand: they become published. */
    private Object markPosted(StubServer.Call c, String user) {
        Object ids = c.body.get("post_id");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) {
            return new StubServer.Reply(201, "post_id is required", null);
        }
        int n = 0;
        for (Map<String, Object> p : posts) {
            if (p.get("owner").equals(user) && (((List<?>) ids).contains(String.valueOf(p.get("id")))
                    || ((List<?>) ids).contains(String.valueOf(p.get("post_id"))))) {
                p.put("status", STATUS_PUBLISHED);
                p.put("post_belong_to", String.valueOf(BELONG_PUBLISHED));
                n++;
            }
        }
        return n == 0 ? new StubServer.Reply(201, "No such post", null) : new StubServer.Reply(200, n + " post(s) updated", null);
    }

    /** PostRequest: a scheduled or failed post is posted now (published, with its post_url, or failed again). */
    private Object submitPost(StubServer.Call c, String user) {
        String id = c.str("post_id", "");
        int n = 0;
        int failed = 0;
        for (Map<String, Object> p : posts) {
            if (p.get("owner").equals(user) && (String.valueOf(p.get("id")).equals(id) || String.valueOf(p.get("post_id")).equals(id))) {
                p.put("post_belong_to", String.valueOf(BELONG_PUBLISHED));
                p.put("post_datetime", LocalDateTime.now().format(TIME));
                if (!publish(p, channel(user, String.valueOf(p.get("channel_id"))), c.base())) {
                    failed++;
                }
                n++;
            }
        }
        if (n == 0) {
            return new StubServer.Reply(201, "Post " + id + " not found", null);
        }
        return failed > 0 ? new StubServer.Reply(201, FAILED_MESSAGE, null) : new StubServer.Reply(200, "Posted", null);
    }

    static final String FAILED_MESSAGE = "The channel's access was turned down by the network: connect the channel again, then retry";

    /**
     * Publishes the post on its channel: published with its post_url, unless the network has
     * revoked the channel's token; then the post fails and the channel is to be connected again.
     */
    private boolean publish(Map<String, Object> p, Map<String, Object> ch, String base) {
        if (ch != null && s.revokedTokens.contains(String.valueOf(ch.get("channel_social_access_token")))) {
            ch.put("active_status", CHANNEL_RECONNECT);
            p.put("status", STATUS_FAILED);
            p.put("is_error_occure", 1);
            p.put("postwizz_display_message", FAILED_MESSAGE);
            p.remove("post_url");
            return false;
        }
        p.put("status", STATUS_PUBLISHED);
        p.put("is_error_occure", 0);
        p.remove("postwizz_display_message");
        p.put("post_url", base + "/posts/" + p.get("id"));
        return true;
    }

    /** CreatePostBody: one post per channel; now = published at once (or failed, see publish), else scheduled at schedule_at. */
    private Object createPosts(StubServer.Call c, String user, boolean now) {
        Object ids = c.body.get("channel_ids");
        String message = c.str("post_message", "");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) {
            return new StubServer.Reply(201, "Select a channel to post to", null);
        }
        String at = c.str("schedule_at", "");
        if (!now && at.isEmpty()) {
            return new StubServer.Reply(201, "Choose when to post", null);
        }
        List<Map<String, Object>> made = new ArrayList<>();
        int failed = 0;
        String postId = String.valueOf(s.nextId());
        for (Object id : (List<?>) ids) {
            Map<String, Object> ch = channel(user, String.valueOf(num(id)));
            if (ch == null) {
                return new StubServer.Reply(201, "Channel " + num(id) + " not found", null);
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("owner", user);
            p.put("id", s.nextId());
            p.put("post_id", postId);
            p.put("post_belong_to", String.valueOf(now ? BELONG_PUBLISHED : BELONG_SCHEDULED));
            p.put("channel_id", String.valueOf(ch.get("channel_id")));
            p.put("post_type", num(c.body.get("is_instagram_story")) == 1 ? 2 : 1);
            p.put("message", message);
            p.put("status", STATUS_SCHEDULED);
            p.put("post_datetime", now ? LocalDateTime.now().format(TIME) : at);
            p.put("channel_social_display_name", ch.get("channel_social_display_name"));
            p.put("channel_type", ch.get("channel_type"));
            p.put("channel_image", ch.get("channel_image"));
            p.put("images", images(c.body.get("image_ids"), c.base()));
            p.put("is_error_occure", 0);
            if (now && !publish(p, ch, c.base())) {
                failed++;
            }
            posts.add(p);
            made.add(view(p));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("post_list", made);
        return new StubServer.Reply(200, !now ? "Scheduled" : failed > 0 ? FAILED_MESSAGE : "Posted", d);
    }

    /** ScheduleUpdateBody: new message, images, time or channels for the scheduled post. */
    private Object updatePost(StubServer.Call c, String user) {
        String id = c.str("schedule_post_id", "");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            if (p.get("owner").equals(user) && (String.valueOf(p.get("id")).equals(id) || String.valueOf(p.get("post_id")).equals(id))) {
                mine.add(p);
            }
        }
        if (mine.isEmpty()) {
            return new StubServer.Reply(201, "Post " + id + " not found", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : mine) {
            if (c.body.containsKey("message")) {
                p.put("message", c.str("message", ""));
            }
            if (c.body.containsKey("schedule_at")) {
                p.put("post_datetime", c.str("schedule_at", ""));
            }
            if (c.body.get("image_ids") instanceof List) {
                p.put("images", images(c.body.get("image_ids"), c.base()));
            }
            out.add(view(p));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("post_list", out);
        return new StubServer.Reply(200, "Post updated", d);
    }

    /** SchedulePostDeleteBody: removes the post (by its id or its post_id). */
    private Object deletePost(StubServer.Call c, String user) {
        String id = c.str("post_id", "");
        boolean removed = false;
        for (Iterator<Map<String, Object>> it = posts.iterator(); it.hasNext(); ) {
            Map<String, Object> p = it.next();
            if (p.get("owner").equals(user) && (String.valueOf(p.get("id")).equals(id) || String.valueOf(p.get("post_id")).equals(id))) {
                it.remove();
                removed = true;
            }
        }
        return removed ? new StubServer.Reply(200, "Post deleted", null) : new StubServer.Reply(201, "Post " + id + " not found", null);
    }

    /** PostDetailsBody: one post. */
    private Object postDetails(StubServer.Call c, String user) {
        String id = c.str("post_id", "");
        for (Map<String, Object> p : posts) {
            if (p.get("owner").equals(user) && (String.valueOf(p.get("id")).equals(id) || String.valueOf(p.get("post_id")).equals(id))) {
                return view(p);
            }
        }
        return new StubServer.Reply(201, "Post " + id + " not found", null);
    }

    /** CachePageInfo: the user's posts of post_belong_to (3 = all), newest first, paged. */
    private Object listPosts(StubServer.Call c, String user) {
        int belong = c.num("post_belong_to", 3);
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Map<String, Object> p = posts.get(i);
            if (p.get("owner").equals(user) && (belong == 3 || String.valueOf(belong).equals(p.get("post_belong_to")))) {
                all.add(view(p));
            }
        }
        int page = c.num("page", 1);
        int count = c.num("item_count", 20);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("post_list", Routes.page(all, page, count));
        d.put("total_record", all.size());
        d.put("is_next_page", Routes.hasNext(all, page, count));
        return d;
    }

    private Map<String, Object> channel(String user, String id) {
        for (Map<String, Object> ch : channels) {
            if (ch.get("owner").equals(user) && String.valueOf(ch.get("channel_id")).equals(id)) {
                return ch;
            }
        }
        return null;
    }

    /** PostImage entries of the uploaded images (the upload route keeps them as upload_<id>.jpg). */
    private static List<Map<String, Object>> images(Object ids, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("image_id", String.valueOf(id));
                img.put("original_img", base + "/uploads/upload_" + id + ".jpg");
                img.put("webp_img", base + "/uploads/upload_" + id + ".jpg");
                out.add(img);
            }
        }
        return out;
    }

    private static Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> copy = new LinkedHashMap<>(p);
        copy.remove("owner");
        return copy;
    }

    private static int num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
