/*
 * Holds one shared set of text and border style values, created with defaults on the first
 * getInstance call.
 */
package unnamed;

import android.widget.FrameLayout;

public final class StyleConfig {
   public static StyleConfig instance;
   public MaskResultConsumer borderStyle;
   public int color;
   public FrameLayout container;
   public boolean enabled;
   public boolean flag;
   public boolean locked;
   public int mode;
   public float offsetX;
   public float offsetY;
   public int radius;
   public int size;
   public int strokeColor;
   public BitmapSubscriber textStyle;
   public int alpha;
   public int shadowColor;
   public String text;
   public int spacing;
   public boolean visible;

   public static StyleConfig getInstance() {
      // Defaults are applied only on first creation; later calls return the same object with
      // whatever callers have changed, and setting instance to null makes the next call rebuild
      // the defaults.
      if (instance == null) {
         StyleConfig config = new StyleConfig();
         instance = config;
         config.textStyle = null;
         instance.borderStyle = null;
         instance.mode = 1;
         instance.color = -16777216;
         instance.size = 15;
         instance.alpha = 100;
         instance.radius = 35;
         instance.spacing = 15;
         instance.strokeColor = -1;
         instance.shadowColor = -16777216;
         instance.offsetX = -1.0F;
         instance.offsetY = -1.0F;
         instance.visible = true;
         instance.locked = false;
         instance.enabled = true;
         instance.flag = false;
         instance.text = "";
      }

      return instance;
   }
}
