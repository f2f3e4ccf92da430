package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The endpoints of the stand-in server, one register call per group. Paths are the app's own
 * addresses (unnamed.AppConstants3, AppConstants, ApiConstants): {@code /api/public/api/<name>}
 * for the calls the app names that way, {@code /api/<name>} for the rest. Lists come from
 * data/catalog.json and are filtered and paged by the request's own fields (page is 1-based,
 * item_count is the page size).
 */
final class Routes {
    static final String API = "/api/public/api/";

    private Routes() {
    }

    static void register(StubServer s) {
        SocialRoutes.register(s);
        LinkedInRoutes.register(s);
        TwitterRoutes.register(s);
        FontRoutes.register(s);
        SurveyRoutes.register(s);
        Path catalogFile = s.data().resolve("catalog.json");
        Map<String, Object> catalog = Files.isRegularFile(catalogFile) ? load(catalogFile) : new LinkedHashMap<>();
        // Each template's own pages (files/json/<json_id>.json, the editor's pages), which its card lists.
        for (Map<String, Object> t : list(catalog, "templates")) {
            Path pages = s.data().resolve("files").resolve("json").resolve(num(t, "json_id") + ".json");
            t.put("pages", Files.isRegularFile(pages) ? load(pages) : new LinkedHashMap<>());
        }

        // ---- guest login: a fresh session token for the app's later calls (LoginResponse) ----
        Function<StubServer.Call, Object> guestLogin = c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("session_token", s.newSession());
            return d;
        };
        s.route(API + "doLoginForGuest", guestLogin);

        // ---- home: category list (CategoryState -> CategoryResponse) ----
        s.route("/api/category-list", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            // The home screen sends {}: its list is the template categories (sub category 1).
            int sub = c.num("sub_category_id", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> cat : list(catalog, "categories")) {
                if (num(cat, "sub_category_id") == sub) {
                    out.add(pick(cat, "catalog_id", "name", "is_featured"));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total_record", out.size());
            d.put("last_sync_time", now());
            d.put("category_list", out);
            return d;
        });

        // ---- templates of a category or the featured ones, paged (CategoryImageListFragment -> PagedResponse) ----
        s.route("/api/templates", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int catalogId = c.num("catalog_id", 0);
            int sub = c.num("sub_category_id", 0);
            // catalog_id 0 is the home screen's Featured page: the featured templates of every category.
            List<Map<String, Object>> hits = templates(catalog, t -> (catalogId <= 0 ? num(t, "is_featured") == 1
                    : num(t, "catalog_id") == catalogId) && (sub <= 0 || subOf(catalog, t) == sub));
            List<Map<String, Object>> page = page(hits, c.num("page", 1), c.num("item_count", 20));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> t : page) {
                cards.add(card(catalog, t, c.base()));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("last_sync_time", now());
            d.put("total_record", hits.size());
            d.put("is_next_page", hasNext(hits, c.num("page", 1), c.num("item_count", 20)));
            d.put("data", cards);
            return d;
        });

        // ---- template JSON by id (URL_JSON_BY_ID, LOAD_TEMPLATE_URL -> PageDataResponse) ----
        Function<StubServer.Call, Object> jsonById = c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int id = c.num("json_id", 0);
            Path file = s.data().resolve("files").resolve("json").resolve(id + ".json");
            if (id <= 0 || !Files.isRegularFile(file)) {
                return new StubServer.Reply(404, "Template " + id + " not found", null);
            }
            Map<String, Object> pages = load(file);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("json_data", pages);
            d.put("pages_sequence", String.join(",", pages.keySet()));
            d.put("prefix_url", c.base() + "/");
            return d;
        };
        s.route("/api/json-by-id", jsonById);
        s.route("/api/load-template", jsonById);

        // ---- popular tags (PopularTagRequest -> SearchResponse2): the templates' tags, most used first ----
        s.route("/api/popular-tags", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int sub = c.num("sub_category_id", 0);
            Map<String, Integer> counts = new TreeMap<>();
            // is_template 1: the templates' tags; otherwise the catalog images' too (stickers...).
            List<Map<String, Object>> tagged = templates(catalog, t -> sub <= 0 || subOf(catalog, t) == sub);
            if (c.num("is_template", 0) != 1) {
                for (Map<String, Object> img : list(catalog, "images")) {
                    if (sub <= 0 || subOf(catalog, img) == sub) {
                        tagged.add(img);
                    }
                }
            }
            for (Map<String, Object> t : tagged) {
                for (Object tag : (List<?>) t.getOrDefault("tags", List.of())) {
                    counts.merge(String.valueOf(tag), 1, Integer::sum);
                }
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            List<Map<String, Object>> tags = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, Integer> e : sorted) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("id", id++);
                tag.put("tag_name", e.getKey());
                tags.add(tag);
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 40);
            List<Map<String, Object>> page = page(tags, pageNo, count);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(tags, pageNo, count));
            d.put("result", page);
            d.put("tag_list", page);
            return d;
        });

        // ---- search (TagSearchRequest -> CatalogResponse): templates whose name, tags or category hold every word ----
        Function<StubServer.Call, Object> search = c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            String query = c.str("search_category", "").toLowerCase(Locale.ROOT).trim();
            int sub = c.num("sub_category_id", 0);
            // Templates and catalog images alike, each matched on its name, tags and category.
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> cat : list(catalog, "categories")) {
                if (sub > 0 && num(cat, "sub_category_id") != sub) {
                    continue;
                }
                int id = num(cat, "catalog_id");
                Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
                for (Map<String, Object> t : templates(catalog, t -> num(t, "catalog_id") == id)) {
                    byId.put(num(t, "json_id"), t);
                }
                for (Map<String, Object> t : list(catalog, "images")) {
                    if (num(t, "catalog_id") == id) {
                        byId.put(num(t, "img_id"), t);
                    }
                }
                for (Map<String, Object> img : images(catalog, id, c.base())) {
                    if (matches(catalog, byId.get(num(img, "img_id")), query)) {
                        hits.add(img);
                    }
                }
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 20);
            List<Map<String, Object>> content = page(hits, pageNo, count);
            List<Map<String, Object>> catalogs = new ArrayList<>();
            for (Map<String, Object> cat : list(catalog, "categories")) {
                if (!query.isEmpty() && String.valueOf(cat.get("name")).toLowerCase(Locale.ROOT).contains(query)) {
                    catalogs.add(pick(cat, "catalog_id", "name", "is_free", "is_featured"));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(hits, pageNo, count));
            d.put("catalog_list", catalogs);
            d.put("content_list", content);
            return d;
        };
        s.route("/api/tag-search", search);
        // Suggestions while typing (TagSearchRequest -> ErrorResponse{data.result: [tag]}): tags holding the typed text.
        s.route("/api/suggested-tags", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            String query = c.str("search_category", "").toLowerCase(Locale.ROOT).trim();
            int sub = c.num("sub_category_id", 0);
            List<String> out = new ArrayList<>();
            if (!query.isEmpty()) {
                List<Map<String, Object>> tagged = templates(catalog, t -> sub <= 0 || subOf(catalog, t) == sub);
                for (Map<String, Object> img : list(catalog, "images")) {
                    if (sub <= 0 || subOf(catalog, img) == sub) {
                        tagged.add(img);
                    }
                }
                for (Map<String, Object> t : tagged) {
                    for (Object tag : (List<?>) t.getOrDefault("tags", List.of())) {
                        String name = String.valueOf(tag);
                        if (name.contains(query) && !out.contains(name)) {
                            out.add(name);
                        }
                    }
                }
                out.sort((a, b) -> Boolean.compare(!a.startsWith(query), !b.startsWith(query)));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("result", out);
            return d;
        });
        s.route("/api/template-search", search);

        // ---- catalogs of a sub category (StickerSearchRequest / CalendarRequest -> CatalogResponse) ----
        Function<StubServer.Call, Object> catalogs = c -> {
            int sub = c.num("sub_category_id", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> cat : list(catalog, "categories")) {
                if (sub <= 0 || num(cat, "sub_category_id") == sub) {
                    Map<String, Object> item = pick(cat, "catalog_id", "name", "is_free", "is_featured");
                    item.put("is_offline", false);
                    all.add(item);
                }
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 50);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(all, pageNo, count));
            d.put("catalog_list", page(all, pageNo, count));
            return d;
        };
        s.route("/api/get-catalogs-by-sub-category", c -> {
            Object denied = checkToken(s, c);
            return denied != null ? denied : catalogs.apply(c);
        });
        // Without a session: the app asks this with {} when it has no token yet.
        s.route("/api/get-public-catalogs", catalogs);

        // ---- images of a catalog, paged (StickerSearchRequest -> StickerResponse) ----
        s.route("/api/get-catalog-content", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            List<Map<String, Object>> all = images(catalog, c.num("catalog_id", 0), c.base());
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 40);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("data", page(all, pageNo, count));
            d.put("is_next_page", hasNext(all, pageNo, count));
            d.put("total_record", all.size());
            return d;
        });

        // ---- images of a catalog for the pattern and shape pickers (CatalogRequest -> ImagesResponse / ShapeListResponse) ----
        Function<StubServer.Call, Object> imagesById = c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> img : images(catalog, c.num("catalog_id", 0), c.base())) {
                Map<String, Object> item = pick(img, "img_id", "thumbnail_img", "compressed_img", "original_img", "is_free");
                item.put("is_featured", "0");
                item.put("is_portrait", num(img, "height") > num(img, "width") ? 1 : 0);
                item.put("search_category", img.get("catalog_name"));
                all.add(item);
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 40);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(all, pageNo, count));
            d.put("result", page(all, pageNo, count));
            d.put("total_record", all.size());
            return d;
        };
        s.route(API + "getImagesByCatalogId", imagesById);
        s.route(API + "getContentByCatalogId", imagesById);

        // ---- template search (CalendarRequest -> SearchTemplateResponse): every word of search_category ----
        s.route("/api/search", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            String query = c.str("search_category", "").toLowerCase(Locale.ROOT).trim();
            List<Map<String, Object>> hits = templates(catalog, t -> matches(catalog, t, query));
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 20);
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> t : page(hits, pageNo, count)) {
                cards.add(card(catalog, t, c.base()));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("improved_search_category", query);
            d.put("is_next_page", hasNext(hits, pageNo, count));
            d.put("total_record", hits.size());
            d.put("result", cards);
            return d;
        });

        // ---- AI caption (CaptionRequest -> CaptionResponse) and hashtags (AiHashTagRequest -> AiHashTagGeneratorResponse), from the prompt's words ----
        s.route(API + "generateAiCaption", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            List<String> words = words(c.str("message", ""));
            if (words.isEmpty()) {
                return new StubServer.Reply(201, "Please enter a topic for the caption", null);
            }
            int n = Math.max(1, Math.min(c.num("num_of_suggestions", 1), 5));
            int size = Math.max(1, Math.min(c.num("caption_size", 1), 3));
            String tone = c.str("tone", "").trim();
            String topic = String.join(" ", words);
            String[] openers = {"All about", "Say hello to", "Here is", "Discover", "Meet"};
            List<String> captions = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                StringBuilder b = new StringBuilder();
                b.append(openers[i % openers.length]).append(' ').append(topic).append('.');
                if (size >= 2) {
                    b.append(' ').append(capitalize(words.get(i % words.size()))).append(" is what today is for");
                    b.append(tone.isEmpty() ? "." : ", in a " + tone.toLowerCase(Locale.ROOT) + " way.");
                }
                if (size >= 3) {
                    b.append(" Tell us what ").append(words.get(words.size() - 1)).append(" means to you.");
                }
                if (Boolean.TRUE.equals(c.body.get("add_emojis"))) {
                    b.append(" \u2728");
                }
                if (Boolean.TRUE.equals(c.body.get("add_hashtags"))) {
                    for (String tag : hashtags(words, 3)) {
                        b.append(' ').append(tag);
                    }
                }
                captions.add(b.toString());
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("captions", captions);
            return d;
        });
        s.route(API + "generateAiHashTag", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            List<String> words = words(c.str("message", ""));
            if (words.isEmpty()) {
                return new StubServer.Reply(201, "Please enter a topic for the hashtags", null);
            }
            List<String> tags = hashtags(words, Math.max(1, c.num("num_of_suggestions", 10)));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hash_tags", tags);
            return new StubServer.Reply(200, "OK", d).with("hash_tags", tags);
        });

        // ---- background removal (multipart "image" + RemoveBgRequestBody -> ImageUploadResponse) ----
        s.route(API + "removeBg", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            byte[] image = c.files.get("image");
            if (image == null || image.length == 0) {
                return new StubServer.Reply(201, "No image was sent", null);
            }
            byte[] cut = BackgroundRemover.removeBackground(image);
            if (cut == null) {
                return new StubServer.Reply(201, "The image could not be read", null);
            }
            int id = s.nextId();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("img_id", id);
            d.put("img_url", c.base() + s.keep("removed_bg_" + id + ".png", cut));
            return d;
        });

        // ---- uploads kept for social posts (multipart "image_file" + ChannelPayload -> UploadResponse) ----
        s.route("/api/upload", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            byte[] file = c.files.get("image_file");
            if (file == null || file.length == 0) {
                return new StubServer.Reply(201, "No file was sent", null);
            }
            int id = s.nextId();
            s.keep("upload_" + id + ".jpg", file);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("image_id", String.valueOf(id));
            return d;
        });

        // ---- learn screens: blogs of a catalog (StickerSearchRequest -> BlogPageResponse) and one blog (-> BlogResponse) ----
        s.route("/api/blog-list", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int catalogId = c.num("catalog_id", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> b : list(catalog, "blogs")) {
                if (catalogId <= 0 || num(b, "catalog_id") == catalogId) {
                    Map<String, Object> item = blog(b, c.base());
                    // The learn lists read a title as its text settings (TextElement JSON).
                    item.put("title", Json.write(Map.of("text_color", "#FFFFFF", "text_size", "16", "text_value", b.get("title"))));
                    item.put("catalog_id", b.get("catalog_id"));
                    item.put("json_id", b.get("json_id"));
                    all.add(item);
                }
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 30);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(all, pageNo, count));
            d.put("total_record", all.size());
            d.put("result", page(all, pageNo, count));
            return d;
        });
        s.route("/api/post-category-all-blogs", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int blogId = c.num("blog_id", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : list(catalog, "blogs")) {
                if (num(b, "blog_id") == blogId) {
                    Map<String, Object> item = blog(b, c.base());
                    item.put("blog_json", "<h1>" + b.get("title") + "</h1><h3>" + b.get("subtitle") + "</h3><p>" + b.get("body") + "</p>");
                    out.add(item);
                }
            }
            return out.isEmpty() ? new StubServer.Reply(201, "Blog " + blogId + " not found", null) : out;
        });

        // ---- the blog's RSS feed (Settings' "learn more" strip, LearnMoreBlogTask) and each post's page ----
        s.context("/feed/", ex -> {
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                    + "<title>Learn</title><link>" + base + "/blog/</link>\n");
            for (Map<String, Object> b : list(catalog, "blogs")) {
                rss.append("<item><title>").append(xml(b.get("title"))).append("</title><link>").append(base)
                        .append("/blog/").append(num(b, "blog_id")).append("</link><description>").append(xml(b.get("subtitle")))
                        .append("</description><enclosure url=\"").append(base).append("/resource/original_")
                        .append(num(b, "json_id")).append(".png\" type=\"image/png\"/></item>\n");
            }
            plain(ex, "application/rss+xml", rss.append("</channel></rss>\n").toString());
        });
        s.context("/blog/", ex -> {
            for (Map<String, Object> b : list(catalog, "blogs")) {
                if (ex.getRequestURI().getPath().equals("/blog/" + num(b, "blog_id"))) {
                    plain(ex, "text/html", "<html><body><h1>" + xml(b.get("title")) + "</h1><h3>" + xml(b.get("subtitle"))
                            + "</h3><p>" + xml(b.get("body")) + "</p></body></html>");
                    return;
                }
            }
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });

        // ---- the testimonial form (AppStateStore's testimonial link, which the testimonial prompts open): a sent one is kept ----
        List<Map<String, String>> stories = new ArrayList<>();
        s.context("/testimonial", ex -> {
            String done = "";
            if ("POST".equals(ex.getRequestMethod())) {
                Map<String, String> f = LinkedInRoutes.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                synchronized (stories) {
                    if (f.getOrDefault("story", "").isBlank()) {
                        done = "<p>Please write your testimonial.</p>";
                    } else {
                        stories.add(f);
                        done = "<p>Thank you, " + xml(f.getOrDefault("name", "")) + "! Testimonial " + stories.size() + " kept.</p>";
                    }
                }
            }
            plain(ex, "text/html", "<html><body><h1>Share your review</h1>" + done + "<form method=\"post\">"
                    + "<p><input name=\"name\" placeholder=\"Your name\"></p><p><textarea name=\"story\" rows=\"6\"></textarea></p>"
                    + "<p><button type=\"submit\">Send</button></p></form></body></html>");
        });

        // ---- survey answers (SurveyRequest) and device questionnaire (QuestionnaireRequest) -> QuestionnaireResponse: kept ----
        List<Map<String, Object>> surveys = new ArrayList<>();
        s.route("/api/analytics-event", c -> {
            if (c.str("device_uuid", "").isEmpty() || !(c.body.get("user_answer") instanceof List)) {
                return new StubServer.Reply(201, "device_uuid and user_answer are required", null);
            }
            synchronized (surveys) {
                surveys.add(c.body);
                return new StubServer.Reply(200, "Answer " + surveys.size() + " saved", null);
            }
        });
        Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
        s.route("/api/questionnaire", c -> {
            String uuid = c.str("device_uuid", "");
            if (uuid.isEmpty()) {
                return new StubServer.Reply(201, "device_uuid is required", null);
            }
            synchronized (devices) {
                boolean known = devices.containsKey(uuid);
                devices.put(uuid, c.body);
                return new StubServer.Reply(200, known ? "Device updated" : "Device saved", null);
            }
        });

        // ---- designs of a catalog with their page JSON (text effects: StickerSearchRequest -> SyncResponse) ----
        s.route("/api/catalog-content", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            int catalogId = c.num("catalog_id", 0);
            List<Map<String, Object>> hits = templates(catalog, t -> num(t, "catalog_id") == catalogId);
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 40);
            List<Map<String, Object>> designs = new ArrayList<>();
            for (Map<String, Object> t : page(hits, pageNo, count)) {
                Path file = s.data().resolve("files").resolve("json").resolve(num(t, "json_id") + ".json");
                if (Files.isRegularFile(file)) {
                    for (Object pageJson : load(file).values()) {
                        Map<String, Object> design = new LinkedHashMap<>(StubServer.castMap(pageJson));
                        design.put("sample_image", c.base() + "/resource/original_" + num(t, "json_id") + ".png");
                        design.put("catalog_name", categoryName(catalog, catalogId));
                        designs.add(design);
                        break;
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_next_page", hasNext(hits, pageNo, count));
            d.put("total_record", hits.size());
            d.put("last_sync_time", now());
            d.put("data", designs);
            return d;
        });

        // ---- post calendar (StickerSearchRequest with schedule_date yyyy-MM-dd -> PostResponse) ----
        // The themes of that month from that day on (no date: every calendar day from today on, for
        // a year), and the templates whose tags fit them and the industry's tags (industry_id), paged.
        s.route("/api/posts", c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            String date = c.str("schedule_date", "");
            boolean upcoming = date.isEmpty();
            if (upcoming) {
                date = java.time.LocalDate.now().toString();
            }
            if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return new StubServer.Reply(201, "schedule_date must be yyyy-MM-dd", null);
            }
            String monthDay = date.substring(5);
            List<Map<String, Object>> themes = new ArrayList<>();
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> day : list(catalog, "calendar")) {
                String md = String.valueOf(day.get("date"));
                if (upcoming || md.substring(0, 2).equals(monthDay.substring(0, 2)) && md.compareTo(monthDay) >= 0) {
                    Map<String, Object> theme = new LinkedHashMap<>();
                    int year = Integer.parseInt(date.substring(0, 4)) + (upcoming && md.compareTo(monthDay) < 0 ? 1 : 0);
                    theme.put("date", year + "-" + md);
                    theme.put("title", day.get("title"));
                    theme.put("description", day.get("description"));
                    themes.add(theme);
                    tags.addAll((List<?>) day.getOrDefault("tags", List.of()));
                }
            }
            int industry = c.num("industry_id", 0);
            for (Map<String, Object> in : list(catalog, "industries")) {
                if (industry > 0 && num(in, "industry_id") == industry) {
                    tags.retainAll((List<?>) in.getOrDefault("tags", List.of()));
                }
            }
            List<Map<String, Object>> hits = templates(catalog, t -> {
                for (Object tag : (List<?>) t.getOrDefault("tags", List.of())) {
                    if (tags.contains(tag)) {
                        return true;
                    }
                }
                return false;
            });
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 21);
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> t : page(hits, pageNo, count)) {
                Map<String, Object> card = card(catalog, t, c.base());
                Map<String, Object> m = pick(card, "json_id", "catalog_name", "is_free", "is_featured", "width", "height",
                        "sample_image", "webp_original_img", "multiple_images", "pages_sequence", "total_pages", "updated_at");
                m.put("template_name", t.get("name"));
                m.put("original_img_width", 360);
                m.put("original_img_height", 360);
                m.put("is_portrait", num(t, "height") > num(t, "width") ? 1 : 0);
                m.put("content_type", 1);
                cards.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("total_record", hits.size());
            d.put("is_next_page", hasNext(hits, pageNo, count));
            d.put("schedule_date", date);
            d.put("schedule_theme_list", themes);
            d.put("sample_cards", cards);
            return d;
        });

        // ---- paywall testimonials of the request's platform (CalendarRequest -> ApiResponse2) ----
        // The app's post calendar asks this same address for its industries (see below).
        Function<StubServer.Call, Object> testimonials = c -> {
            if (c.str("package_name", "").isEmpty()) {
                return new StubServer.Reply(201, "package_name is required", null);
            }
            int platform = c.num("platform", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : list(catalog, "testimonials")) {
                if (num(t, "platform") == platform) {
                    out.add(pick(t, "id", "name", "rating", "text"));
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("testimonial_list", out);
            return d;
        };

        // ---- industries (StickerSearchRequest -> IndustryListResponse), paged ----
        Function<StubServer.Call, Object> industries = c -> {
            Object denied = checkToken(s, c);
            if (denied != null) {
                return denied;
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> in : list(catalog, "industries")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", in.get("industry_id"));
                item.put("industry_id", in.get("industry_id"));
                item.put("name", in.get("name"));
                item.put("image", in.get("image"));
                item.put("image_url", c.base() + "/resource/" + in.get("image"));
                all.add(item);
            }
            int pageNo = c.num("page", 1);
            int count = c.num("item_count", 20);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("industry_list", page(all, pageNo, count));
            d.put("is_next_page", hasNext(all, pageNo, count));
            return d;
        };
        s.route("/api/industry-list", industries);
        s.route("/api/industry-page", industries);
        // A request without package_name and with a sub category is the post calendar's industry list.
        s.route("/api/testimonial", c -> c.str("package_name", "").isEmpty() && c.num("sub_category_id", 0) > 0
                ? industries.apply(c) : testimonials.apply(c));
    }

    /**
     * The app's session rule: a call that needs a token and has none gets 400 (the app then logs in
     * as a guest); an unknown token gets 401 with is_token_expire and a fresh token in "response",
     * which the app stores before it retries. Null when the token is good.
     */
    static Object checkToken(StubServer s, StubServer.Call c) {
        String t = c.token();
        if (t == null || t.isEmpty() || t.equals("null")) {
            return new StubServer.Reply(400, "Session token is required", null);
        }
        if (!s.validToken(c)) {
            Map<String, Object> fresh = new LinkedHashMap<>();
            fresh.put("session_token", s.newSession());
            return new StubServer.Reply(401, "Session expired", null).with("is_token_expire", true).with("response", fresh);
        }
        return null;
    }

    /** One template as the app's Card: image URLs on this server, the category's name. */
    static Map<String, Object> card(Map<String, Object> catalog, Map<String, Object> t, String base) {
        int id = num(t, "json_id");
        String res = base + "/resource/";
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("json_id", id);
        c.put("catalog_id", t.get("catalog_id"));
        c.put("catalog_name", categoryName(catalog, num(t, "catalog_id")));
        c.put("name", t.get("name"));
        c.put("thumbnail_img", res + "thumb_" + id + ".png");
        c.put("compressed_img", res + "compressed_" + id + ".png");
        c.put("original_img", res + "original_" + id + ".png");
        c.put("webp_original_img", res + "original_" + id + ".png");
        c.put("sample_image", res + "original_" + id + ".png");
        c.put("is_free", t.get("is_free"));
        c.put("is_featured", t.get("is_featured"));
        c.put("width", t.get("width"));
        c.put("height", t.get("height"));
        // The template's pages in their file's order, each with its own sample image, size and is_free, as
        // the app reads them: a JSON text keyed by the pages_sequence names.
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> pages = (Map<String, Map<String, Object>>) t.get("pages");
        Map<String, Object> images = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> p : pages.entrySet()) {
            Map<String, Object> page = pick(p.getValue(), "json_id", "width", "height", "is_free");
            page.put("sample_image", res + p.getValue().get("sample_image"));
            images.put(p.getKey(), page);
        }
        c.put("multiple_images", Json.write(images));
        c.put("pages_sequence", String.join(",", pages.keySet()));
        c.put("total_pages", pages.size());
        c.put("updated_at", "2026-01-01 00:00:00");
        return c;
    }

    /**
     * The images of a catalog as the app's CatalogImage: the catalog's own images, or for a template
     * category its templates' images.
     */
    static List<Map<String, Object>> images(Map<String, Object> catalog, int catalogId, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        String res = base + "/resource/";
        for (Map<String, Object> img : list(catalog, "images")) {
            if (num(img, "catalog_id") == catalogId) {
                int id = num(img, "img_id");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("img_id", id);
                m.put("catalog_name", categoryName(catalog, catalogId));
                m.put("width", img.get("width"));
                m.put("height", img.get("height"));
                m.put("is_free", img.get("is_free"));
                m.put("thumbnail_img", res + "thumb_" + id + ".png");
                m.put("compressed_img", res + "compressed_" + id + ".png");
                m.put("original_img", res + "original_" + id + ".png");
                m.put("sample_image", res + "original_" + id + ".png");
                out.add(m);
            }
        }
        for (Map<String, Object> t : templates(catalog, t -> num(t, "catalog_id") == catalogId)) {
            Map<String, Object> m = pick(card(catalog, t, base), "catalog_name", "width", "height", "is_free",
                    "thumbnail_img", "compressed_img", "original_img", "sample_image");
            m.put("img_id", t.get("json_id"));
            out.add(m);
        }
        return out;
    }

    private static final List<String> STOP_WORDS = List.of("a", "an", "the", "and", "or", "of", "for", "to", "in",
            "on", "at", "with", "my", "our", "your", "is", "are", "be", "it", "this", "that");

    /** The prompt's words: lower case letters and digits, no stop words, each once. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty() && !STOP_WORDS.contains(w) && !out.contains(w)) {
                out.add(w);
            }
        }
        return out;
    }

    /** Up to max hashtags: each word, then each pair of neighbouring words, then the whole prompt. */
    static List<String> hashtags(List<String> words, int max) {
        List<String> tags = new ArrayList<>();
        for (String w : words) {
            tags.add("#" + w);
        }
        for (int i = 0; i + 1 < words.size(); i++) {
            tags.add("#" + words.get(i) + words.get(i + 1));
        }
        if (words.size() > 2) {
            tags.add("#" + String.join("", words));
        }
        return new ArrayList<>(tags.subList(0, Math.min(max, tags.size())));
    }

    static String capitalize(String w) {
        return w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1);
    }

    static String xml(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static void plain(com.sun.net.httpserver.HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (java.io.OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    /** A blog's list fields (BlogListResult / BlogResponse.BlogItem), its picture from its template. */
    static Map<String, Object> blog(Map<String, Object> b, String base) {
        String img = base + "/resource/original_" + num(b, "json_id") + ".png";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("blog_id", b.get("blog_id"));
        m.put("title", b.get("title"));
        m.put("subtitle", b.get("subtitle"));
        m.put("is_active", 1);
        m.put("thumbnail_img", base + "/resource/thumb_" + num(b, "json_id") + ".png");
        m.put("compressed_img", base + "/resource/compressed_" + num(b, "json_id") + ".png");
        m.put("original_img", img);
        m.put("webp_original_img", img);
        m.put("webp_thumbnail_img", base + "/resource/thumb_" + num(b, "json_id") + ".png");
        m.put("width", 360);
        m.put("height", 360);
        return m;
    }

    static boolean matches(Map<String, Object> catalog, Map<String, Object> t, String query) {
        if (query.isEmpty() || t == null) {
            return false;
        }
        String text = (t.get("name") + " " + t.get("tags") + " " + categoryName(catalog, num(t, "catalog_id")))
                .toLowerCase(Locale.ROOT);
        for (String word : query.split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static String categoryName(Map<String, Object> catalog, int catalogId) {
        for (Map<String, Object> cat : list(catalog, "categories")) {
            if (num(cat, "catalog_id") == catalogId) {
                return String.valueOf(cat.get("name"));
            }
        }
        return "";
    }

    /** The sub category a template or image belongs to: its category's. */
    static int subOf(Map<String, Object> catalog, Map<String, Object> t) {
        for (Map<String, Object> cat : list(catalog, "categories")) {
            if (num(cat, "catalog_id") == num(t, "catalog_id")) {
                return num(cat, "sub_category_id");
            }
        }
        return 0;
    }

    static List<Map<String, Object>> templates(Map<String, Object> catalog, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : list(catalog, "templates")) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static <T> List<T> page(List<T> all, int page, int count) {
        int p = Math.max(page, 1);
        int n = count > 0 ? count : 20;
        int from = Math.min((p - 1) * n, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + n, all.size())));
    }

    static boolean hasNext(List<?> all, int page, int count) {
        return (long) Math.max(page, 1) * (count > 0 ? count : 20) < all.size();
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (from.containsKey(k)) {
                m.put(k, from.get(k));
            }
        }
        return m;
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    static Map<String, Object> load(Path file) {
        try {
            return Json.object(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
