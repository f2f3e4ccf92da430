/*
 * Shows a five-option brush picker (pencil, marker, crayon, neon, triangle) and pushes the chosen
 * brush code into the DrawingFragment held in brushListener and into its DrawingView. Brush codes
 * are single bits, 1, 2, 4, 8 and 16. The same value tells the drawing view which brush to use and
 * decides which icon and label get the selected colours. Colours are read once in onCreate and
 * views are looked up in onCreateView. onViewCreated then paints every option in default colours,
 * highlights the current one and wires up clicks. Each click logs an analytics event, updates the
 * brush and repaints, and the teardown callbacks drop listeners, views and references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BrushTypeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives brush changes and must be assigned from outside, because onClick ignores every tap
     * while it is null. onDestroy and onDetach clear it.
     */
    public DrawingFragment brushListener;
    public Activity activity;
    /**
     * Holds the brush code as a bit value (1, 2, 4, 8 or 16). onDestroyView does not reset it, so
     * a rebuilt view highlights the last choice again.
     */
    public int selectedBrushType;

    /**
     * Taken from StyleConfig in onCreate; logBrushClick sends events only while it is non-null.
     */
    public BitmapSubscriber analytics = null;

    public LinearLayout layPencil, layMarker, layCrayon, layNeon, layTriangle;
    public ImageView pencilImage, markerImage, crayonImage, neonImage, triangleImage;
    public TextView pencilLabel, markerLabel, crayonLabel, neonLabel, triangleLabel;

    /**
     * Default and highlight colours for the option labels and icons, read from resources in
     * onCreate.
     */
    public int labelColor, labelSelectedColor;
    public int iconColor, iconSelectedColor;

    public BrushTypeFragment() {
        // Reading the field initialises DrawingDefaults.
        float defaultSize = DrawingDefaults.defaultSize;
        // Pencil (1) is the highlighted brush until the user picks another.
        selectedBrushType = 1;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity comes from BaseFragment. It is kept here so onCreate can read colours, and
        // it is cleared again on detach or destroy.
        this.activity = baseActivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analytics = StyleConfig.getInstance().textStyle;

        // If the activity is not alive, all four colours stay 0, which as an ARGB value is fully
        // transparent, so icons and labels would be tinted invisible.
        if (AppUtils.isContextAlive(activity)) {
            labelColor = ResourceCompat.getColor(activity, ColorIds.ob_drawing_brush_type_text_default_color);
            labelSelectedColor = ResourceCompat.getColor(activity, ColorIds.ob_drawing_brush_type_img_selected_color);
            iconColor = ResourceCompat.getColor(activity, ColorIds.ob_drawing_brush_type_img_default_color);
            iconSelectedColor = ResourceCompat.getColor(activity, ColorIds.ob_drawing_brush_type_img_selected_color);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(ObDrawingLayouts.ob_drawing_brush_type_fragment, container, false);

        layPencil = rootView.findViewById(DrawingViewIds.layPencil);
        layMarker = rootView.findViewById(DrawingViewIds.layMarker);
        layCrayon = rootView.findViewById(DrawingViewIds.layCrayon);
        layNeon = rootView.findViewById(DrawingViewIds.layNeon);
        layTriangle = rootView.findViewById(DrawingViewIds.layTriangle);

        pencilImage = rootView.findViewById(DrawingViewIds.imgPencil);
        markerImage = rootView.findViewById(DrawingViewIds.imgMarker);
        crayonImage = rootView.findViewById(DrawingViewIds.imgCrayon);
        neonImage = rootView.findViewById(DrawingViewIds.imgNeon);
        triangleImage = rootView.findViewById(DrawingViewIds.imgTriangle);

        pencilLabel = rootView.findViewById(DrawingViewIds.txtPencil);
        markerLabel = rootView.findViewById(DrawingViewIds.txtMarker);
        crayonLabel = rootView.findViewById(DrawingViewIds.txtCrayon);
        neonLabel = rootView.findViewById(DrawingViewIds.txtNeon);
        triangleLabel = rootView.findViewById(DrawingViewIds.txtTriangle);

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle rootView) {
        super.onViewCreated(view, rootView);

        // Order matters: every option is first reset to default colours, then only the selected
        // one is recoloured. Swapping the calls would leave all five in defaults, and skipping the
        // reset would leave an earlier highlight in place.
        applyLabelColors();
        applySelectedBrush(selectedBrushType);

        // Listeners are attached only when all five option layouts were found; if any one is
        // missing, none of them respond.
        if (layPencil != null && layMarker != null && layCrayon != null && layNeon != null && layTriangle != null) {
            layPencil.setOnClickListener(this);
            layMarker.setOnClickListener(this);
            layCrayon.setOnClickListener(this);
            layNeon.setOnClickListener(this);
            layTriangle.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // Taps are dropped while no DrawingFragment is attached, so neither the brush nor the
        // highlight changes.
        if (brushListener != null) {
            int vId = view.getId();

            // Each branch takes the same steps with its own code: log the name, push the code to
            // the drawing fragment and its view, store it, then repaint. For example, a crayon tap
            // sends 4, so applySelectedBrush recolours only the crayon icon and label.
            if (vId == DrawingViewIds.layPencil) {
                logBrushClick("pencil");
                DrawingFragment fragment = brushListener;
                DrawingView drawingView = fragment.drawingView;
                // Without a drawing view the fragment's brushType is left unchanged, yet the
                // picker still stores and highlights the new choice.
                if (drawingView != null) {
                    fragment.brushType = 1;
                    drawingView.setCurrentBrushType(1);
                }
                selectedBrushType = 1;
                applyLabelColors();
                applySelectedBrush(selectedBrushType);

            } else if (vId == DrawingViewIds.layMarker) {
                logBrushClick("marker");
                DrawingFragment fragment = brushListener;
                DrawingView drawingView = fragment.drawingView;
                if (drawingView != null) {
                    fragment.brushType = 2;
                    drawingView.setCurrentBrushType(2);
                }
                selectedBrushType = 2;
                applyLabelColors();
                applySelectedBrush(selectedBrushType);

            } else if (vId == DrawingViewIds.layCrayon) {
                logBrushClick("crayon");
                DrawingFragment fragment = brushListener;
                DrawingView drawingView = fragment.drawingView;
                if (drawingView != null) {
                    fragment.brushType = 4;
                    drawingView.setCurrentBrushType(4);
                }
                selectedBrushType = 4;
                applyLabelColors();
                applySelectedBrush(selectedBrushType);

            } else if (vId == DrawingViewIds.layNeon) {
                logBrushClick("neon");
                DrawingFragment fragment = brushListener;
                DrawingView drawingView = fragment.drawingView;
                if (drawingView != null) {
                    fragment.brushType = 8;
                    drawingView.setCurrentBrushType(8);
                }
                selectedBrushType = 8;
                applyLabelColors();
                applySelectedBrush(selectedBrushType);

            } else if (vId == DrawingViewIds.layTriangle) {
                logBrushClick("triangle");
                DrawingFragment fragment = brushListener;
                DrawingView drawingView = fragment.drawingView;
                if (drawingView != null) {
                    fragment.brushType = 16;
                    drawingView.setCurrentBrushType(16);
                }
                selectedBrushType = 16;
                applyLabelColors();
                applySelectedBrush(selectedBrushType);
            }
        }
    }

    /**
     * Both onDestroy and onDetach drop the listener and the activity, whichever runs first; the
     * second call finds them already null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (brushListener != null) {
            brushListener = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (brushListener != null) {
            brushListener = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Click listeners are removed and children detached before the references are dropped.
        // With the fields null, applyLabelColors and applySelectedBrush return early until
        // onCreateView runs again.
        if (layPencil != null) {
            layPencil.setOnClickListener(null);
            layPencil.removeAllViews();
            layPencil = null;
        }
        if (layMarker != null) {
            layMarker.setOnClickListener(null);
            layMarker.removeAllViews();
            layMarker = null;
        }
        if (layCrayon != null) {
            layCrayon.setOnClickListener(null);
            layCrayon.removeAllViews();
            layCrayon = null;
        }
        if (layNeon != null) {
            layNeon.setOnClickListener(null);
            layNeon.removeAllViews();
            layNeon = null;
        }
        if (layTriangle != null) {
            layTriangle.setOnClickListener(null);
            layTriangle.removeAllViews();
            layTriangle = null;
        }

        if (pencilImage != null) {
            pencilImage.clearColorFilter();
            pencilImage = null;
        }
        if (markerImage != null) {
            markerImage.clearColorFilter();
            markerImage = null;
        }
        if (crayonImage != null) {
            crayonImage.clearColorFilter();
            crayonImage = null;
        }
        if (neonImage != null) {
            neonImage.clearColorFilter();
            neonImage = null;
        }
        if (triangleImage != null) {
            triangleImage.clearColorFilter();
            triangleImage = null;
        }

        // Labels hold no listener or tint here, so only their references are dropped.
        if (pencilLabel != null) pencilLabel = null;
        if (markerLabel != null) markerLabel = null;
        if (crayonLabel != null) crayonLabel = null;
        if (neonLabel != null) neonLabel = null;
        if (triangleLabel != null) triangleLabel = null;
    }

    public final void applyLabelColors() {
        // Returns without painting if any of the ten icon or label views is missing, such as
        // before onCreateView or after onDestroyView.
        if (pencilImage == null || pencilLabel == null || markerImage == null
                || markerLabel == null || crayonImage == null || crayonLabel == null
                || neonImage == null || neonLabel == null || triangleImage == null
                || triangleLabel == null) return;

        // SRC_IN paints the tint colour only where the icon drawable has pixels, which keeps its
        // shape and alpha.
        pencilImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        markerImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        crayonImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        neonImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        triangleImage.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        pencilLabel.setTextColor(labelColor);
        markerLabel.setTextColor(labelColor);
        crayonLabel.setTextColor(labelColor);
        neonLabel.setTextColor(labelColor);
        triangleLabel.setTextColor(labelColor);
    }

    public final void applySelectedBrush(int selectedBrush) {
        if (pencilImage == null || pencilLabel == null || markerImage == null
                || markerLabel == null || crayonImage == null || crayonLabel == null
                || neonImage == null || neonLabel == null || triangleImage == null
                || triangleLabel == null) return;

        // A code outside 1, 2, 4, 8 and 16 matches no case, so every option stays in default
        // colours.
        switch (selectedBrush) {
            case 1:
                pencilImage.setColorFilter(iconSelectedColor, PorterDuff.Mode.SRC_IN);
                pencilLabel.setTextColor(labelSelectedColor);
                break;
            case 2:
                markerImage.setColorFilter(iconSelectedColor, PorterDuff.Mode.SRC_IN);
                markerLabel.setTextColor(labelSelectedColor);
                break;
            case 4:
                crayonImage.setColorFilter(iconSelectedColor, PorterDuff.Mode.SRC_IN);
                crayonLabel.setTextColor(labelSelectedColor);
                break;
            case 8:
                neonImage.setColorFilter(iconSelectedColor, PorterDuff.Mode.SRC_IN);
                neonLabel.setTextColor(labelSelectedColor);
                break;
            case 16:
                triangleImage.setColorFilter(iconSelectedColor, PorterDuff.Mode.SRC_IN);
                triangleLabel.setTextColor(labelSelectedColor);
                break;
        }
    }

    public final void logBrushClick(String brushName) {
        Bundle params = new Bundle();
        // An empty name adds no name key, and the event then carries only click_from.
        if (!brushName.isEmpty()) {
            params.putString("name", brushName);
        }
        params.putString("click_from", "draw_menu_brushes");
        // Logging happens only when onCreate found a style instance. The call itself is static and
        // passes the bundle with the event name brush_click.
        if (analytics != null) {
            BitmapSubscriber.logEvent(params, "brush_click");
        }
    }
}
