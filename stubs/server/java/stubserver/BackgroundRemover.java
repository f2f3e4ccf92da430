package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

import javax.imageio.ImageIO;

/**
 * The stand-in server's background removal (JDK only): the background is taken to be the colour
 * of the image's corners, and every pixel of that colour (within a tolerance) that is joined to
 * the border is made transparent, so a subject of another colour stays whole.
 */
final class BackgroundRemover {
    /** Largest distance, per channel summed, from the corner colour that still counts as background. */
    static final int TOLERANCE = 60;

    private BackgroundRemover() {
    }

    /** A PNG with the background cleared, or null when the bytes are no image ImageIO reads. */
    static byte[] removeBackground(byte[] image) {
        BufferedImage in;
        try {
            in = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            return null;
        }
        if (in == null) {
            return null;
        }
        int w = in.getWidth();
        int h = in.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int[] corners = {in.getRGB(0, 0), in.getRGB(w - 1, 0), in.getRGB(0, h - 1), in.getRGB(w - 1, h - 1)};
        int r = 0;
        int g = 0;
        int b = 0;
        for (int c : corners) {
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        int bg = ((r / 4) << 16) | ((g / 4) << 8) | (b / 4);
        boolean[] clear = new boolean[w * h];
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        for (int x = 0; x < w; x++) {
            todo.add(x);
            todo.add((h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            todo.add(y * w);
            todo.add(y * w + w - 1);
        }
        while (!todo.isEmpty()) {
            int i = todo.poll();
            int x = i % w;
            int y = i / w;
            if (clear[i] || !near(in.getRGB(x, y), bg)) {
                continue;
            }
            clear[i] = true;
            if (x > 0) {
                todo.add(i - 1);
            }
            if (x < w - 1) {
                todo.add(i + 1);
            }
            if (y > 0) {
                todo.add(i - w);
            }
            if (y < h - 1) {
                todo.add(i + w);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out.setRGB(x, y, clear[y * w + x] ? 0 : in.getRGB(x, y) | 0xFF000000);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(out, "png", bytes);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    private static boolean near(int rgb, int bg) {
        int d = Math.abs(((rgb >> 16) & 0xFF) - ((bg >> 16) & 0xFF))
                + Math.abs(((rgb >> 8) & 0xFF) - ((bg >> 8) & 0xFF))
                + Math.abs((rgb & 0xFF) - (bg & 0xFF));
        return d <= TOLERANCE;
    }
}
