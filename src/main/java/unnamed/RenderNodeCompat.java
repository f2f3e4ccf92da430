/*
 * Static wrappers over newer Android framework APIs: RenderNode creation and placement for a main
 * and a shadow offscreen layer, window bar contrast switches, video PerformancePoint construction
 * and inspector property mapping.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

public abstract class RenderNodeCompat {
    public static void noOp() {
    }

    public static RenderNode createOffscreenLayer() {
        // The constructor argument is the node's debug name; createShadowLayer gives its node a
        // separate one.
        return new RenderNode("OffscreenLayer.main");
    }

    public static void setAlpha(RenderNode view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setSize(RenderNode view, int w, int h) {
        // Pins the node at the origin, so w and h become its right and bottom edges. setBounds
        // instead takes explicit edges; for example, 10, 20, 110, 70 gives a 100 by 50 node.
        view.setPosition(0, 0, w, h);
    }

    public static void setOverlapping(RenderNode shadow) {
        shadow.setHasOverlappingRendering(true);
    }

    public static void setBounds(RenderNode bounds, int l, int t, int r, int b) {
        bounds.setPosition(l, t, r, b);
    }

    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createHighPerformancePoint() {
        // The framework constructor reads these as width 1280, height 720 and 60 frames per
        // second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static int mapIconPadding(PropertyMapper mapper, int id) {
        return mapper.mapInt("iconPadding", id);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int width, int h) {
        // Values pass through in order, so i is the width, width is the height and h is the frame
        // rate.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, width, h);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
