package unnamed;

import android.graphics.Bitmap;

/**
 * Holder of the editor's extra option lists (filters and similar effects shown as thumbnails).
 */
public final class OptionsHolder {
    private OptionsHolder() {
    }

    /** One option: its id (the selection key), its name and the preview thumbnail, if any. */
    public static class Option {
        private final Integer id;
        private final String name;
        private Bitmap filterBitmap;

        public Option(Integer id, String name) {
            this.id = id;
            this.name = name;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Bitmap getFilterBitmap() {
            return filterBitmap;
        }

        public void setFilterBitmap(Bitmap filterBitmap) {
            this.filterBitmap = filterBitmap;
        }

        @Override
        public String toString() {
            return "Option{id=" + id + ", name='" + name + "'}";
        }
    }
}
