package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the font picker's catalog server: the font families (one pro, the rest free),
 * paged by the request's page and item_count, the search over their names, the popular search
 * tags, and one family with its font files
 * (FontResponse, TagListResponse, DownloadResponse). The font files are a DejaVu copy in
 * stubs/server/data/files/fonts, served as plain files at /fonts/.
 */
final class FontRoutes {
    static final String FONT_FILE = "DejaVuSansMono-Oblique.ttf";

    private FontRoutes() {
    }

    static void register(StubServer s) {
        // The family list carries each family's fonts: the families screen (FontCatalogFragment) downloads from it.
        s.route("/api/get-font-families", c -> page(s, c, families(c, true)));
        s.route("/api/search-font-families", c -> {
            String q = c.str("search_category", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> f : families(c, false)) {
                if (String.valueOf(f.get("name")).toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(f);
                }
            }
            return page(s, c, found);
        });
        s.route("/api/get-font-tags", c -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            tags.add(Map.of("id", 1, "tag_name", "Mono"));
            tags.add(Map.of("id", 2, "tag_name", "Serif"));
            return page(s, c, tags);
        });
        s.route("/api/get-font-family", c -> {
            if (!s.validToken(c)) {
                return new StubServer.Reply(401, "Please sign in again", null);
            }
            for (Map<String, Object> f : families(c, true)) {
                if (((Number) f.get("catalog_id")).intValue() == c.num("catalog_id", 0)) {
                    return f;
                }
            }
            return new StubServer.Reply(404, "No such font family", null);
        });
    }

    /** One page of the list, by the request's page (1-based) and item_count; without item_count, the whole list. */
    private static Object page(StubServer s, StubServer.Call c, List<Map<String, Object>> result) {
        if (!s.validToken(c)) {
            return new StubServer.Reply(401, "Please sign in again", null);
        }
        int pageNo = c.num("page", 1);
        int count = c.num("item_count", Math.max(result.size(), 1));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("result", Routes.page(result, pageNo, count));
        d.put("is_next_page", Routes.hasNext(result, pageNo, count));
        d.put("total_record", result.size());
        return d;
    }

    /** Catalog 301 "DejaVu Mono" is free, 302 "DejaVu Pro" is for paid users only; 303-314 are free (more than one page of 10). */
    private static List<Map<String, Object>> families(StubServer.Call c, boolean withFonts) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(family(c, 301, "DejaVu Mono", 1, "DejaVu Mono Oblique", withFonts));
        list.add(family(c, 302, "DejaVu Pro", 0, "DejaVu Pro Oblique", withFonts));
        String[] more = {"Harbor", "Meadow", "Granite", "Lantern", "Orchard", "Pebble", "Quartz", "Ribbon", "Saffron",
            "Timber", "Velvet", "Willow"};
        for (int i = 0; i < more.length; i++) {
            list.add(family(c, 303 + i, more[i] + " Sans", 1, more[i] + " Sans Oblique", withFonts));
        }
        return list;
    }

    private static Map<String, Object> family(StubServer.Call c, int id, String name, int free, String fontName, boolean withFonts) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("catalog_id", id);
        f.put("name", name);
        f.put("is_free", free);
        f.put("is_featured", 0);
        f.put("is_offline", 0);
        f.put("thumbnail_img", c.base() + "/resource/thumb_101.png");
        f.put("compressed_img", c.base() + "/resource/compressed_101.png");
        f.put("original_img", c.base() + "/resource/original_101.png");
        if (withFonts) {
            Map<String, Object> font = new LinkedHashMap<>();
            font.put("font_id", id * 10);
            font.put("catalog_id", id);
            font.put("font_name", fontName);
            font.put("font_file", FONT_FILE);
            font.put("font_url", c.base() + "/fonts/" + FONT_FILE);
            List<Map<String, Object>> fonts = new ArrayList<>();
            fonts.add(font);
            f.put("font_list", fonts);
        }
        return f;
    }
}
