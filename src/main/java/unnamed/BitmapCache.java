package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * One stroke of the drawing view, kept for undo and redraw: its id (in drawing order), the brush
 * type, the path drawn, its paint, the pixels it covered, the box that encloses them and whether
 * it was drawn with the eraser.
 */
public class BitmapCache {
    private int _id;
    private int currentDrawingType;
    private Path originalPath;
    private ColorValueStore obDrawingPaintData;
    private PixelData obDrawingPixelData;
    private RectF finalRectF;
    private boolean eraserOn;

    public Integer get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public int getCurrentDrawingType() {
        return currentDrawingType;
    }

    public void setCurrentDrawingType(int currentDrawingType) {
        this.currentDrawingType = currentDrawingType;
    }

    public Path getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(Path originalPath) {
        this.originalPath = originalPath;
    }

    public ColorValueStore getObDrawingPaintData() {
        return obDrawingPaintData;
    }

    public void setObDrawingPaintData(ColorValueStore obDrawingPaintData) {
        this.obDrawingPaintData = obDrawingPaintData;
    }

    public PixelData getObDrawingPixelData() {
        return obDrawingPixelData;
    }

    public void setObDrawingPixelData(PixelData obDrawingPixelData) {
        this.obDrawingPixelData = obDrawingPixelData;
    }

    public RectF getFinalRectF() {
        return finalRectF;
    }

    public void setFinalRectF(RectF finalRectF) {
        this.finalRectF = finalRectF;
    }

    public boolean isEraserOn() {
        return eraserOn;
    }

    public void setEraserOn(boolean eraserOn) {
        this.eraserOn = eraserOn;
    }
}
