/*
 * Declares two operations: one takes a ColorFilter and a callback, and the other takes a key path,
 * a layer number, a list and an accumulator path.
 */
package unnamed;

import android.graphics.ColorFilter;

import java.util.ArrayList;

public interface ValueCallbackElement {
   void addValueCallback(ColorFilter filter, AnalyticsEvent callback);

   void resolveKeyPath(ElementPath keyPath, int layer, ArrayList extraKeyPaths, ElementPath accumulator);
}
