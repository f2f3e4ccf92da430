import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

/**
 * Makes the stand-in server's placeholder files (JDK only): one small PNG per template (thumbnail,
 * compressed and original) and per further page of a template, one per industry, and each
 * template's page JSON, from the list in data/catalog.json's order. Run from stubs/server: java MakeData.java
 */
public class MakeData {
    // json_id, colour, title: keep in step with data/catalog.json
    static final Object[][] TEMPLATES = {
        {101, 0xF4E1C1, "Grand Opening"}, {102, 0xC1E1F4, "Summer Sale"}, {103, 0xD7F4C1, "Fresh Menu"},
        {104, 0xF4C1D7, "Happy Birthday"}, {105, 0xE6E6FA, "Wedding Invite"}, {106, 0xFFE4B5, "Coffee Break"},
        {107, 0xB0E0E6, "Business Card"}, {108, 0xFFDAB9, "Thank You"}, {109, 0xE0FFE0, "Yoga Class"}, {110, 0xFFFFFF, "BIG SALE"},
    };

    /** Templates of more than one page: json_id, their pages' is_free, then each further page's colour and text. */
    static final Object[][] PAGES = {{108, 1, 0xC1E1F4, "See You Soon"}, {109, 0, 0xFFF3C1, "Breathe In", 0xE6D1F4, "Join Us"}};

    /** Category 5 "Flyers": json_id 111..132, more than one page of 20, so the grid pages. */
    static Object[][] all() {
        Object[][] out = java.util.Arrays.copyOf(TEMPLATES, TEMPLATES.length + 22);
        for (int i = 0; i < 22; i++) {
            out[TEMPLATES.length + i] = new Object[] {111 + i, Color.HSBtoRGB(i / 22f, 0.25f, 0.95f) & 0xFFFFFF, "Flyer " + (i + 1)};
        }
        return out;
    }

    public static void main(String[] a) throws IOException {
        Path files = Paths.get("data/files/resource");
        Files.createDirectories(files);
        Files.createDirectories(Paths.get("data/files/json"));
        for (Object[] t : all()) {
            int id = (Integer) t[0];
            int rgb = (Integer) t[1];
            png(files.resolve("thumb_" + id + ".png"), 90, 90, rgb);
            png(files.resolve("compressed_" + id + ".png"), 180, 180, rgb);
            png(files.resolve("original_" + id + ".png"), 360, 360, rgb);
            Object[] more = new Object[] {id, 1};
            for (Object[] p : PAGES) {
                more = p[0].equals(id) ? p : more;
            }
            String pages = "{" + page(1, id, rgb, t[2], more[1], "original_" + id + ".png");
            for (int n = 2; n < more.length; n += 2) {
                String img = "original_" + id + "_" + (n / 2 + 1) + ".png";
                png(files.resolve(img), 360, 360, (Integer) more[n]);
                pages += "," + page(n / 2 + 1, id, (Integer) more[n], more[n + 1], more[1], img);
            }
            Files.write(Paths.get("data/files/json/" + id + ".json"), (pages + "}").getBytes(StandardCharsets.UTF_8));
        }
        // catalog images (stickers, backgrounds, patterns): img_id 201..209, three per catalog 11..13
        int[] images = {0xE57373, 0x64B5F6, 0x81C784, 0xFFF176, 0xBA68C8, 0x4DB6AC, 0xFF8A65, 0xA1887F, 0x90A4AE};
        for (int i = 0; i < images.length; i++) {
            int id = 201 + i;
            png(files.resolve("thumb_" + id + ".png"), 90, 90, images[i]);
            png(files.resolve("compressed_" + id + ".png"), 180, 180, images[i]);
            png(files.resolve("original_" + id + ".png"), 360, 360, images[i]);
        }
        // graphics 221-222 (catalog 31), backgrounds 224-225 (catalog 32), shapes 401-403 (catalog 35) and text art 411-413 (catalog 36)
        int[][] more = {{221, 0xD32F2F}, {222, 0xFFC107}, {224, 0xFFF8E1}, {225, 0xC8A165},
                {401, 0x3949AB}, {402, 0x00897B}, {403, 0xF4511E}, {411, 0x8E24AA}, {412, 0x43A047}, {413, 0xFB8C00}};
        for (int[] m : more) {
            png(files.resolve("thumb_" + m[0] + ".png"), 90, 90, m[1]);
            png(files.resolve("compressed_" + m[0] + ".png"), 180, 180, m[1]);
            png(files.resolve("original_" + m[0] + ".png"), 360, 360, m[1]);
        }
        // more graphics, more than one page of 40 each: 260-301 (catalog 34) and 310-350 (catalog 31), a hue each
        for (int id = 260; id <= 350; id++) {
            if (id > 301 && id < 310) {
                continue;
            }
            int rgb = Color.HSBtoRGB((id % 50) / 50f, 0.6f, 0.9f) & 0xFFFFFF;
            png(files.resolve("thumb_" + id + ".png"), 90, 90, rgb);
            png(files.resolve("compressed_" + id + ".png"), 180, 180, rgb);
            png(files.resolve("original_" + id + ".png"), 360, 360, rgb);
        }
        // shape masks 231-253 (catalog 33, more than one page of 20): circle, heart, star in turn,
        // each a transparent hole in an opaque black square (the crop keeps what the hole shows)
        for (int id = 231; id <= 253; id++) {
            for (String kind : new String[] {"thumb_", "compressed_", "original_"}) {
                int w = kind.equals("thumb_") ? 90 : kind.equals("compressed_") ? 180 : 360;
                shape(files.resolve(kind + id + ".png"), w, (id - 231) % 3);
            }
        }
        int[] industries = {0xFFCC80, 0x90CAF9, 0xA5D6A7, 0xCE93D8};
        for (int i = 0; i < industries.length; i++) {
            png(files.resolve("industry_" + (i + 1) + ".png"), 64, 64, industries[i]);
        }
    }

    /** Page n of a template as the editor reads it: its colour, a text and its own sample image. */
    static String page(int n, int id, int rgb, Object text, Object isFree, String img) {
        return "\"page" + n + "\":{\"json_id\":" + id + ",\"width\":1080.0,\"height\":1080.0,\"is_free\":" + isFree + ","
                + "\"is_featured\":1,\"sample_image\":\"" + img + "\","
                + "\"background_json\":{\"background_color\":\"" + String.format("#%06X", rgb) + "\"},"
                + "\"text_json\":[{\"id\":1,\"text\":\"" + text + "\",\"size\":72.0,\"color\":\"#222222\","
                // 110 is the text-effect design (catalog 14): its text carries a stroke
                + (id == 110 ? "\"stroke\":{\"is_stroke_enable\":1,\"stroke_color\":\"#FFD600\",\"stroke_width\":4.0,\"stroke_opacity\":100,\"stroke_line\":1,\"stroke_dash\":0,\"stroke_dots\":0,\"stroke_triangle\":0}," : "")
                + "\"opacity\":100,\"angle\":0.0,\"xPos\":100.0,\"yPos\":100.0}],"
                + "\"image_sticker_json\":[],\"sticker_json\":[],\"frame_image_sticker_json\":[]}";
    }

    /** A shape cut out of an opaque black square: 0 circle, 1 heart, 2 star. */
    static void shape(Path p, int w, int kind) throws IOException {
        BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, w, w);
        g.setComposite(java.awt.AlphaComposite.Clear);
        if (kind == 0) {
            g.fillOval(0, 0, w, w);
        } else if (kind == 1) {
            java.awt.geom.Path2D.Double h = new java.awt.geom.Path2D.Double();
            h.moveTo(w / 2.0, w * 0.95);
            h.curveTo(-w * 0.3, w * 0.4, w * 0.25, -w * 0.15, w / 2.0, w * 0.25);
            h.curveTo(w * 0.75, -w * 0.15, w * 1.3, w * 0.4, w / 2.0, w * 0.95);
            g.fill(h);
        } else {
            java.awt.geom.Path2D.Double s = new java.awt.geom.Path2D.Double();
            for (int i = 0; i < 10; i++) {
                double r = (i % 2 == 0 ? 0.5 : 0.2) * w, a = Math.PI * i / 5 - Math.PI / 2;
                if (i == 0) s.moveTo(w / 2.0 + r * Math.cos(a), w / 2.0 + r * Math.sin(a));
                else s.lineTo(w / 2.0 + r * Math.cos(a), w / 2.0 + r * Math.sin(a));
            }
            s.closePath();
            g.fill(s);
        }
        g.dispose();
        ImageIO.write(img, "png", new File(p.toString()));
    }

    static void png(Path p, int w, int h, int rgb) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(rgb).darker());
        g.fillRect(w / 6, h / 3, w * 2 / 3, h / 8);
        g.dispose();
        ImageIO.write(img, "png", new File(p.toString()));
    }
}
