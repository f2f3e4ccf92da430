/*
 * Gathers the drawing tool's view ids under one class; each constant repeats the R.id entry of the
 * same name, so drawing code can find its views through here instead of the generated R class.
 */
package unnamed;

import com.bg.socialcardmaker.R;

/**
 * The drawing tool's view ids (the app's R.id values).
 */
public final class DrawingViewIds {
    /**
     * Private and empty, so the class is never instantiated and only its static fields are used.
     */
    private DrawingViewIds() {
    }

    /**
     * Each name matches its R.id entry exactly, mixed styles such as color_picker_view included,
     * so renaming an id in a layout means renaming it here as well or this class stops compiling.
     */
    public static final int brushOffsetControl = R.id.brushOffsetControl;
    public static final int brushOpacityControl = R.id.brushOpacityControl;
    public static final int brushSizeSeekBar = R.id.brushSizeSeekBar;
    public static final int btnZoomIn = R.id.btnZoomIn;
    public static final int btnZoomOut = R.id.btnZoomOut;
    public static final int color_picker_view = R.id.color_picker_view;
    public static final int eraserBrushSizeControl = R.id.eraserBrushSizeControl;
    public static final int imgCrayon = R.id.imgCrayon;
    public static final int imgMarker = R.id.imgMarker;
    public static final int imgNeon = R.id.imgNeon;
    public static final int imgPencil = R.id.imgPencil;
    public static final int imgSelectRight = R.id.imgSelectRight;
    public static final int imgTriangle = R.id.imgTriangle;
    public static final int layColor = R.id.layColor;
    public static final int layCrayon = R.id.layCrayon;
    public static final int layDefaultBorder = R.id.layDefaultBorder;
    public static final int layMarker = R.id.layMarker;
    public static final int layNeon = R.id.layNeon;
    public static final int layPencil = R.id.layPencil;
    public static final int layTriangle = R.id.layTriangle;
    public static final int layoutFHostFragment = R.id.layoutFHostFragment;
    public static final int objectWiseEraser = R.id.objectWiseEraser;
    public static final int rootParentView = R.id.rootParentView;
    public static final int txtCrayon = R.id.txtCrayon;
    public static final int txtMarker = R.id.txtMarker;
    public static final int txtNeon = R.id.txtNeon;
    public static final int txtPencil = R.id.txtPencil;
    public static final int txtTriangle = R.id.txtTriangle;
    public static final int txtValue = R.id.txtValue;
}
