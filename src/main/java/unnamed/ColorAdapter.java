/*
 * Backs many color pickers and one canvas-size picker with a single RecyclerView adapter. The
 * adapterType chosen at construction decides how rows are counted, typed, created and bound. In
 * the palette modes, items holds boxed colors mixed with the markers -11, -12 and -13.
 * getItemViewType turns those markers into static option rows, dividers and a secondary color-list
 * row, while mode 3 shows CanvasResizeRatioItem entries instead. One shared selectedPosition holds
 * either a row index or a negative sentinel; the select methods set it, binding reads it, and
 * binding also rewrites it in several modes. Clicks go to listener objects built at bind time,
 * usually with a code number and this adapter, and the RecyclerView kept on attach lets
 * clearSelection restyle a visible row without rebinding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Every overridden method switches on adapterType. Mode 0 reads its rows from the LinkedList in
 * data, mode 3 shows canvas-ratio items, and modes 4, 5 and 12 use null entries in items as the
 * static row. Modes 9 to 13 hand binding to private helpers, and any value with no case of its
 * own, 14 included, is created and bound as an outline palette. Fields are public and raw-typed,
 * and the adapter never calls a notify method itself, so whoever changes items, data or
 * selectedPosition must tell the RecyclerView.
 */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_BLEND = 0;
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SHADOW = 0;
    public static final int TYPE_RANGE = 0;
    public static final int TYPE_STICKER = 0;
    public static final int TYPE_PAINT = 0;
    public static final int TYPE_OUTLINE = 0;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_GLITCH = 0;
    /**
     * Assigned by onAttachedToRecyclerView for modes 0 to 2 and 4 to 14; mode 3 and any other
     * value only call super and leave it unassigned. clearSelection needs it to look up a visible
     * row, and the mode 3 current-canvas branch reads its layout height to size the preview; both
     * skip that work while it is null.
     */
    public RecyclerView recyclerView;
    /**
     * Final and fixed at construction, so one instance never switches mode. The three typed
     * constructors set 5, 4 and 0; every other mode has to come through the int constructor.
     */
    public final int adapterType;
    // In canvas ratio mode (3) this holds the item size instead of a selection.
    public int selectedPosition;
    /**
     * Receives the listener from the mode 0 and mode 5 constructors and the Context from the mode
     * 4 constructor.
     */
    public Object owner;
    /**
     * The main row list. In the palette modes it holds boxed Integer colors and the markers -11,
     * -12 and -13; in mode 3 it holds CanvasResizeRatioItem objects; in modes 4, 5 and 12 a null
     * entry marks the static row. Because the list is raw, each read casts, and an element of the
     * wrong type fails with ClassCastException at bind time. It must be non-null in every mode
     * except 0 and 3, because getItemCount calls size() on it directly.
     */
    public ArrayList items;
    /**
     * The second data slot, whose type depends on the mode. In mode 0 it is the LinkedList of
     * rows. In the palette modes it is an ArrayList of colors, read at the same position by the
     * type 3 list row and by mode 12 for the second glitch color. In modes 3 and 5 it is the
     * Activity, used in mode 3 to load drawables, and in mode 4 it is the colorSource cast to
     * BaseActivity.
     */
    public Object data;
    /**
     * Mode 3 casts this to ImageLoader3. The mode 4 constructor stores the auth session here.
     */
    public Object extra;

    /**
     * Leaves items, data and extra null and selectedPosition at 0. The caller must assign items,
     * plus data wherever the mode reads it, before the RecyclerView first asks for getItemCount.
     * In mode 3 a null items just yields zero rows.
     */
    public ColorAdapter(int adapterType) {
        this.adapterType = adapterType;
    }

    /**
     * Sets drawing-palette mode 5. The -1 start keeps every cell unselected until one of the
     * select methods stores a real index.
     */
    public ColorAdapter(Activity activity, ArrayList items, DrawingColorListener listener) {
        this.adapterType = 5;
        this.selectedPosition = -1;
        this.owner = listener;
        this.items = items;
        this.data = activity;
    }

    /**
     * Mode 4 starts with position 0 selected, so the first row, color cell or static row alike, is
     * drawn selected on its first bind. colorSource must actually be a BaseActivity or the cast
     * throws ClassCastException. The current AuthSession session is read once here and stored in
     * extra.
     */
    public ColorAdapter(Context context, ArrayList items, ColorSource colorSource) {
        this.adapterType = 4;
        this.selectedPosition = 0;
        this.owner = context;
        this.items = items;
        this.data = (BaseActivity) colorSource;
        this.extra = AuthSession.getInstance().session;
    }

    /**
     * Mode 0 counts and types its rows from the colors LinkedList, while the items argument
     * supplies the colors shown by the type 3 list row. The -2 start matches no row, so nothing is
     * highlighted initially.
     */
    public ColorAdapter(LinkedList colors, ArrayList items, ColorSelectListener listener) {
        this.adapterType = 0;
        this.items = new ArrayList<>();
        this.selectedPosition = -2;
        this.owner = listener;
        this.data = colors;
        this.items = items;
    }

    /**
     * Removes the selected look from the row that selectedPosition points at by restyling its
     * views in place, without a rebind. It handles only the two mode 4 holder types and leaves
     * selectedPosition unchanged. It does nothing when the index is negative or recyclerView is
     * null. It also does nothing when the row is not laid out, because
     * findViewHolderForAdapterPosition then returns null and neither instanceof test matches.
     */
    public static void clearSelection(ColorAdapter adapter) {
        int position = adapter.selectedPosition;
        if (position >= 0) {
            RecyclerView recyclerView = adapter.recyclerView;
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder instanceof BgStaticOptionsHolder) {
                    BgStaticOptionsHolder staticHolder = (BgStaticOptionsHolder) viewHolder;
                    // These are the same two drawables the mode 4 bind uses for an unselected
                    // static row, so the restyled row looks exactly like a fresh unselected bind.
                    staticHolder.selectBorderLayout.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border_white_2_radius);
                    staticHolder.defaultBorderLayout.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_default);
                } else if (viewHolder instanceof ColorPickerViewHolder) {
                    ColorPickerViewHolder colorHolder = (ColorPickerViewHolder) viewHolder;
                    // A color cell gets the unselected borders the mode 4 bind applies, and its
                    // check icon is set to View.GONE (8), since only a selected cell shows it.
                    colorHolder.defaultBorderLayout.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_default);
                    colorHolder.colorLayout.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border_white_2_radius);
                    colorHolder.selectIcon.setVisibility(8);
                }
            }
        }
    }

    /**
     * Binds mode 9. Color cells take their color from items, the type 3 row from data at the same
     * position, and the static row reacts only to the -4 sentinel. Other holder types, such as the
     * divider, get nothing bound.
     */
    private void bindBgColorHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ShadowCellHolder) {
            ShadowCellHolder cellHolder = (ShadowCellHolder) holder;
            // The Integer at this position is painted straight onto the card, so items must hold a
            // color and not a marker or null at every cell position.
            int intValue = ((Integer) this.items.get(position)).intValue();
            cellHolder.cardView.setCardBackgroundColor(intValue);
            int selected = this.selectedPosition;
            ImageView imageView = cellHolder.selectIcon;
            View view = cellHolder.defaultBorderLayout;
            View view2 = cellHolder.colorLayout;
            // The selected cell gets the selected borders, and selectedPosition is then switched
            // to -5. Any cell bound afterwards in the pass compares its non-negative position with
            // -5 and is drawn unselected, and a later rebind of this same row is drawn unselected
            // too. This mode's list row checks -4, defaultIndex and noneIndex rather than -5.
            if (selected == position) {
                this.selectedPosition = -5;
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                // In this palette the check icon stays GONE in both branches; the selection shows
                // only through the two border drawables.
                imageView.setVisibility(8);
            } else {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                view.setBackgroundResource(R.drawable.select_bkg_default_border);
                imageView.setVisibility(8);
            }
            // A new ClickDispatcher with code 21 is attached on every bind, so the listener always
            // refers to the holder that currently shows this row.
            cellHolder.itemView.setOnClickListener(new ClickDispatcher(21, this, cellHolder));
        } else if (holder instanceof ShadowCellListHolder) {
            ShadowCellListHolder listHolder = (ShadowCellListHolder) holder;
            ArrayList arrayList = (ArrayList) this.data;
            // The list row needs a non-empty data list. It is shown only while selectedPosition is
            // none of -4, defaultIndex or noneIndex; otherwise it is set to GONE and
            // LayoutUtils.setPadding gets 0, 0 so it takes no room. The adapter position indexes
            // data directly, so data must be at least one longer than the position of the -13
            // marker in items.
            if (arrayList != null && arrayList.size() > 0) {
                int selected = this.selectedPosition;
                if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                    listHolder.itemView.setVisibility(0);
                    // -2 by -1 is WRAP_CONTENT width and MATCH_PARENT height; each visible bind
                    // installs fresh params on the item view.
                    listHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                    int intValue = ((Integer) arrayList.get(position)).intValue();
                    listHolder.cardView.setCardBackgroundColor(intValue);
                    // Once visible, this row is always drawn with the selected borders, whatever
                    // selectedPosition holds.
                    listHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    listHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    listHolder.selectIcon.setVisibility(8);
                    // ColorClickListener receives only the code 2, not the adapter or the holder.
                    listHolder.itemView.setOnClickListener(new ColorClickListener(2));
                } else {
                    listHolder.itemView.setVisibility(8);
                    LayoutUtils.setPadding(listHolder.itemView, 0, 0);
                }
            } else {
                listHolder.itemView.setVisibility(8);
                LayoutUtils.setPadding(listHolder.itemView, 0, 0);
            }
        } else if (holder instanceof PaintStaticHolder) {
            PaintStaticHolder staticHolder = (PaintStaticHolder) holder;
            int selected = this.selectedPosition;
            View transBorder = staticHolder.transBorderLayout;
            View defaultBorder = staticHolder.defaultBorderLayout;
            // -4 draws the transparent option of the static row as selected. Every other value,
            // including a real cell index, draws it unselected and uses the no-border default
            // drawable.
            if (selected == -4) {
                transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
            } else {
                transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_none);
            }
            ImageView canvasProLabel = staticHolder.canvasProLabel;
            if (canvasProLabel != null && staticHolder.proLabel != null) {
                // The pro badges are hidden once AppStateStore reports the ad-free purchase and
                // shown otherwise. The whole check is skipped when either badge view is missing
                // from the layout.
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    canvasProLabel.setVisibility(8);
                    staticHolder.proLabel.setVisibility(8);
                } else {
                    canvasProLabel.setVisibility(0);
                    staticHolder.proLabel.setVisibility(0);
                }
            }
            // Each tappable area gets its own PaintClickListener code: 0 for canvasColorLayout, 1
            // for the default border and 2 for the color-picker card.
            staticHolder.canvasColorLayout.setOnClickListener(new PaintClickListener(this, 0));
            defaultBorder.setOnClickListener(new PaintClickListener(this, 1));
            staticHolder.cardView.setOnClickListener(new PaintClickListener(this, 2));
        }
    }

    /**
     * Binds mode 10. It differs from mode 9 in three ways: the selected cell resets
     * selectedPosition to AppConstants2.clearedIndex, the list row also collapses for -2 and -5,
     * and the static row has no selection styling but shows its views only at position 0.
     */
    private void bindTextColorHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ShapeColorHolder) {
            ShapeColorHolder shapeColorHolder = (ShapeColorHolder) holder;
            int intValue = ((Integer) this.items.get(position)).intValue();
            shapeColorHolder.cardView.setCardBackgroundColor(intValue);
            int selected = this.selectedPosition;
            ImageView imageView = shapeColorHolder.selectIcon;
            View view = shapeColorHolder.defaultBorderLayout;
            View view2 = shapeColorHolder.colorLayout;
            if (selected == position) {
                // Once the selected cell has been drawn, the stored index is replaced by
                // clearedIndex rather than the -5 the mode 9 and mode 13 cells write.
                this.selectedPosition = AppConstants2.clearedIndex;
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                imageView.setVisibility(8);
            } else {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                view.setBackgroundResource(R.drawable.select_bkg_default_border);
                imageView.setVisibility(8);
            }
            // ClickDispatcher code 22 identifies this mode's color cells.
            shapeColorHolder.itemView.setOnClickListener(new ClickDispatcher(22, this, shapeColorHolder));
        } else if (holder instanceof ShapeColorListHolder) {
            ShapeColorListHolder listHolder = (ShapeColorListHolder) holder;
            ArrayList arrayList = (ArrayList) this.data;
            if (arrayList != null && arrayList.size() > 0) {
                int selected = this.selectedPosition;
                // Besides the three sentinels mode 9 checks, -2 from resolveSelectedIndex and -5
                // also collapse this row. For example, after resolveSelectedIndex(-2) the row is
                // GONE on its next bind.
                if (selected != -2 && selected != -5 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                    listHolder.itemView.setVisibility(0);
                    listHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                    int intValue = ((Integer) arrayList.get(position)).intValue();
                    listHolder.cardView.setCardBackgroundColor(intValue);
                    listHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    listHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    listHolder.selectIcon.setVisibility(8);
                    // ColorClickListener code 4 is used for this mode's list row, again without a
                    // reference to the adapter.
                    listHolder.itemView.setOnClickListener(new ColorClickListener(4));
                } else {
                    listHolder.itemView.setVisibility(8);
                    LayoutUtils.setPadding(listHolder.itemView, 0, 0);
                }
            } else {
                listHolder.itemView.setVisibility(8);
                LayoutUtils.setPadding(listHolder.itemView, 0, 0);
            }
        } else if (holder instanceof ShapeStaticHolder) {
            ShapeStaticHolder shapeStaticHolder = (ShapeStaticHolder) holder;
            View view3 = shapeStaticHolder.cardView;
            View view4 = shapeStaticHolder.canvasColorLayout;
            // A static row at position 0 shows its canvas-color area and card; one bound at any
            // other position has both set to GONE.
            if (position == 0) {
                view4.setVisibility(0);
                view3.setVisibility(0);
            } else {
                view4.setVisibility(8);
                view3.setVisibility(8);
            }
            // Pro badges follow the same ad-free rule as the other static rows, guarded against
            // missing badge views.
            if (shapeStaticHolder.canvasProLabel != null && shapeStaticHolder.proLabel != null) {
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    shapeStaticHolder.canvasProLabel.setVisibility(8);
                    shapeStaticHolder.proLabel.setVisibility(8);
                } else {
                    shapeStaticHolder.canvasProLabel.setVisibility(0);
                    shapeStaticHolder.proLabel.setVisibility(0);
                }
            }
            // ShapeClickListener code 0 goes to the canvas-color area and code 1 to the card.
            view4.setOnClickListener(new ShapeClickListener(this, 0));
            view3.setOnClickListener(new ShapeClickListener(this, 1));
        }
    }

    /**
     * Binds mode 11. The selected cell resets selectedPosition to -2, and the list row collapses
     * only for noneIndex. Unlike modes 9 and 10, the list row therefore stays visible for -4 and
     * defaultIndex.
     */
    private void bindFontColorHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof TextColorCellHolder) {
            TextColorCellHolder textColorCellHolder = (TextColorCellHolder) holder;
            int intValue = ((Integer) this.items.get(position)).intValue();
            textColorCellHolder.cardView.setCardBackgroundColor(intValue);
            int selected = this.selectedPosition;
            ImageView imageView = textColorCellHolder.selectIcon;
            View view = textColorCellHolder.defaultBorderLayout;
            View view2 = textColorCellHolder.colorLayout;
            if (selected == position) {
                // -2 replaces the index once the selected cell is drawn, so later binds in the
                // pass draw every cell unselected.
                this.selectedPosition = -2;
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                imageView.setVisibility(8);
            } else {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                view.setBackgroundResource(R.drawable.select_bkg_default_border);
                imageView.setVisibility(8);
            }
            // ClickDispatcher code 23 marks this mode's color cells.
            textColorCellHolder.itemView.setOnClickListener(new ClickDispatcher(23, this, textColorCellHolder));
        } else if (holder instanceof FillColorListHolder) {
            FillColorListHolder fillColorListHolder = (FillColorListHolder) holder;
            ArrayList arrayList = (ArrayList) this.data;
            if (arrayList != null && arrayList.size() > 0) {
                // noneIndex is the only sentinel that hides this row; an empty or null data list
                // also hides it.
                if (this.selectedPosition == AppConstants2.noneIndex.intValue()) {
                    fillColorListHolder.itemView.setVisibility(8);
                    LayoutUtils.setPadding(fillColorListHolder.itemView, 0, 0);
                } else {
                    fillColorListHolder.itemView.setVisibility(0);
                    fillColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                    int intValue = ((Integer) arrayList.get(position)).intValue();
                    fillColorListHolder.cardView.setCardBackgroundColor(intValue);
                    fillColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    fillColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    fillColorListHolder.selectIcon.setVisibility(8);
                    // FillClickListener code 0 is used for the list row; the static row below uses
                    // codes 1 and 2.
                    fillColorListHolder.itemView.setOnClickListener(new FillClickListener(this, 0));
                }
            } else {
                fillColorListHolder.itemView.setVisibility(8);
                LayoutUtils.setPadding(fillColorListHolder.itemView, 0, 0);
            }
        } else if (holder instanceof FillStaticHolder) {
            FillStaticHolder fillStaticHolder = (FillStaticHolder) holder;
            ImageView canvasProLabel = fillStaticHolder.canvasProLabel;
            if (canvasProLabel != null && fillStaticHolder.proLabel != null) {
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    canvasProLabel.setVisibility(8);
                    fillStaticHolder.proLabel.setVisibility(8);
                } else {
                    canvasProLabel.setVisibility(0);
                    fillStaticHolder.proLabel.setVisibility(0);
                }
            }
            // The static row wires the canvas-color area to code 1 and the card to code 2. It has
            // no transparent option and no selection styling.
            fillStaticHolder.canvasColorLayout.setOnClickListener(new FillClickListener(this, 1));
            fillStaticHolder.cardView.setOnClickListener(new FillClickListener(this, 2));
        }
    }

    /**
     * Binds mode 12, where each color row pairs a primary color from items with a secondary color
     * from data at the same index. Any holder that is not a GlitchColorHolder is cast to
     * GlitchStaticHolder, matching onCreateViewHolder, which builds only those two types in this
     * mode.
     */
    private void bindGlitchColorHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GlitchColorHolder) {
            GlitchColorHolder glitchColorHolder = (GlitchColorHolder) holder;
            int intValue = ((Integer) this.items.get(position)).intValue();
            // data must hold an Integer at every color-row index. The secondary color is stored on
            // the holder as well as painted on the second view.
            int intValue2 = ((Integer) ((ArrayList) this.data).get(position)).intValue();
            glitchColorHolder.secondaryColor = intValue2;
            // These are plain ImageViews, so setBackgroundColor is used instead of the
            // card-background call the other palettes make.
            glitchColorHolder.colorView.setBackgroundColor(intValue);
            glitchColorHolder.secondaryColorView.setBackgroundColor(glitchColorHolder.secondaryColor);
            int selected = this.selectedPosition;
            ImageView imageView = glitchColorHolder.selectIcon;
            View view = glitchColorHolder.defaultBorderLayout;
            View view2 = glitchColorHolder.colorLayout;
            // Unlike the other palette modes, drawing the selected cell here does not rewrite
            // selectedPosition, so the highlight returns on every rebind until the selection
            // changes.
            if (selected == position) {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                imageView.setVisibility(8);
            } else {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                view.setBackgroundResource(R.drawable.select_bkg_default_border);
                imageView.setVisibility(8);
            }
            // ClickDispatcher code 24 marks glitch cells.
            glitchColorHolder.itemView.setOnClickListener(new ClickDispatcher(24, this, glitchColorHolder));
        } else {
            GlitchStaticHolder glitchStaticHolder = (GlitchStaticHolder) holder;
            if (glitchStaticHolder.canvasProLabel != null && glitchStaticHolder.proLabel != null) {
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    glitchStaticHolder.canvasProLabel.setVisibility(8);
                    glitchStaticHolder.proLabel.setVisibility(8);
                } else {
                    glitchStaticHolder.canvasProLabel.setVisibility(0);
                    glitchStaticHolder.proLabel.setVisibility(0);
                }
            }
            // GlitchClickListener code 0 goes to the canvas-color area and code 1 to the card.
            glitchStaticHolder.canvasColorLayout.setOnClickListener(new GlitchClickListener(this, 0));
            glitchStaticHolder.cardView.setOnClickListener(new GlitchClickListener(this, 1));
        }
    }

    /**
     * Binds mode 13 with the same rules as mode 9. The selected cell writes -5, and the list row
     * collapses for -4, defaultIndex and noneIndex. The static row has no selection styling, and
     * its transparent option was hidden when the holder was created.
     */
    private void bindBlendColorHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ShadowColorHolder) {
            ShadowColorHolder shadowColorHolder = (ShadowColorHolder) holder;
            int intValue = ((Integer) this.items.get(position)).intValue();
            shadowColorHolder.cardView.setCardBackgroundColor(intValue);
            int selected = this.selectedPosition;
            ImageView imageView = shadowColorHolder.selectIcon;
            View view = shadowColorHolder.defaultBorderLayout;
            View view2 = shadowColorHolder.colorLayout;
            // The selected cell is highlighted and selectedPosition becomes -5, so cells bound
            // after it are drawn unselected.
            if (selected == position) {
                this.selectedPosition = -5;
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                imageView.setVisibility(8);
            } else {
                view2.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                view.setBackgroundResource(R.drawable.select_bkg_default_border);
                imageView.setVisibility(8);
            }
            // ClickDispatcher code 25 marks this mode's cells.
            shadowColorHolder.itemView.setOnClickListener(new ClickDispatcher(25, this, shadowColorHolder));
        } else if (holder instanceof ShadowColorListHolder) {
            ShadowColorListHolder shadowColorListHolder = (ShadowColorListHolder) holder;
            ArrayList arrayList = (ArrayList) this.data;
            if (arrayList != null && arrayList.size() > 0) {
                int selected = this.selectedPosition;
                // Visible only with a non-empty data list and a selection other than -4,
                // defaultIndex or noneIndex.
                if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                    shadowColorListHolder.itemView.setVisibility(0);
                    shadowColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                    int intValue2 = ((Integer) arrayList.get(position)).intValue();
                    shadowColorListHolder.cardView.setCardBackgroundColor(intValue2);
                    shadowColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    shadowColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    shadowColorListHolder.selectIcon.setVisibility(8);
                    // ShadowClickListener code 0 belongs to the list row; the static row uses
                    // codes 1 to 3.
                    shadowColorListHolder.itemView.setOnClickListener(new ShadowClickListener(this, 0));
                } else {
                    shadowColorListHolder.itemView.setVisibility(8);
                    LayoutUtils.setPadding(shadowColorListHolder.itemView, 0, 0);
                }
            } else {
                shadowColorListHolder.itemView.setVisibility(8);
                LayoutUtils.setPadding(shadowColorListHolder.itemView, 0, 0);
            }
        } else if (holder instanceof ShadowStaticHolder) {
            ShadowStaticHolder shadowStaticHolder = (ShadowStaticHolder) holder;
            ImageView canvasProLabel = shadowStaticHolder.canvasProLabel;
            if (canvasProLabel != null && shadowStaticHolder.proLabel != null) {
                if (AppStateStore.getInstance().isPurchasedAdFree()) {
                    canvasProLabel.setVisibility(8);
                    shadowStaticHolder.proLabel.setVisibility(8);
                } else {
                    canvasProLabel.setVisibility(0);
                    shadowStaticHolder.proLabel.setVisibility(0);
                }
            }
            shadowStaticHolder.canvasColorLayout.setOnClickListener(new ShadowClickListener(this, 1));
            // transBorderLayout is set to GONE when this holder is created, and no bind makes it
            // visible, so code 2 is attached to a hidden view.
            shadowStaticHolder.transBorderLayout.setOnClickListener(new ShadowClickListener(this, 2));
            shadowStaticHolder.cardView.setOnClickListener(new ShadowClickListener(this, 3));
        }
    }

    /**
     * Counts rows per mode. Mode 0 counts the LinkedList in data, and mode 3 returns 0 when items
     * is null or empty. Every other mode returns items.size() and throws NullPointerException if
     * items was never assigned.
     */
    @Override
    public final int getItemCount() {
        switch (this.adapterType) {
            case 0:
                // In mode 0, data must be a LinkedList; getItemViewType and the mode 0 color cells
                // read the same list.
                return ((LinkedList) this.data).size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                ArrayList arrayList = this.items;
                // Mode 3 is the only mode that tolerates a null items list here.
                return (arrayList != null && arrayList.size() > 0) ? arrayList.size() : 0;
            case 4:
                return this.items.size();
            case 5:
                return this.items.size();
            case 6:
                return this.items.size();
            case 7:
                return this.items.size();
            case 8:
                return this.items.size();
            case 9:
                return this.items.size();
            case 10:
                return this.items.size();
            case 11:
                return this.items.size();
            case 12:
                return this.items.size();
            case 13:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    // -11 marks the static options row, -12 the divider, -13 the secondary color list; anything else is a plain color.
    @Override
    public int getItemViewType(int position) {
        // Markers are matched with Integer.equals against boxed -11, -12 and -13, so only exact
        // values count. Modes 0, 1, 6 to 11, 13 and 14 fall back to super, which returns 0 in
        // RecyclerView.Adapter, for a null list, an out-of-range position or a null entry. Mode 2
        // has no such guard. Modes 4, 5 and 12 only tell null (type 1) from non-null (type 0), and
        // mode 3 and unlisted modes always use super. Example: items [-11, -12, c, c, -13] gives
        // 1, 2, 0, 0, 3.
        switch (this.adapterType) {
            case 0:
                LinkedList linkedList = (LinkedList) this.data;
                // Mode 0 classifies rows from data, not items, so the type matches the list that
                // getItemCount counts.
                return (linkedList == null || position >= linkedList.size() || linkedList.get(position) == null) ? super.getItemViewType(position) : ((Integer) linkedList.get(position)).equals(-11) ? 1 : ((Integer) linkedList.get(position)).equals(-12) ? 2 : ((Integer) linkedList.get(position)).equals(-13) ? 3 : 0;
            case 1:
                ArrayList arrayList = this.items;
                return (arrayList == null || position >= arrayList.size() || arrayList.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList.get(position)).equals(-11) ? 1 : ((Integer) arrayList.get(position)).equals(-12) ? 2 : ((Integer) arrayList.get(position)).equals(-13) ? 3 : 0;
            case 2:
                // Mode 2 reads items with no null or range check; a null entry throws
                // NullPointerException when equals is called on it.
                return ((Integer) this.items.get(position)).equals(-11) ? 1 : ((Integer) this.items.get(position)).equals(-12) ? 2 : ((Integer) this.items.get(position)).equals(-13) ? 3 : 0;
            case 4:
                // A null entry is the mode 4 static options row, built as BgStaticOptionsHolder;
                // any color becomes a picker cell.
                return this.items.get(position) == null ? 1 : 0;
            case 5:
                StyleConfig.getInstance();
                // In mode 5, a null entry becomes the drawing static row and any other entry a
                // color cell.
                return this.items.get(position) == null ? 1 : 0;
            case 6:
                ArrayList arrayList2 = this.items;
                return (arrayList2 == null || position >= arrayList2.size() || arrayList2.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList2.get(position)).equals(-11) ? 1 : ((Integer) arrayList2.get(position)).equals(-12) ? 2 : ((Integer) arrayList2.get(position)).equals(-13) ? 3 : 0;
            case 7:
                ArrayList arrayList3 = this.items;
                return (arrayList3 == null || position >= arrayList3.size() || arrayList3.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList3.get(position)).equals(-11) ? 1 : ((Integer) arrayList3.get(position)).equals(-12) ? 2 : ((Integer) arrayList3.get(position)).equals(-13) ? 3 : 0;
            case 8:
                ArrayList arrayList4 = this.items;
                return (arrayList4 == null || position >= arrayList4.size() || arrayList4.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList4.get(position)).equals(-11) ? 1 : ((Integer) arrayList4.get(position)).equals(-12) ? 2 : ((Integer) arrayList4.get(position)).equals(-13) ? 3 : 0;
            case 9:
                ArrayList arrayList5 = this.items;
                return (arrayList5 == null || position >= arrayList5.size() || arrayList5.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList5.get(position)).equals(-11) ? 1 : ((Integer) arrayList5.get(position)).equals(-12) ? 2 : ((Integer) arrayList5.get(position)).equals(-13) ? 3 : 0;
            case 10:
                ArrayList arrayList6 = this.items;
                return (arrayList6 == null || position >= arrayList6.size() || arrayList6.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList6.get(position)).equals(-11) ? 1 : ((Integer) arrayList6.get(position)).equals(-12) ? 2 : ((Integer) arrayList6.get(position)).equals(-13) ? 3 : 0;
            case 11:
                ArrayList arrayList7 = this.items;
                return (arrayList7 == null || position >= arrayList7.size() || arrayList7.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList7.get(position)).equals(-11) ? 1 : ((Integer) arrayList7.get(position)).equals(-12) ? 2 : ((Integer) arrayList7.get(position)).equals(-13) ? 3 : 0;
            case 12:
                // In mode 12, null marks the glitch static row; onCreateViewHolder builds it for
                // any non-zero type.
                return this.items.get(position) == null ? 1 : 0;
            case 13:
                ArrayList arrayList8 = this.items;
                return (arrayList8 == null || position >= arrayList8.size() || arrayList8.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList8.get(position)).equals(-11) ? 1 : ((Integer) arrayList8.get(position)).equals(-12) ? 2 : ((Integer) arrayList8.get(position)).equals(-13) ? 3 : 0;
            case 14:
                ArrayList arrayList9 = this.items;
                return (arrayList9 == null || position >= arrayList9.size() || arrayList9.get(position) == null) ? super.getItemViewType(position) : ((Integer) arrayList9.get(position)).equals(-11) ? 1 : ((Integer) arrayList9.get(position)).equals(-12) ? 2 : ((Integer) arrayList9.get(position)).equals(-13) ? 3 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Maps a color to a row. 9999 clears the selection to -1; any other value becomes its first
     * index in items through an autoboxed indexOf, which gives -1 when the color is absent.
     * Example: items [-11, -12, red, blue] with blue stores 3. No sentinel handling and no refresh
     * happen here.
     */
    public void setSelectedColor(int color) {
        if (color == 9999) {
            this.selectedPosition = -1;
        } else {
            this.selectedPosition = this.items.indexOf(color);
        }
    }

    /**
     * Stores the selectedPosition for a color value or sentinel in the current mode and returns
     * it. The sentinels a mode accepts are checked before the list lookup and stored as given; any
     * other value becomes its first index in items, or -1 if it is absent. The accepted sets are
     * listed per branch below.
     */
    public int resolveSelectedIndex(int color) {
        switch (this.adapterType) {
            case 1:
                // Mode 1 accepts -2, -3 and defaultIndex. -3 is the value that draws mode 1's
                // transparent option as selected and hides its list row.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == -3) {
                    this.selectedPosition = -3;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else {
                    // In mode 1, -4 is not a sentinel, so it is searched for in items and yields
                    // -1 unless -4 appears there.
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 2:
                // Mode 2 accepts only -2 and -4. Storing -4 collapses the blend list row and draws
                // the static row's transparent option as selected on the next bind.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 6:
                // Modes 6, 7 and 8 accept -2, defaultIndex, -4 and noneIndex, matching the three
                // sentinels their list rows hide for, plus -2.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 7:
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 8:
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 9:
                // Mode 9 accepts the same four sentinels but tests -4 before defaultIndex. The
                // result differs from modes 6 to 8 only if defaultIndex itself equals -4.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 10:
                // Mode 10 has no -4 branch, and its bind code never tests -4 either. A -4 is
                // therefore looked up in items like a color.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            case 12:
                // Mode 12 accepts only -2; glitch cells then compare their positions with -2 and
                // none is highlighted.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
            default:
                // Modes 0, 3, 4, 5, 11, 13 and 14 and any unlisted value land here and share the
                // four-sentinel rule. In mode 3, items holds ratio items, so indexOf on an Integer
                // always gives -1.
                if (color == -2) {
                    this.selectedPosition = -2;
                } else if (color == AppConstants2.defaultIndex.intValue()) {
                    this.selectedPosition = AppConstants2.defaultIndex;
                } else if (color == -4) {
                    this.selectedPosition = -4;
                } else if (color == AppConstants2.noneIndex.intValue()) {
                    this.selectedPosition = AppConstants2.noneIndex;
                } else {
                    this.selectedPosition = this.items.indexOf(color);
                }
                return this.selectedPosition;
        }
    }

    /**
     * Takes a boxed color. null clears to -1, but unlike setSelectedColor, 9999 selects position 0
     * instead of clearing. Any other value gives its first index in items or -1. Example: in mode
     * 4, updateSelectedColor(9999) marks row 0, which the bind draws selected whether it is a
     * color cell or the static row.
     */
    public void updateSelectedColor(Integer color) {
        if (color == null) {
            this.selectedPosition = -1;
        } else if (color.intValue() == 9999) {
            this.selectedPosition = 0;
        } else {
            this.selectedPosition = this.items.indexOf(color);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Modes 0 to 2 and 4 to 14 keep the RecyclerView and do not call super. Mode 3 and any
        // unlisted value only call super, so recyclerView stays as it was.
        switch (this.adapterType) {
            case 0:
                this.recyclerView = recyclerView;
                break;
            case 1:
                this.recyclerView = recyclerView;
                break;
            case 2:
                this.recyclerView = recyclerView;
                break;
            case 4:
                this.recyclerView = recyclerView;
                break;
            case 5:
                this.recyclerView = recyclerView;
                break;
            case 6:
                this.recyclerView = recyclerView;
                break;
            case 7:
                this.recyclerView = recyclerView;
                break;
            case 8:
                this.recyclerView = recyclerView;
                break;
            case 9:
                this.recyclerView = recyclerView;
                break;
            case 10:
                this.recyclerView = recyclerView;
                break;
            case 11:
                this.recyclerView = recyclerView;
                break;
            case 12:
                this.recyclerView = recyclerView;
                break;
            case 13:
                this.recyclerView = recyclerView;
                break;
            case 14:
                this.recyclerView = recyclerView;
                break;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                break;
        }
    }

    /**
     * Dispatches on adapterType to style one row. In the palette modes a color cell paints the
     * Integer at its position and shows the selected borders when the position equals
     * selectedPosition. The type 3 list row paints a color from a second list and collapses for
     * certain sentinels, and the static row toggles pro badges and wires its tappable areas. Each
     * bind installs new click listeners, so a recycled holder always acts for the row it now
     * shows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.adapterType) {
            case 0: {
                // A null holder is ignored. The instanceof chain picks the branch, and any other
                // holder type, such as the divider, gets nothing bound.
                if (holder == null) {
                    break;
                } else if (holder instanceof BrandColorHolder) {
                    BrandColorHolder brandColorHolder = (BrandColorHolder) holder;
                    // Mode 0 cells read their color from the LinkedList in data, the list that
                    // also drives the count and the row types.
                    int intValue = ((Integer) ((LinkedList) this.data).get(position)).intValue();
                    brandColorHolder.cardView.setCardBackgroundColor(intValue);
                    int selected = this.selectedPosition;
                    ImageView imageView = brandColorHolder.selectIcon;
                    View view = brandColorHolder.defaultBorderLayout;
                    View colorLayout = brandColorHolder.colorLayout;
                    // The selected cell is highlighted and selectedPosition becomes -2. The
                    // highlight appears on this bind only; a later rebind of the same row draws it
                    // unselected unless a select method stores the index again.
                    if (selected == position) {
                        this.selectedPosition = -2;
                        colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView.setVisibility(8);
                    } else {
                        colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView.setVisibility(8);
                    }
                    // ActionClickListener code 2 marks mode 0 cells; mode 1 uses 3 and mode 2 uses
                    // 6.
                    brandColorHolder.itemView.setOnClickListener(new ActionClickListener(2, this, brandColorHolder));
                    break;
                } else if (holder instanceof BgColorListHolder) {
                    BgColorListHolder bgColorListHolder = (BgColorListHolder) holder;
                    // Mode 0's list row takes its color from items rather than data. It collapses
                    // only when selectedPosition is -5, or when items is null or empty.
                    ArrayList arrayList = this.items;
                    if (arrayList != null && arrayList.size() > 0) {
                        if (this.selectedPosition == -5) {
                            bgColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(bgColorListHolder.itemView, 0, 0);
                        } else {
                            bgColorListHolder.itemView.setVisibility(0);
                            bgColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue2 = ((Integer) arrayList.get(position)).intValue();
                            bgColorListHolder.cardView.setCardBackgroundColor(intValue2);
                            bgColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            bgColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            bgColorListHolder.selectIcon.setVisibility(8);
                            // BrandClickListener code 0 is the list row; codes 1 and 2 go to the
                            // static row's canvas area and card.
                            bgColorListHolder.itemView.setOnClickListener(new BrandClickListener(this, 0));
                        }
                    } else {
                        bgColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(bgColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof BrandStaticHolder) {
                    BrandStaticHolder brandStaticHolder = (BrandStaticHolder) holder;
                    ImageView canvasProLabel = brandStaticHolder.canvasProLabel;
                    // Badges follow the ad-free purchase flag and are skipped when either badge
                    // view is absent.
                    if (canvasProLabel != null && brandStaticHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            canvasProLabel.setVisibility(8);
                            brandStaticHolder.proLabel.setVisibility(8);
                        } else {
                            canvasProLabel.setVisibility(0);
                            brandStaticHolder.proLabel.setVisibility(0);
                        }
                    }
                    brandStaticHolder.canvasColorLayout.setOnClickListener(new BrandClickListener(this, 1));
                    brandStaticHolder.cardView.setOnClickListener(new BrandClickListener(this, 2));
                    break;
                }
                break;
            }
            case 1: {
                if (holder == null) {
                    break;
                } else if (holder instanceof BgColorCellHolder) {
                    // Mode 1 color cells use items. Drawing the selected one rewrites
                    // selectedPosition to -5.
                    BgColorCellHolder cellHolder = (BgColorCellHolder) holder;
                    int intValue3 = ((Integer) this.items.get(position)).intValue();
                    cellHolder.cardView.setCardBackgroundColor(intValue3);
                    int selected = this.selectedPosition;
                    ImageView imageView3 = cellHolder.selectIcon;
                    View view2 = cellHolder.defaultBorderLayout;
                    View view3 = cellHolder.colorLayout;
                    if (selected == position) {
                        this.selectedPosition = -5;
                        view3.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view2.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView3.setVisibility(8);
                    } else {
                        view3.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view2.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView3.setVisibility(8);
                    }
                    // ActionClickListener code 3 is used for mode 1 cells.
                    cellHolder.itemView.setOnClickListener(new ActionClickListener(3, this, cellHolder));
                    break;
                } else if (holder instanceof ColorListItemHolder) {
                    ColorListItemHolder colorListItemHolder = (ColorListItemHolder) holder;
                    ArrayList arrayList2 = (ArrayList) this.data;
                    if (arrayList2 != null && arrayList2.size() > 0) {
                        int selected = this.selectedPosition;
                        // The mode 1 list row collapses for -3 and for defaultIndex. The -5
                        // written by the cell bind keeps it visible.
                        if (selected != -3 && selected != AppConstants2.defaultIndex.intValue()) {
                            colorListItemHolder.itemView.setVisibility(0);
                            colorListItemHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue4 = ((Integer) arrayList2.get(position)).intValue();
                            colorListItemHolder.cardView.setCardBackgroundColor(intValue4);
                            colorListItemHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            colorListItemHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            colorListItemHolder.selectIcon.setVisibility(8);
                            // BgColorClickListener code 0 goes to the list row; the static row
                            // uses codes 1 to 3.
                            colorListItemHolder.itemView.setOnClickListener(new BgColorClickListener(this, 0));
                        } else {
                            colorListItemHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(colorListItemHolder.itemView, 0, 0);
                        }
                    } else {
                        colorListItemHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(colorListItemHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof StaticOptionsHolder) {
                    StaticOptionsHolder staticOptionsHolder = (StaticOptionsHolder) holder;
                    ImageView imageView4 = staticOptionsHolder.canvasProLabel;
                    if (imageView4 != null && staticOptionsHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            imageView4.setVisibility(8);
                            staticOptionsHolder.proLabel.setVisibility(8);
                        } else {
                            imageView4.setVisibility(0);
                            staticOptionsHolder.proLabel.setVisibility(0);
                        }
                    }
                    int selected = this.selectedPosition;
                    View view4 = staticOptionsHolder.defaultBorderLayout;
                    View view5 = staticOptionsHolder.transColorLayout;
                    // -3 draws the transparent color option as selected; mode 1 is the only mode
                    // whose static row keys on -3, matching its resolveSelectedIndex branch.
                    if (selected == -3) {
                        view5.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view4.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    } else {
                        view5.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view4.setBackgroundResource(R.drawable.select_bkg_default_border);
                    }
                    // Code 1 goes to the canvas-color area, 2 to the transparent card and 3 to the
                    // color-picker card.
                    staticOptionsHolder.canvasColorLayout.setOnClickListener(new BgColorClickListener(this, 1));
                    staticOptionsHolder.transCard.setOnClickListener(new BgColorClickListener(this, 2));
                    staticOptionsHolder.cardView.setOnClickListener(new BgColorClickListener(this, 3));
                    break;
                }
                break;
            }
            case 2: {
                // Mode 2 has no null-holder check, but a null holder matches none of the
                // instanceof tests, so nothing is bound.
                if (holder instanceof BlendColorCellHolder) {
                    BlendColorCellHolder blendColorCellHolder = (BlendColorCellHolder) holder;
                    int intValue5 = ((Integer) this.items.get(position)).intValue();
                    blendColorCellHolder.cardView.setCardBackgroundColor(intValue5);
                    int selected = this.selectedPosition;
                    View view6 = blendColorCellHolder.defaultBorderLayout;
                    View view7 = blendColorCellHolder.colorLayout;
                    ImageView imageView5 = blendColorCellHolder.opacityBar;
                    // The selected blend cell shows its opacity bar (VISIBLE) and every other cell
                    // hides it. selectedPosition then becomes -2, so the bar shows only on this
                    // bind.
                    if (selected == position) {
                        this.selectedPosition = -2;
                        view7.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view6.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView5.setVisibility(0);
                    } else {
                        view7.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view6.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView5.setVisibility(8);
                    }
                    // PositionClickListener keeps the position from this bind. The bar is wired
                    // even while hidden, and the whole cell gets ActionClickListener code 6.
                    imageView5.setOnClickListener(new PositionClickListener(this, position, 1));
                    blendColorCellHolder.itemView.setOnClickListener(new ActionClickListener(6, this, blendColorCellHolder));
                    break;
                } else if (holder instanceof BlendColorListHolder) {
                    BlendColorListHolder blendColorListHolder = (BlendColorListHolder) holder;
                    ArrayList arrayList3 = (ArrayList) this.data;
                    if (arrayList3 != null && arrayList3.size() > 0) {
                        // -4 collapses the blend list row. When visible, its opacity bar is always
                        // shown and carries the only click listener; the row view itself gets
                        // none.
                        if (this.selectedPosition == -4) {
                            blendColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(blendColorListHolder.itemView, 0, 0);
                        } else {
                            blendColorListHolder.itemView.setVisibility(0);
                            blendColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue6 = ((Integer) arrayList3.get(position)).intValue();
                            blendColorListHolder.cardView.setCardBackgroundColor(intValue6);
                            blendColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            blendColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            ImageView imageView6 = blendColorListHolder.opacityBar;
                            imageView6.setVisibility(0);
                            imageView6.setOnClickListener(new BlendClickListener(this, 0));
                        }
                    } else {
                        blendColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(blendColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof BlendStaticHolder) {
                    BlendStaticHolder blendStaticHolder = (BlendStaticHolder) holder;
                    if (blendStaticHolder.canvasProLabel != null && blendStaticHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            blendStaticHolder.canvasProLabel.setVisibility(8);
                            blendStaticHolder.proLabel.setVisibility(8);
                        } else {
                            blendStaticHolder.canvasProLabel.setVisibility(0);
                            blendStaticHolder.proLabel.setVisibility(0);
                        }
                    }
                    int selected = this.selectedPosition;
                    View view8 = blendStaticHolder.transBorderLayout;
                    View view9 = blendStaticHolder.defaultBorderLayout;
                    // -4 draws the transparent border as selected, the same sentinel that hides
                    // the list row above.
                    if (selected == -4) {
                        view8.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view9.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    } else {
                        view8.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view9.setBackgroundResource(R.drawable.select_bkg_default_border);
                    }
                    blendStaticHolder.canvasColorLayout.setOnClickListener(new BlendClickListener(this, 1));
                    // The default border area, rather than a card, receives BlendClickListener
                    // code 2.
                    view9.setOnClickListener(new BlendClickListener(this, 2));
                    blendStaticHolder.cardView.setOnClickListener(new BlendClickListener(this, 3));
                    break;
                }
                break;
            }
            case 3: {
                // Mode 3 binds only CanvasRatioHolder rows and skips null entries. Everything from
                // the name text to the image load runs inside a try that catches any Throwable and
                // prints it. A bad item, a null image string or a data value that is not an
                // Activity therefore skips the rest of that styling but still reaches the
                // selection-icon code below.
                if (holder instanceof CanvasRatioHolder) {
                    CanvasRatioHolder ratioHolder = (CanvasRatioHolder) holder;
                    ArrayList arrayList4 = this.items;
                    if (arrayList4 != null && arrayList4.get(position) != null) {
                        CanvasResizeRatioItem canvasResizeRatioItem = (CanvasResizeRatioItem) arrayList4.get(position);
                        int no = canvasResizeRatioItem.getNo();
                        try {
                            String image = canvasResizeRatioItem.getImage();
                            TextView textView = ratioHolder.nameText;
                            if (textView != null) {
                                textView.setText(canvasResizeRatioItem.getName());
                            }
                            // A row whose number equals ViewDefaults.currentCanvasNo shows a fixed
                            // current-canvas icon on a bordered background instead of a loaded
                            // image.
                            int currentCanvasNo = ViewDefaults.currentCanvasNo;
                            Activity activity = (Activity) this.data;
                            View shimmerContainer = ratioHolder.shimmerContainer;
                            View ratioImageLayout = ratioHolder.ratioImageLayout;
                            RelativeLayout mainLayout = ratioHolder.mainLayout;
                            View borderView = ratioHolder.borderView;
                            ImageView ratioImage = ratioHolder.ratioImage;
                            if (no == currentCanvasNo) {
                                ratioImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                ratioImage.setBackground(ResourceCompat.getDrawable(activity, R.drawable.border_current_canvas));
                                ratioImage.setImageResource(R.drawable.ic_current_canvas);
                                if (mainLayout != null) {
                                    try {
                                        // MATCH_PARENT width and WRAP_CONTENT height, placed above
                                        // canvasNameLay (rule 2 is RelativeLayout.ABOVE) and
                                        // centered horizontally (rule 14). Gravity 80 is
                                        // Gravity.BOTTOM. A failure here has its own catch, so the
                                        // sizing below still runs.
                                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                                        layoutParams.addRule(2, R.id.canvasNameLay);
                                        layoutParams.addRule(14);
                                        mainLayout.setGravity(80);
                                        mainLayout.setLayoutParams(layoutParams);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                                View listView = this.recyclerView;
                                // Sizing runs only when the list has a fixed positive height.
                                // WRAP_CONTENT and MATCH_PARENT are negative and skip the block.
                                // The space available is that height minus 50dp converted to
                                // pixels.
                                if (listView != null && listView.getLayoutParams().height > 0) {
                                    int targetHeight = (int) (listView.getLayoutParams().height - ScreenUtils.dpToPx(activity, 50.0F));
                                    int itemWidth = canvasResizeRatioItem.getWidth();
                                    int itemHeight = canvasResizeRatioItem.getHeight();
                                    // Fits the item's aspect into the available height with
                                    // integer math. A portrait or square item taller than the
                                    // target keeps the target height and scales its width:
                                    // 1080x1920 with target 150 gives 1080*150/1920 = 84 wide by
                                    // 150 high. Otherwise the target becomes the width and the
                                    // height scales: 1920x1080 gives 150 by 84, and 100x100 gives
                                    // 150 by 150, so small items are enlarged. The zero checks
                                    // keep both divisions away from a zero divisor.
                                    if (itemHeight > 0 && itemWidth > 0 && targetHeight > 0) {
                                        int targetWidth;
                                        if (itemHeight >= itemWidth && itemHeight > targetHeight) {
                                            targetWidth = itemWidth * targetHeight / itemHeight;
                                        } else {
                                            int scaledHeight = itemHeight * targetHeight / itemWidth;
                                            targetWidth = targetHeight;
                                            targetHeight = scaledHeight;
                                        }
                                        // The layout, the image and the border all get the same
                                        // size, so the border frames the image exactly.
                                        if (targetHeight > 0 && targetWidth > 0) {
                                            if (ratioImageLayout != null) {
                                                ratioImageLayout.getLayoutParams().height = targetHeight;
                                                ratioImageLayout.getLayoutParams().width = targetWidth;
                                                ratioImageLayout.requestLayout();
                                            }
                                            ratioImage.getLayoutParams().height = targetHeight;
                                            ratioImage.getLayoutParams().width = targetWidth;
                                            ratioImage.requestLayout();
                                            if (borderView != null) {
                                                borderView.getLayoutParams().height = targetHeight;
                                                borderView.getLayoutParams().width = targetWidth;
                                                borderView.requestLayout();
                                            }
                                        }
                                    }
                                }
                                // Nothing is loaded for the current canvas, so the loading
                                // placeholder is hidden.
                                if (shimmerContainer != null) {
                                    shimmerContainer.setVisibility(8);
                                }
                            } else {
                                // Every other row uses selectedPosition as a square side in pixels
                                // for the image layout, the border and the main layout. This
                                // resizing runs only when ratioImageLayout, borderView and
                                // shimmerContainer all exist.
                                if (ratioImageLayout != null && borderView != null && shimmerContainer != null) {
                                    int size = this.selectedPosition;
                                    ratioImageLayout.getLayoutParams().height = size;
                                    ratioImageLayout.getLayoutParams().width = size;
                                    ratioImageLayout.requestLayout();
                                    borderView.getLayoutParams().height = size;
                                    borderView.getLayoutParams().width = size;
                                    borderView.requestLayout();
                                    if (mainLayout != null) {
                                        mainLayout.getLayoutParams().height = size;
                                        mainLayout.getLayoutParams().width = size;
                                        mainLayout.requestLayout();
                                    }
                                }
                                // Resets the image params, scale type and background, undoing the
                                // CENTER_INSIDE and bordered background of the current-canvas
                                // branch if this holder showed that row before.
                                if (ratioImage != null) {
                                    ratioImage.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                    ratioImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                    ratioImage.setBackground(ResourceCompat.getDrawable(activity, R.drawable.transparent));
                                }
                                // The shimmer is shown while ImageLoader3 loads the item's image
                                // string into ratioImage, with an ImageLoadListener tied to this
                                // holder. With no loader in extra, or an empty image string, the
                                // shimmer is hidden and no load starts.
                                ImageLoader3 imageLoader = (ImageLoader3) this.extra;
                                if (imageLoader != null && !image.isEmpty()) {
                                    if (shimmerContainer != null) {
                                        shimmerContainer.setVisibility(0);
                                    }
                                    imageLoader.load(ratioImage, image, new ImageLoadListener(1, this, ratioHolder));
                                } else {
                                    if (shimmerContainer != null) {
                                        shimmerContainer.setVisibility(8);
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                        // Selection icons follow the item's own isSelected flag, not
                        // selectedPosition. A selected item numbered 3 gets the rounded selected
                        // border and any other selected item the square one.
                        if (!canvasResizeRatioItem.isSelected()) {
                            ratioHolder.selectedIcon.setVisibility(8);
                            ratioHolder.unselectedIcon.setVisibility(0);
                            ratioHolder.borderView.setBackgroundResource(R.drawable.transparent);
                        } else {
                            ratioHolder.selectedIcon.setVisibility(0);
                            ratioHolder.unselectedIcon.setVisibility(8);
                            View borderView = ratioHolder.borderView;
                            if (no == 3) {
                                borderView.setBackgroundResource(R.drawable.bg_selected_item_square_border_round);
                            } else {
                                borderView.setBackgroundResource(R.drawable.bg_selected_item_square_border);
                            }
                        }
                        // Item number 0 overrides the above: both icons are hidden and the border
                        // is cleared whatever isSelected says.
                        if (no == 0) {
                            ratioHolder.selectedIcon.setVisibility(8);
                            ratioHolder.unselectedIcon.setVisibility(8);
                            ratioHolder.borderView.setBackgroundResource(R.drawable.transparent);
                        }
                        // The handler gets the holder, the item number and the item itself, and is
                        // attached to mainLayout rather than the whole row.
                        ratioHolder.mainLayout.setOnClickListener(new RatioClickHandler(this, ratioHolder, no, canvasResizeRatioItem, 1));
                    }
                }
                break;
            }
            case 4: {
                // Mode 4 cells keep their highlight across rebinds because selectedPosition is
                // compared but never rewritten here. clearSelection can restyle the old row in
                // place when the selection moves.
                if (holder instanceof ColorPickerViewHolder) {
                    ColorPickerViewHolder colorPickerViewHolder = (ColorPickerViewHolder) holder;
                    int intValue7 = ((Integer) this.items.get(position)).intValue();
                    colorPickerViewHolder.colorCardView.setCardBackgroundColor(intValue7);
                    int selected = this.selectedPosition;
                    ImageView imageView9 = colorPickerViewHolder.selectIcon;
                    View view12 = colorPickerViewHolder.defaultBorderLayout;
                    View view13 = colorPickerViewHolder.colorLayout;
                    // The selected cell shows the check icon and the ob_cs selected borders; the
                    // others hide it.
                    if (selected == position) {
                        view13.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border);
                        view12.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_disselected);
                        imageView9.setVisibility(0);
                    } else {
                        view13.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border_white_2_radius);
                        imageView9.setVisibility(8);
                        view12.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_default);
                    }
                    // ItemClickHandler gets the position from this bind and code 3; the static
                    // row's transparent area uses code 4.
                    colorPickerViewHolder.itemView.setOnClickListener(new ItemClickHandler(this, position, 3, colorPickerViewHolder));
                } else {
                    // Any other holder is cast to BgStaticOptionsHolder, which onCreateViewHolder
                    // returns for every non-zero type in mode 4.
                    BgStaticOptionsHolder bgStaticOptionsHolder = (BgStaticOptionsHolder) holder;
                    // Badges follow AuthSession. Outside guest mode they are shown when
                    // premiumEnabled is set and hidden otherwise; in guest mode they end up
                    // hidden.
                    if (!AuthSession.getInstance().guestMode) {
                        if (AuthSession.getInstance().premiumEnabled) {
                            bgStaticOptionsHolder.canvasProLabel.setVisibility(0);
                            bgStaticOptionsHolder.proLabel.setVisibility(0);
                        } else {
                            bgStaticOptionsHolder.canvasProLabel.setVisibility(8);
                            bgStaticOptionsHolder.proLabel.setVisibility(8);
                        }
                    } else if (!AuthSession.getInstance().guestMode) {
                        bgStaticOptionsHolder.canvasProLabel.setVisibility(0);
                        bgStaticOptionsHolder.proLabel.setVisibility(0);
                    } else {
                        bgStaticOptionsHolder.canvasProLabel.setVisibility(8);
                        bgStaticOptionsHolder.proLabel.setVisibility(8);
                    }
                    // The static row is selected by position just like a cell, so the
                    // constructor's 0 highlights it when it is the first row.
                    if (this.selectedPosition == position) {
                        bgStaticOptionsHolder.selectBorderLayout.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border);
                        bgStaticOptionsHolder.defaultBorderLayout.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_disselected);
                    } else {
                        bgStaticOptionsHolder.selectBorderLayout.setBackgroundResource(DrawableResources.ob_cs_select_bkg_pattern_border_white_2_radius);
                        bgStaticOptionsHolder.defaultBorderLayout.setBackgroundResource(DrawableResources.ob_cs_bkg_pattern_border_default);
                    }
                    // BgClickHandler code 0 goes to the canvas-color area and code 1 to the card;
                    // the transparent area goes through ItemClickHandler.
                    bgStaticOptionsHolder.canvasColorLayout.setOnClickListener(new BgClickHandler(this, 0));
                    bgStaticOptionsHolder.transparentLayout.setOnClickListener(new ItemClickHandler(this, position, 4, bgStaticOptionsHolder));
                    bgStaticOptionsHolder.cardView.setOnClickListener(new BgClickHandler(this, 1));
                }
                break;
            }
            case 5: {
                // Each styling view is null-checked, so a layout without colorLayout, selectIcon
                // or the default border skips the highlight. The card color and the click listener
                // are still set.
                if (holder instanceof ColorPickerHolder) {
                    ColorPickerHolder colorPickerHolder = (ColorPickerHolder) holder;
                    int intValue = ((Integer) this.items.get(position)).intValue();
                    colorPickerHolder.colorCardView.setCardBackgroundColor(intValue);
                    View colorLayout = colorPickerHolder.colorLayout;
                    if (colorLayout != null) {
                        ImageView selectIcon = colorPickerHolder.selectIcon;
                        if (selectIcon != null) {
                            View defaultBorder = colorPickerHolder.defaultBorderLayout;
                            if (defaultBorder != null) {
                                // As in mode 4, selectedPosition is only compared and never
                                // rewritten, so the highlight survives rebinds.
                                if (this.selectedPosition == position) {
                                    colorLayout.setBackgroundResource(DrawingDrawables.ob_drawing_select_bkg_pattern_border);
                                    defaultBorder.setBackgroundResource(DrawingDrawables.ob_drawing_bkg_pattern_border_disselected);
                                    selectIcon.setVisibility(0);
                                } else {
                                    colorLayout.setBackgroundResource(DrawingDrawables.ob_drawing_select_color_border_white_2_radius);
                                    defaultBorder.setBackgroundResource(DrawingDrawables.ob_drawing_bkg_pattern_border_default);
                                    selectIcon.setVisibility(8);
                                }
                            }
                        }
                    }
                    // DrawingItemClickHandler code 1 is attached to the whole cell.
                    colorPickerHolder.itemView.setOnClickListener(new DrawingItemClickHandler(1, this, colorPickerHolder));
                } else {
                    // Non-cell holders are cast to DrawingStaticHolder. Its two listeners, codes 0
                    // and 1, are attached before the badge logic.
                    DrawingStaticHolder drawingStaticHolder = (DrawingStaticHolder) holder;
                    drawingStaticHolder.canvasColorLayout.setOnClickListener(new DrawingClickHandler(this, drawingStaticHolder, 0));
                    drawingStaticHolder.cardView.setOnClickListener(new DrawingClickHandler(this, drawingStaticHolder, 1));
                    // Badges are hidden while StyleConfig reports locked and shown otherwise, each
                    // time only if both badge views exist.
                    boolean locked = StyleConfig.getInstance().locked;
                    ImageView proLabel = drawingStaticHolder.proLabel;
                    ImageView canvasProLabel = drawingStaticHolder.canvasProLabel;
                    if (locked) {
                        if (proLabel != null && canvasProLabel != null) {
                            proLabel.setVisibility(8);
                            canvasProLabel.setVisibility(8);
                        }
                    } else if (proLabel != null && canvasProLabel != null) {
                        proLabel.setVisibility(0);
                        canvasProLabel.setVisibility(0);
                    }
                }
                break;
            }
            case 6: {
                if (holder == null) {
                    break;
                } else if (holder instanceof TextColorHolder) {
                    // Mode 6 color cells write -5 after drawing the selected one, so later binds
                    // in the pass draw every cell unselected.
                    TextColorHolder textColorHolder = (TextColorHolder) holder;
                    int intValue8 = ((Integer) this.items.get(position)).intValue();
                    textColorHolder.cardView.setCardBackgroundColor(intValue8);
                    int selected = this.selectedPosition;
                    ImageView imageView12 = textColorHolder.selectIcon;
                    View view14 = textColorHolder.defaultBorderLayout;
                    View view15 = textColorHolder.colorLayout;
                    if (selected == position) {
                        this.selectedPosition = -5;
                        view15.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view14.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView12.setVisibility(8);
                    } else {
                        view15.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view14.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView12.setVisibility(8);
                    }
                    // ClickDispatcher code 9 marks mode 6 cells.
                    textColorHolder.itemView.setOnClickListener(new ClickDispatcher(9, this, textColorHolder));
                    break;
                } else if (holder instanceof TextColorListHolder) {
                    TextColorListHolder textColorListHolder = (TextColorListHolder) holder;
                    ArrayList arrayList5 = (ArrayList) this.data;
                    if (arrayList5 != null && arrayList5.size() > 0) {
                        int selected = this.selectedPosition;
                        // The mode 6 list row collapses for -4, defaultIndex and noneIndex, or
                        // when data is empty.
                        if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                            textColorListHolder.itemView.setVisibility(0);
                            textColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue9 = ((Integer) arrayList5.get(position)).intValue();
                            textColorListHolder.cardView.setCardBackgroundColor(intValue9);
                            textColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            textColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            textColorListHolder.selectIcon.setVisibility(8);
                            textColorListHolder.itemView.setOnClickListener(new TextClickListener(this, 0));
                        } else {
                            textColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(textColorListHolder.itemView, 0, 0);
                        }
                    } else {
                        textColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(textColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof TextStaticHolder) {
                    TextStaticHolder textStaticHolder = (TextStaticHolder) holder;
                    ImageView imageView13 = textStaticHolder.canvasProLabel;
                    if (imageView13 != null && textStaticHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            imageView13.setVisibility(8);
                            textStaticHolder.proLabel.setVisibility(8);
                        } else {
                            imageView13.setVisibility(0);
                            textStaticHolder.proLabel.setVisibility(0);
                        }
                    }
                    // TextClickListener codes 1 to 3 go to the canvas area, the transparent border
                    // and the card. The transparent border was set to GONE when the holder was
                    // created.
                    textStaticHolder.canvasColorLayout.setOnClickListener(new TextClickListener(this, 1));
                    textStaticHolder.transBorderLayout.setOnClickListener(new TextClickListener(this, 2));
                    textStaticHolder.cardView.setOnClickListener(new TextClickListener(this, 3));
                    break;
                }
                break;
            }
            case 7: {
                if (holder == null) {
                    break;
                } else if (holder instanceof StickerColorHolder) {
                    // Mode 7 follows the same cell rule: the selected cell is drawn highlighted
                    // and selectedPosition becomes -5.
                    StickerColorHolder stickerColorHolder = (StickerColorHolder) holder;
                    int intValue10 = ((Integer) this.items.get(position)).intValue();
                    stickerColorHolder.cardView.setCardBackgroundColor(intValue10);
                    int selected = this.selectedPosition;
                    ImageView imageView14 = stickerColorHolder.selectIcon;
                    View view16 = stickerColorHolder.defaultBorderLayout;
                    View view17 = stickerColorHolder.colorLayout;
                    if (selected == position) {
                        this.selectedPosition = -5;
                        view17.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view16.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView14.setVisibility(8);
                    } else {
                        view17.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view16.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView14.setVisibility(8);
                    }
                    // ClickDispatcher code 16 marks sticker cells.
                    stickerColorHolder.itemView.setOnClickListener(new ClickDispatcher(16, this, stickerColorHolder));
                    break;
                } else if (holder instanceof StickerColorListHolder) {
                    StickerColorListHolder stickerColorListHolder = (StickerColorListHolder) holder;
                    ArrayList arrayList6 = (ArrayList) this.data;
                    if (arrayList6 != null && arrayList6.size() > 0) {
                        int selected = this.selectedPosition;
                        if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                            stickerColorListHolder.itemView.setVisibility(0);
                            stickerColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue11 = ((Integer) arrayList6.get(position)).intValue();
                            stickerColorListHolder.cardView.setCardBackgroundColor(intValue11);
                            stickerColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            stickerColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            stickerColorListHolder.selectIcon.setVisibility(8);
                            // ColorClickListener code 1 goes to the sticker list row, without an
                            // adapter reference.
                            stickerColorListHolder.itemView.setOnClickListener(new ColorClickListener(1));
                        } else {
                            stickerColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(stickerColorListHolder.itemView, 0, 0);
                        }
                    } else {
                        stickerColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(stickerColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof StickerStaticHolder) {
                    StickerStaticHolder stickerStaticHolder = (StickerStaticHolder) holder;
                    int selected = this.selectedPosition;
                    View view19 = stickerStaticHolder.transBorderLayout;
                    View view18 = stickerStaticHolder.defaultBorderLayout;
                    // -4 draws the transparent border as selected. Other values draw it unselected
                    // and give the default border the no-border drawable, as in the mode 9 static
                    // row.
                    if (selected == -4) {
                        view19.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view18.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    } else {
                        view19.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view18.setBackgroundResource(R.drawable.select_bkg_default_border_none);
                    }
                    ImageView imageView15 = stickerStaticHolder.canvasProLabel;
                    if (imageView15 != null && stickerStaticHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            imageView15.setVisibility(8);
                            stickerStaticHolder.proLabel.setVisibility(8);
                        } else {
                            imageView15.setVisibility(0);
                            stickerStaticHolder.proLabel.setVisibility(0);
                        }
                    }
                    // StickerClickListener code 0 goes to the canvas area, 1 to the default border
                    // and 2 to the card.
                    stickerStaticHolder.canvasColorLayout.setOnClickListener(new StickerClickListener(this, 0));
                    view18.setOnClickListener(new StickerClickListener(this, 1));
                    stickerStaticHolder.cardView.setOnClickListener(new StickerClickListener(this, 2));
                    break;
                }
                break;
            }
            case 8: {
                if (holder == null) {
                    break;
                } else if (holder instanceof EffectCellHolder) {
                    // Mode 8 cells draw the selected one highlighted and then set selectedPosition
                    // to -5.
                    EffectCellHolder effectCellHolder = (EffectCellHolder) holder;
                    int intValue12 = ((Integer) this.items.get(position)).intValue();
                    effectCellHolder.cardView.setCardBackgroundColor(intValue12);
                    int selected = this.selectedPosition;
                    ImageView imageView16 = effectCellHolder.selectIcon;
                    View view20 = effectCellHolder.defaultBorderLayout;
                    View view21 = effectCellHolder.colorLayout;
                    if (selected == position) {
                        this.selectedPosition = -5;
                        view21.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view20.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView16.setVisibility(8);
                    } else {
                        view21.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view20.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView16.setVisibility(8);
                    }
                    // ClickDispatcher code 17 marks mode 8 cells.
                    effectCellHolder.itemView.setOnClickListener(new ClickDispatcher(17, this, effectCellHolder));
                    break;
                } else if (holder instanceof FontColorListHolder) {
                    FontColorListHolder fontColorListHolder = (FontColorListHolder) holder;
                    ArrayList arrayList7 = (ArrayList) this.data;
                    if (arrayList7 != null && arrayList7.size() > 0) {
                        int selected = this.selectedPosition;
                        // Collapses for -4, defaultIndex and noneIndex, like modes 6, 7, 9 and 13.
                        if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                            fontColorListHolder.itemView.setVisibility(0);
                            fontColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue13 = ((Integer) arrayList7.get(position)).intValue();
                            fontColorListHolder.cardView.setCardBackgroundColor(intValue13);
                            fontColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            fontColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            fontColorListHolder.selectIcon.setVisibility(8);
                            fontColorListHolder.itemView.setOnClickListener(new EffectClickListener(this, 0));
                        } else {
                            fontColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(fontColorListHolder.itemView, 0, 0);
                        }
                    } else {
                        fontColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(fontColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof ImageCardViewHolder) {
                    ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
                    ImageView imageView17 = imageCardViewHolder.canvasProLabel;
                    if (imageView17 != null && imageCardViewHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            imageView17.setVisibility(8);
                            imageCardViewHolder.proLabel.setVisibility(8);
                        } else {
                            imageView17.setVisibility(0);
                            imageCardViewHolder.proLabel.setVisibility(0);
                        }
                    }
                    // EffectClickListener codes 1 to 3; code 2 is attached to the transparent
                    // border, which was made GONE at creation.
                    imageCardViewHolder.canvasColorLayout.setOnClickListener(new EffectClickListener(this, 1));
                    imageCardViewHolder.transBorderLayout.setOnClickListener(new EffectClickListener(this, 2));
                    imageCardViewHolder.cardView.setOnClickListener(new EffectClickListener(this, 3));
                    break;
                }
                break;
            }
            // Modes 9 to 13 are bound by the private helpers above. Each follows the cell,
            // list-row and static-row pattern with its own sentinels.
            case 9:
                bindBgColorHolder(holder, position);
                break;
            case 10:
                bindTextColorHolder(holder, position);
                break;
            case 11:
                bindFontColorHolder(holder, position);
                break;
            case 12:
                bindGlitchColorHolder(holder, position);
                break;
            case 13:
                bindBlendColorHolder(holder, position);
                break;
            // Mode 14 and any unlisted value are bound as the outline palette.
            default: {
                if (holder == null) {
                    break;
                } else if (holder instanceof OutlineCellHolder) {
                    OutlineCellHolder outlineCellHolder = (OutlineCellHolder) holder;
                    int intValue14 = ((Integer) this.items.get(position)).intValue();
                    outlineCellHolder.cardView.setCardBackgroundColor(intValue14);
                    int selected = this.selectedPosition;
                    ImageView imageView18 = outlineCellHolder.selectIcon;
                    View view22 = outlineCellHolder.defaultBorderLayout;
                    View view23 = outlineCellHolder.colorLayout;
                    if (selected == position) {
                        // The selected outline cell is highlighted once and selectedPosition
                        // becomes -5.
                        this.selectedPosition = -5;
                        view23.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        view22.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        imageView18.setVisibility(8);
                    } else {
                        view23.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        view22.setBackgroundResource(R.drawable.select_bkg_default_border);
                        imageView18.setVisibility(8);
                    }
                    // ClickDispatcher code 26 marks outline cells.
                    outlineCellHolder.itemView.setOnClickListener(new ClickDispatcher(26, this, outlineCellHolder));
                    break;
                } else if (holder instanceof OutlineColorListHolder) {
                    OutlineColorListHolder outlineColorListHolder = (OutlineColorListHolder) holder;
                    ArrayList arrayList8 = (ArrayList) this.data;
                    if (arrayList8 != null && arrayList8.size() > 0) {
                        int selected = this.selectedPosition;
                        // Outline list rows collapse for -4, defaultIndex and noneIndex, or when
                        // data is empty.
                        if (selected != -4 && selected != AppConstants2.defaultIndex.intValue() && this.selectedPosition != AppConstants2.noneIndex.intValue()) {
                            outlineColorListHolder.itemView.setVisibility(0);
                            outlineColorListHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                            int intValue15 = ((Integer) arrayList8.get(position)).intValue();
                            outlineColorListHolder.cardView.setCardBackgroundColor(intValue15);
                            outlineColorListHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                            outlineColorListHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                            outlineColorListHolder.selectIcon.setVisibility(8);
                            outlineColorListHolder.itemView.setOnClickListener(new OutlineClickListener(this, 0));
                        } else {
                            outlineColorListHolder.itemView.setVisibility(8);
                            LayoutUtils.setPadding(outlineColorListHolder.itemView, 0, 0);
                        }
                    } else {
                        outlineColorListHolder.itemView.setVisibility(8);
                        LayoutUtils.setPadding(outlineColorListHolder.itemView, 0, 0);
                    }
                    break;
                } else if (holder instanceof OutlineStaticHolder) {
                    OutlineStaticHolder outlineStaticHolder = (OutlineStaticHolder) holder;
                    ImageView imageView19 = outlineStaticHolder.canvasProLabel;
                    if (imageView19 != null && outlineStaticHolder.proLabel != null) {
                        if (AppStateStore.getInstance().isPurchasedAdFree()) {
                            imageView19.setVisibility(8);
                            outlineStaticHolder.proLabel.setVisibility(8);
                        } else {
                            imageView19.setVisibility(0);
                            outlineStaticHolder.proLabel.setVisibility(0);
                        }
                    }
                    // OutlineClickListener codes 1 to 3 go to the canvas area, the hidden
                    // transparent border and the card; code 0 belongs to the list row.
                    outlineStaticHolder.canvasColorLayout.setOnClickListener(new OutlineClickListener(this, 1));
                    outlineStaticHolder.transBorderLayout.setOnClickListener(new OutlineClickListener(this, 2));
                    outlineStaticHolder.cardView.setOnClickListener(new OutlineClickListener(this, 3));
                    break;
                }
                break;
            }
        }
    }

    /**
     * Builds holders from the viewType given by getItemViewType: 0 is a color cell, 3 the
     * secondary color-list row, 1 the static options row and 2 a divider. Mode 3 ignores viewType,
     * and modes 4, 5 and 12 treat every non-zero type as the static row. In the other modes a
     * viewType outside 0 to 3 leaves the holder null, and null is returned. Most branches look up
     * child views here and store them on the holder, so binding needs no findViewById calls.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.adapterType) {
            case 0: {
                RecyclerView.ViewHolder dividerViewHolder = null;
                if (viewType == 0) {
                    // Cells and the list row share background_bg_color_list and differ only in
                    // holder class, which is what the bind instanceof chain keys on.
                    View inflate = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder = new BrandColorHolder(inflate);
                    BrandColorHolder brandColorHolder = (BrandColorHolder) dividerViewHolder;
                    brandColorHolder.cardView = (CardView) inflate.findViewById(R.id.color_picker_view);
                    brandColorHolder.colorLayout = (RelativeLayout) inflate.findViewById(R.id.layColor);
                    brandColorHolder.defaultBorderLayout = (RelativeLayout) inflate.findViewById(R.id.layDefaultBorder);
                    brandColorHolder.selectIcon = (ImageView) inflate.findViewById(R.id.imgSelectRight);
                } else if (viewType == 3) {
                    View inflate2 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder = new BgColorListHolder(inflate2);
                    BgColorListHolder bgColorListHolder = (BgColorListHolder) dividerViewHolder;
                    bgColorListHolder.cardView = (CardView) inflate2.findViewById(R.id.color_picker_view);
                    bgColorListHolder.colorLayout = (RelativeLayout) inflate2.findViewById(R.id.layColor);
                    bgColorListHolder.selectIcon = (ImageView) inflate2.findViewById(R.id.imgSelectRight);
                    bgColorListHolder.defaultBorderLayout = (RelativeLayout) inflate2.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    // The mode 0 static row uses text_static_options and stores only the card, the
                    // canvas-color area and the two badges the bind touches.
                    View inflate3 = StringUtils.inflate(viewGroup, R.layout.text_static_options, null);
                    dividerViewHolder = new BrandStaticHolder(inflate3);
                    BrandStaticHolder brandStaticHolder = (BrandStaticHolder) dividerViewHolder;
                    brandStaticHolder.cardView = (CardView) inflate3.findViewById(R.id.cardColorPicker);
                    RelativeLayout relativeLayout = (RelativeLayout) inflate3.findViewById(R.id.borderlayout);
                    brandStaticHolder.canvasColorLayout = (RelativeLayout) inflate3.findViewById(R.id.cardCanvasColorPicker);
                    brandStaticHolder.canvasProLabel = (ImageView) inflate3.findViewById(R.id.proLabelCanvasColorPicker);
                    brandStaticHolder.proLabel = (ImageView) inflate3.findViewById(R.id.proLabelColorPicker);
                } else if (viewType == 2) {
                    // Divider rows inflate the brand-color divider layout; no bind branch matches
                    // their holder, so they are never styled.
                    View inflate4 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder = new DividerHolder(inflate4);
                    LinearLayout linearLayout = (LinearLayout) dividerViewHolder.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder;
            }
            case 1: {
                RecyclerView.ViewHolder dividerViewHolder2 = null;
                if (viewType == 0) {
                    View inflate5 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder2 = new BgColorCellHolder(inflate5);
                    BgColorCellHolder cellHolder = (BgColorCellHolder) dividerViewHolder2;
                    cellHolder.cardView = (CardView) inflate5.findViewById(R.id.color_picker_view);
                    cellHolder.colorLayout = (RelativeLayout) inflate5.findViewById(R.id.layColor);
                    cellHolder.selectIcon = (ImageView) inflate5.findViewById(R.id.imgSelectRight);
                    cellHolder.defaultBorderLayout = (RelativeLayout) inflate5.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate6 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder2 = new ColorListItemHolder(inflate6);
                    ColorListItemHolder colorListItemHolder = (ColorListItemHolder) dividerViewHolder2;
                    colorListItemHolder.cardView = (CardView) inflate6.findViewById(R.id.color_picker_view);
                    colorListItemHolder.colorLayout = (RelativeLayout) inflate6.findViewById(R.id.layColor);
                    colorListItemHolder.selectIcon = (ImageView) inflate6.findViewById(R.id.imgSelectRight);
                    colorListItemHolder.defaultBorderLayout = (RelativeLayout) inflate6.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate7 = StringUtils.inflate(viewGroup, R.layout.background_bg_static_options, null);
                    dividerViewHolder2 = new StaticOptionsHolder(inflate7);
                    StaticOptionsHolder staticOptionsHolder = (StaticOptionsHolder) dividerViewHolder2;
                    staticOptionsHolder.cardView = (CardView) inflate7.findViewById(R.id.cardColorPicker);
                    staticOptionsHolder.canvasColorLayout = (RelativeLayout) inflate7.findViewById(R.id.cardCanvasColorPicker);
                    // The mode 1 static row also stores the transparent layout and the transparent
                    // card that the -3 selection styling and listener code 2 use.
                    staticOptionsHolder.transColorLayout = (RelativeLayout) inflate7.findViewById(R.id.laySelectTransColor);
                    staticOptionsHolder.transCard = (CardView) inflate7.findViewById(R.id.cardTrans);
                    staticOptionsHolder.canvasProLabel = (ImageView) inflate7.findViewById(R.id.proLabelCanvasColorPicker);
                    staticOptionsHolder.proLabel = (ImageView) inflate7.findViewById(R.id.proLabelColorPicker);
                    staticOptionsHolder.defaultBorderLayout = (RelativeLayout) inflate7.findViewById(R.id.layDefaultBorder);
                    staticOptionsHolder.dividerView = inflate7.findViewById(R.id.layDivider);
                } else if (viewType == 2) {
                    View inflate8 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder2 = new DividerViewHolder(inflate8);
                }
                return dividerViewHolder2;
            }
            case 2: {
                RecyclerView.ViewHolder dividerViewHolder3 = null;
                if (viewType == 0) {
                    // Both the blend cell and the blend list row use the blend layout, which
                    // includes the opacity bar the bind shows or hides.
                    View inflate9 = StringUtils.inflate(viewGroup, R.layout.background_blend_color_list, null);
                    dividerViewHolder3 = new BlendColorCellHolder(inflate9);
                    BlendColorCellHolder blendColorCellHolder = (BlendColorCellHolder) dividerViewHolder3;
                    blendColorCellHolder.cardView = (CardView) inflate9.findViewById(R.id.color_picker_view);
                    blendColorCellHolder.colorLayout = (RelativeLayout) inflate9.findViewById(R.id.layColor);
                    blendColorCellHolder.opacityBar = (ImageView) inflate9.findViewById(R.id.opacityBar);
                    blendColorCellHolder.defaultBorderLayout = (RelativeLayout) inflate9.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate10 = StringUtils.inflate(viewGroup, R.layout.background_blend_color_list, null);
                    dividerViewHolder3 = new BlendColorListHolder(inflate10);
                    BlendColorListHolder blendColorListHolder = (BlendColorListHolder) dividerViewHolder3;
                    blendColorListHolder.cardView = (CardView) inflate10.findViewById(R.id.color_picker_view);
                    blendColorListHolder.colorLayout = (RelativeLayout) inflate10.findViewById(R.id.layColor);
                    blendColorListHolder.opacityBar = (ImageView) inflate10.findViewById(R.id.opacityBar);
                    blendColorListHolder.defaultBorderLayout = (RelativeLayout) inflate10.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    // sticker_color_static_options is shared by the static rows of modes 2, 6, 7,
                    // 8, 9, 13 and the outline default; each picks the views it needs.
                    View inflate11 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder3 = new BlendStaticHolder(inflate11);
                    BlendStaticHolder blendStaticHolder = (BlendStaticHolder) dividerViewHolder3;
                    blendStaticHolder.cardView = (CardView) inflate11.findViewById(R.id.cardColorPicker);
                    blendStaticHolder.transBorderLayout = (RelativeLayout) inflate11.findViewById(R.id.transBorderlayout);
                    blendStaticHolder.canvasColorLayout = (RelativeLayout) inflate11.findViewById(R.id.cardCanvasColorPicker);
                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate11.findViewById(R.id.cardNone);
                    blendStaticHolder.canvasProLabel = (ImageView) inflate11.findViewById(R.id.proLabelCanvasColorPicker);
                    blendStaticHolder.proLabel = (ImageView) inflate11.findViewById(R.id.proLabelColorPicker);
                    blendStaticHolder.defaultBorderLayout = (RelativeLayout) inflate11.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 2) {
                    View inflate12 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder3 = new DividerViewHolder(inflate12);
                }
                return dividerViewHolder3;
            }
            case 3: {
                // Mode 3 has a single row type. ListUtils.inflate receives the parent and false,
                // and every view the canvas-ratio bind reads is stored here.
                View inflate13 = ListUtils.inflate(viewGroup, R.layout.item_view_canvas_auto_resize_card_custom_ratio_size, viewGroup, false);
                CanvasRatioHolder ratioHolder = new CanvasRatioHolder(inflate13);
                ratioHolder.ratioImage = (ImageView) inflate13.findViewById(R.id.ratioImage);
                ratioHolder.ratioImageLayout = (LinearLayout) inflate13.findViewById(R.id.lay_ratio_img);
                ratioHolder.nameText = (TextView) inflate13.findViewById(R.id.txtCanvasName);
                TextView textView = (TextView) inflate13.findViewById(R.id.txtCanvasRatio);
                ratioHolder.borderView = (ImageView) inflate13.findViewById(R.id.layBorder);
                ratioHolder.mainLayout = (RelativeLayout) inflate13.findViewById(R.id.mainLayRatioImage);
                ratioHolder.selectedIcon = (ImageView) inflate13.findViewById(R.id.btnSelected);
                ratioHolder.unselectedIcon = (ImageView) inflate13.findViewById(R.id.btnUnSelected);
                ratioHolder.shimmerContainer = (RelativeLayout) inflate13.findViewById(R.id.shimmerLoadingContainer);
                return ratioHolder;
            }
            case 4: {
                if (viewType == 0) {
                    // Inflated with a null root, so the layout root's own layout_ attributes are
                    // not applied. No child views are assigned in this method for either mode 4
                    // holder.
                    return new ColorPickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ObColorLayouts.ob_cs_bg_color_list, (ViewGroup) null));
                }
                AuthSession.getInstance();
                return new BgStaticOptionsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ObColorLayouts.ob_cs_bg_static_options, (ViewGroup) null));
            }
            case 5: {
                if (viewType == 0) {
                    // Mode 5 cells look up their views by DrawingViewIds and inflate the
                    // ob_drawing color-list layout.
                    View inflate14 = LayoutInflater.from(viewGroup.getContext()).inflate(ObDrawingLayouts.ob_drawing_background_bg_color_list, (ViewGroup) null);
                    ColorPickerHolder colorPickerHolder = new ColorPickerHolder(inflate14);
                    colorPickerHolder.colorCardView = (CardView) inflate14.findViewById(DrawingViewIds.color_picker_view);
                    colorPickerHolder.colorLayout = (RelativeLayout) inflate14.findViewById(DrawingViewIds.layColor);
                    colorPickerHolder.selectIcon = (ImageView) inflate14.findViewById(DrawingViewIds.imgSelectRight);
                    colorPickerHolder.defaultBorderLayout = (RelativeLayout) inflate14.findViewById(DrawingViewIds.layDefaultBorder);
                    return colorPickerHolder;
                }
                // The drawing static holder is built from its layout alone; its click and badge
                // views are not assigned here.
                return new DrawingStaticHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ObDrawingLayouts.ob_drawing_background_bg_static_options, (ViewGroup) null));
            }
            case 6: {
                RecyclerView.ViewHolder dividerViewHolder4 = null;
                if (viewType == 0) {
                    View inflate15 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder4 = new TextColorHolder(inflate15);
                    TextColorHolder textColorHolder = (TextColorHolder) dividerViewHolder4;
                    textColorHolder.cardView = (CardView) inflate15.findViewById(R.id.color_picker_view);
                    textColorHolder.colorLayout = (RelativeLayout) inflate15.findViewById(R.id.layColor);
                    textColorHolder.selectIcon = (ImageView) inflate15.findViewById(R.id.imgSelectRight);
                    textColorHolder.defaultBorderLayout = (RelativeLayout) inflate15.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate16 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder4 = new TextColorListHolder(inflate16);
                    TextColorListHolder textColorListHolder = (TextColorListHolder) dividerViewHolder4;
                    textColorListHolder.cardView = (CardView) inflate16.findViewById(R.id.color_picker_view);
                    textColorListHolder.colorLayout = (RelativeLayout) inflate16.findViewById(R.id.layColor);
                    textColorListHolder.selectIcon = (ImageView) inflate16.findViewById(R.id.imgSelectRight);
                    textColorListHolder.defaultBorderLayout = (RelativeLayout) inflate16.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate17 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder4 = new TextStaticHolder(inflate17);
                    TextStaticHolder textStaticHolder = (TextStaticHolder) dividerViewHolder4;
                    textStaticHolder.cardView = (CardView) inflate17.findViewById(R.id.cardColorPicker);
                    textStaticHolder.canvasColorLayout = (RelativeLayout) inflate17.findViewById(R.id.cardCanvasColorPicker);
                    textStaticHolder.transBorderLayout = (RelativeLayout) inflate17.findViewById(R.id.transBorderlayout);
                    // Text static rows hide the transparent-border option once at creation, and no
                    // bind makes it visible again.
                    textStaticHolder.transBorderLayout.setVisibility(8);
                    textStaticHolder.canvasProLabel = (ImageView) inflate17.findViewById(R.id.proLabelCanvasColorPicker);
                    textStaticHolder.proLabel = (ImageView) inflate17.findViewById(R.id.proLabelColorPicker);
                } else if (viewType == 2) {
                    View inflate18 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder4 = new DividerHolder(inflate18);
                    LinearLayout linearLayout2 = (LinearLayout) dividerViewHolder4.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder4;
            }
            case 7: {
                RecyclerView.ViewHolder dividerViewHolder5 = null;
                if (viewType == 0) {
                    View inflate19 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder5 = new StickerColorHolder(inflate19);
                    StickerColorHolder stickerColorHolder = (StickerColorHolder) dividerViewHolder5;
                    stickerColorHolder.cardView = (CardView) inflate19.findViewById(R.id.color_picker_view);
                    stickerColorHolder.colorLayout = (RelativeLayout) inflate19.findViewById(R.id.layColor);
                    stickerColorHolder.selectIcon = (ImageView) inflate19.findViewById(R.id.imgSelectRight);
                    stickerColorHolder.defaultBorderLayout = (RelativeLayout) inflate19.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate20 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder5 = new StickerColorListHolder(inflate20);
                    StickerColorListHolder stickerColorListHolder = (StickerColorListHolder) dividerViewHolder5;
                    stickerColorListHolder.cardView = (CardView) inflate20.findViewById(R.id.color_picker_view);
                    stickerColorListHolder.colorLayout = (RelativeLayout) inflate20.findViewById(R.id.layColor);
                    stickerColorListHolder.selectIcon = (ImageView) inflate20.findViewById(R.id.imgSelectRight);
                    stickerColorListHolder.defaultBorderLayout = (RelativeLayout) inflate20.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate21 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder5 = new StickerStaticHolder(inflate21);
                    StickerStaticHolder stickerStaticHolder = (StickerStaticHolder) dividerViewHolder5;
                    stickerStaticHolder.cardView = (CardView) inflate21.findViewById(R.id.cardColorPicker);
                    stickerStaticHolder.transBorderLayout = (RelativeLayout) inflate21.findViewById(R.id.transBorderlayout);
                    stickerStaticHolder.canvasColorLayout = (RelativeLayout) inflate21.findViewById(R.id.cardCanvasColorPicker);
                    RelativeLayout relativeLayout3 = (RelativeLayout) inflate21.findViewById(R.id.cardNone);
                    // The sticker static row stores the transparent border, the default border and
                    // the divider; the -4 styling in bind uses the first two.
                    ImageView imageView = (ImageView) inflate21.findViewById(R.id.btnBlendNone);
                    stickerStaticHolder.canvasProLabel = (ImageView) inflate21.findViewById(R.id.proLabelCanvasColorPicker);
                    stickerStaticHolder.proLabel = (ImageView) inflate21.findViewById(R.id.proLabelColorPicker);
                    stickerStaticHolder.defaultBorderLayout = (RelativeLayout) inflate21.findViewById(R.id.layDefaultBorder);
                    stickerStaticHolder.dividerView = inflate21.findViewById(R.id.layDivider);
                } else if (viewType == 2) {
                    View inflate22 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder5 = new DividerHolder(inflate22);
                    LinearLayout linearLayout3 = (LinearLayout) dividerViewHolder5.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder5;
            }
            case 8: {
                RecyclerView.ViewHolder dividerViewHolder6 = null;
                if (viewType == 0) {
                    View inflate23 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder6 = new EffectCellHolder(inflate23);
                    EffectCellHolder effectCellHolder = (EffectCellHolder) dividerViewHolder6;
                    effectCellHolder.cardView = (CardView) inflate23.findViewById(R.id.color_picker_view);
                    effectCellHolder.colorLayout = (RelativeLayout) inflate23.findViewById(R.id.layColor);
                    effectCellHolder.selectIcon = (ImageView) inflate23.findViewById(R.id.imgSelectRight);
                    effectCellHolder.defaultBorderLayout = (RelativeLayout) inflate23.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate24 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder6 = new FontColorListHolder(inflate24);
                    FontColorListHolder fontColorListHolder = (FontColorListHolder) dividerViewHolder6;
                    fontColorListHolder.cardView = (CardView) inflate24.findViewById(R.id.color_picker_view);
                    fontColorListHolder.colorLayout = (RelativeLayout) inflate24.findViewById(R.id.layColor);
                    fontColorListHolder.selectIcon = (ImageView) inflate24.findViewById(R.id.imgSelectRight);
                    fontColorListHolder.defaultBorderLayout = (RelativeLayout) inflate24.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate25 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder6 = new ImageCardViewHolder(inflate25);
                    ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) dividerViewHolder6;
                    imageCardViewHolder.cardView = (CardView) inflate25.findViewById(R.id.cardColorPicker);
                    imageCardViewHolder.canvasColorLayout = (RelativeLayout) inflate25.findViewById(R.id.cardCanvasColorPicker);
                    imageCardViewHolder.transBorderLayout = (RelativeLayout) inflate25.findViewById(R.id.transBorderlayout);
                    RelativeLayout relativeLayout4 = imageCardViewHolder.transBorderLayout;
                    imageCardViewHolder.canvasProLabel = (ImageView) inflate25.findViewById(R.id.proLabelCanvasColorPicker);
                    imageCardViewHolder.proLabel = (ImageView) inflate25.findViewById(R.id.proLabelColorPicker);
                    // Effect static rows hide the transparent border at creation, like the text
                    // and outline static rows.
                    relativeLayout4.setVisibility(8);
                } else if (viewType == 2) {
                    View inflate26 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder6 = new DividerHolder(inflate26);
                    LinearLayout linearLayout4 = (LinearLayout) dividerViewHolder6.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder6;
            }
            case 9: {
                RecyclerView.ViewHolder dividerViewHolder7 = null;
                if (viewType == 0) {
                    View inflate27 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder7 = new ShadowCellHolder(inflate27);
                    ShadowCellHolder shadowCellHolder = (ShadowCellHolder) dividerViewHolder7;
                    shadowCellHolder.cardView = (CardView) inflate27.findViewById(R.id.color_picker_view);
                    shadowCellHolder.colorLayout = (RelativeLayout) inflate27.findViewById(R.id.layColor);
                    shadowCellHolder.selectIcon = (ImageView) inflate27.findViewById(R.id.imgSelectRight);
                    shadowCellHolder.defaultBorderLayout = (RelativeLayout) inflate27.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate28 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder7 = new ShadowCellListHolder(inflate28);
                    ShadowCellListHolder shadowCellListHolder = (ShadowCellListHolder) dividerViewHolder7;
                    shadowCellListHolder.cardView = (CardView) inflate28.findViewById(R.id.color_picker_view);
                    shadowCellListHolder.colorLayout = (RelativeLayout) inflate28.findViewById(R.id.layColor);
                    shadowCellListHolder.selectIcon = (ImageView) inflate28.findViewById(R.id.imgSelectRight);
                    shadowCellListHolder.defaultBorderLayout = (RelativeLayout) inflate28.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate29 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder7 = new PaintStaticHolder(inflate29);
                    PaintStaticHolder paintStaticHolder = (PaintStaticHolder) dividerViewHolder7;
                    paintStaticHolder.cardView = (CardView) inflate29.findViewById(R.id.cardColorPicker);
                    RelativeLayout relativeLayout5 = (RelativeLayout) inflate29.findViewById(R.id.borderlayout);
                    paintStaticHolder.transBorderLayout = (RelativeLayout) inflate29.findViewById(R.id.transBorderlayout);
                    paintStaticHolder.canvasColorLayout = (RelativeLayout) inflate29.findViewById(R.id.cardCanvasColorPicker);
                    // The paint static row stores defaultBorderLayout and transBorderLayout, which
                    // bindBgColorHolder styles for -4.
                    paintStaticHolder.defaultBorderLayout = (RelativeLayout) inflate29.findViewById(R.id.layDefaultBorder);
                    ImageView imageView2 = (ImageView) inflate29.findViewById(R.id.btnBlendNone);
                    RelativeLayout relativeLayout6 = (RelativeLayout) inflate29.findViewById(R.id.cardNone);
                    paintStaticHolder.canvasProLabel = (ImageView) inflate29.findViewById(R.id.proLabelCanvasColorPicker);
                    paintStaticHolder.proLabel = (ImageView) inflate29.findViewById(R.id.proLabelColorPicker);
                } else if (viewType == 2) {
                    View inflate30 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder7 = new DividerHolder(inflate30);
                    LinearLayout linearLayout5 = (LinearLayout) dividerViewHolder7.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder7;
            }
            case 10: {
                RecyclerView.ViewHolder dividerViewHolder8 = null;
                if (viewType == 0) {
                    View inflate31 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder8 = new ShapeColorHolder(inflate31);
                    ShapeColorHolder shapeColorHolder = (ShapeColorHolder) dividerViewHolder8;
                    shapeColorHolder.cardView = (CardView) inflate31.findViewById(R.id.color_picker_view);
                    shapeColorHolder.colorLayout = (RelativeLayout) inflate31.findViewById(R.id.layColor);
                    shapeColorHolder.selectIcon = (ImageView) inflate31.findViewById(R.id.imgSelectRight);
                    shapeColorHolder.defaultBorderLayout = (RelativeLayout) inflate31.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate32 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder8 = new ShapeColorListHolder(inflate32);
                    ShapeColorListHolder shapeColorListHolder = (ShapeColorListHolder) dividerViewHolder8;
                    shapeColorListHolder.cardView = (CardView) inflate32.findViewById(R.id.color_picker_view);
                    shapeColorListHolder.colorLayout = (RelativeLayout) inflate32.findViewById(R.id.layColor);
                    shapeColorListHolder.selectIcon = (ImageView) inflate32.findViewById(R.id.imgSelectRight);
                    shapeColorListHolder.defaultBorderLayout = (RelativeLayout) inflate32.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    // The shape static row stores the card and the canvas area, which
                    // bindTextColorHolder shows only at position 0.
                    View inflate33 = StringUtils.inflate(viewGroup, R.layout.text_static_options, null);
                    dividerViewHolder8 = new ShapeStaticHolder(inflate33);
                    ShapeStaticHolder shapeStaticHolder = (ShapeStaticHolder) dividerViewHolder8;
                    shapeStaticHolder.cardView = (CardView) inflate33.findViewById(R.id.cardColorPicker);
                    RelativeLayout relativeLayout7 = (RelativeLayout) inflate33.findViewById(R.id.borderlayout);
                    shapeStaticHolder.canvasColorLayout = (RelativeLayout) inflate33.findViewById(R.id.cardCanvasColorPicker);
                    shapeStaticHolder.canvasProLabel = (ImageView) inflate33.findViewById(R.id.proLabelCanvasColorPicker);
                    shapeStaticHolder.proLabel = (ImageView) inflate33.findViewById(R.id.proLabelColorPicker);
                } else if (viewType == 2) {
                    View inflate34 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder8 = new DividerHolder(inflate34);
                    LinearLayout linearLayout6 = (LinearLayout) dividerViewHolder8.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder8;
            }
            case 11: {
                RecyclerView.ViewHolder dividerViewHolder9 = null;
                if (viewType == 0) {
                    View inflate35 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder9 = new TextColorCellHolder(inflate35);
                    TextColorCellHolder textColorCellHolder = (TextColorCellHolder) dividerViewHolder9;
                    textColorCellHolder.cardView = (CardView) inflate35.findViewById(R.id.color_picker_view);
                    textColorCellHolder.colorLayout = (RelativeLayout) inflate35.findViewById(R.id.layColor);
                    textColorCellHolder.selectIcon = (ImageView) inflate35.findViewById(R.id.imgSelectRight);
                    textColorCellHolder.defaultBorderLayout = (RelativeLayout) inflate35.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate36 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder9 = new FillColorListHolder(inflate36);
                    FillColorListHolder fillColorListHolder = (FillColorListHolder) dividerViewHolder9;
                    fillColorListHolder.cardView = (CardView) inflate36.findViewById(R.id.color_picker_view);
                    fillColorListHolder.colorLayout = (RelativeLayout) inflate36.findViewById(R.id.layColor);
                    fillColorListHolder.selectIcon = (ImageView) inflate36.findViewById(R.id.imgSelectRight);
                    fillColorListHolder.defaultBorderLayout = (RelativeLayout) inflate36.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate37 = StringUtils.inflate(viewGroup, R.layout.text_static_options, null);
                    dividerViewHolder9 = new FillStaticHolder(inflate37);
                    FillStaticHolder fillStaticHolder = (FillStaticHolder) dividerViewHolder9;
                    fillStaticHolder.cardView = (CardView) inflate37.findViewById(R.id.cardColorPicker);
                    RelativeLayout relativeLayout8 = (RelativeLayout) inflate37.findViewById(R.id.borderlayout);
                    fillStaticHolder.canvasColorLayout = (RelativeLayout) inflate37.findViewById(R.id.cardCanvasColorPicker);
                    fillStaticHolder.canvasProLabel = (ImageView) inflate37.findViewById(R.id.proLabelCanvasColorPicker);
                    fillStaticHolder.proLabel = (ImageView) inflate37.findViewById(R.id.proLabelColorPicker);
                } else if (viewType == 2) {
                    View inflate38 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder9 = new DividerHolder(inflate38);
                    LinearLayout linearLayout7 = (LinearLayout) dividerViewHolder9.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder9;
            }
            case 12: {
                RecyclerView.ViewHolder textColorCellHolder2;
                if (viewType == 0) {
                    // Glitch cells use their own layout with two ImageViews for the primary and
                    // secondary colors. Any non-zero viewType falls to the static branch, so mode
                    // 12 never builds a divider or list row.
                    View inflate39 = StringUtils.inflate(viewGroup, R.layout.text_effect_glich_color_list, null);
                    textColorCellHolder2 = new GlitchColorHolder(inflate39);
                    GlitchColorHolder glitchColorHolder = (GlitchColorHolder) textColorCellHolder2;
                    glitchColorHolder.colorView = (ImageView) inflate39.findViewById(R.id.color_picker_view);
                    glitchColorHolder.secondaryColorView = (ImageView) inflate39.findViewById(R.id.color_picker_view_1);
                    glitchColorHolder.colorLayout = (RelativeLayout) inflate39.findViewById(R.id.layColor);
                    glitchColorHolder.selectIcon = (ImageView) inflate39.findViewById(R.id.imgSelectRight);
                    glitchColorHolder.defaultBorderLayout = (RelativeLayout) inflate39.findViewById(R.id.layDefaultBorder);
                } else {
                    View inflate40 = StringUtils.inflate(viewGroup, R.layout.text_static_options, null);
                    textColorCellHolder2 = new GlitchStaticHolder(inflate40);
                    GlitchStaticHolder glitchStaticHolder = (GlitchStaticHolder) textColorCellHolder2;
                    glitchStaticHolder.cardView = (CardView) inflate40.findViewById(R.id.cardColorPicker);
                    RelativeLayout relativeLayout9 = (RelativeLayout) inflate40.findViewById(R.id.borderlayout);
                    glitchStaticHolder.canvasColorLayout = (RelativeLayout) inflate40.findViewById(R.id.cardCanvasColorPicker);
                    glitchStaticHolder.canvasProLabel = (ImageView) inflate40.findViewById(R.id.proLabelCanvasColorPicker);
                    glitchStaticHolder.proLabel = (ImageView) inflate40.findViewById(R.id.proLabelColorPicker);
                }
                return textColorCellHolder2;
            }
            case 13: {
                RecyclerView.ViewHolder dividerViewHolder10 = null;
                if (viewType == 0) {
                    View inflate41 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder10 = new ShadowColorHolder(inflate41);
                    ShadowColorHolder shadowColorHolder = (ShadowColorHolder) dividerViewHolder10;
                    shadowColorHolder.cardView = (CardView) inflate41.findViewById(R.id.color_picker_view);
                    shadowColorHolder.colorLayout = (RelativeLayout) inflate41.findViewById(R.id.layColor);
                    shadowColorHolder.selectIcon = (ImageView) inflate41.findViewById(R.id.imgSelectRight);
                    shadowColorHolder.defaultBorderLayout = (RelativeLayout) inflate41.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate42 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder10 = new ShadowColorListHolder(inflate42);
                    ShadowColorListHolder shadowColorListHolder = (ShadowColorListHolder) dividerViewHolder10;
                    shadowColorListHolder.cardView = (CardView) inflate42.findViewById(R.id.color_picker_view);
                    shadowColorListHolder.colorLayout = (RelativeLayout) inflate42.findViewById(R.id.layColor);
                    shadowColorListHolder.selectIcon = (ImageView) inflate42.findViewById(R.id.imgSelectRight);
                    shadowColorListHolder.defaultBorderLayout = (RelativeLayout) inflate42.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate43 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder10 = new ShadowStaticHolder(inflate43);
                    ShadowStaticHolder shadowStaticHolder = (ShadowStaticHolder) dividerViewHolder10;
                    shadowStaticHolder.cardView = (CardView) inflate43.findViewById(R.id.cardColorPicker);
                    shadowStaticHolder.canvasColorLayout = (RelativeLayout) inflate43.findViewById(R.id.cardCanvasColorPicker);
                    shadowStaticHolder.canvasProLabel = (ImageView) inflate43.findViewById(R.id.proLabelCanvasColorPicker);
                    shadowStaticHolder.proLabel = (ImageView) inflate43.findViewById(R.id.proLabelColorPicker);
                    shadowStaticHolder.transBorderLayout = (RelativeLayout) inflate43.findViewById(R.id.transBorderlayout);
                    // The shadow static row hides its transparent border at creation.
                    shadowStaticHolder.transBorderLayout.setVisibility(8);
                } else if (viewType == 2) {
                    View inflate44 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    // Modes 13 and the outline default build their dividers with
                    // ShadowDividerHolder, while the other palette modes use DividerHolder or
                    // DividerViewHolder.
                    dividerViewHolder10 = new ShadowDividerHolder(inflate44);
                    LinearLayout linearLayout8 = (LinearLayout) dividerViewHolder10.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder10;
            }
            // Mode 14 and any unlisted value build the outline holders.
            default: {
                RecyclerView.ViewHolder dividerViewHolder11 = null;
                if (viewType == 0) {
                    View inflate45 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder11 = new OutlineCellHolder(inflate45);
                    OutlineCellHolder outlineCellHolder = (OutlineCellHolder) dividerViewHolder11;
                    outlineCellHolder.cardView = (CardView) inflate45.findViewById(R.id.color_picker_view);
                    outlineCellHolder.colorLayout = (RelativeLayout) inflate45.findViewById(R.id.layColor);
                    outlineCellHolder.selectIcon = (ImageView) inflate45.findViewById(R.id.imgSelectRight);
                    outlineCellHolder.defaultBorderLayout = (RelativeLayout) inflate45.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 3) {
                    View inflate46 = StringUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
                    dividerViewHolder11 = new OutlineColorListHolder(inflate46);
                    OutlineColorListHolder outlineColorListHolder = (OutlineColorListHolder) dividerViewHolder11;
                    outlineColorListHolder.cardView = (CardView) inflate46.findViewById(R.id.color_picker_view);
                    outlineColorListHolder.colorLayout = (RelativeLayout) inflate46.findViewById(R.id.layColor);
                    outlineColorListHolder.selectIcon = (ImageView) inflate46.findViewById(R.id.imgSelectRight);
                    outlineColorListHolder.defaultBorderLayout = (RelativeLayout) inflate46.findViewById(R.id.layDefaultBorder);
                } else if (viewType == 1) {
                    View inflate47 = StringUtils.inflate(viewGroup, R.layout.sticker_color_static_options, null);
                    dividerViewHolder11 = new OutlineStaticHolder(inflate47);
                    OutlineStaticHolder outlineStaticHolder = (OutlineStaticHolder) dividerViewHolder11;
                    outlineStaticHolder.cardView = (CardView) inflate47.findViewById(R.id.cardColorPicker);
                    outlineStaticHolder.canvasColorLayout = (RelativeLayout) inflate47.findViewById(R.id.cardCanvasColorPicker);
                    outlineStaticHolder.transBorderLayout = (RelativeLayout) inflate47.findViewById(R.id.transBorderlayout);
                    RelativeLayout relativeLayout10 = outlineStaticHolder.transBorderLayout;
                    outlineStaticHolder.canvasProLabel = (ImageView) inflate47.findViewById(R.id.proLabelCanvasColorPicker);
                    outlineStaticHolder.proLabel = (ImageView) inflate47.findViewById(R.id.proLabelColorPicker);
                    // The outline static row's transparent border is set to GONE only after both
                    // badge views have been looked up.
                    relativeLayout10.setVisibility(8);
                } else if (viewType == 2) {
                    View inflate48 = StringUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                    dividerViewHolder11 = new ShadowDividerHolder(inflate48);
                    LinearLayout linearLayout9 = (LinearLayout) dividerViewHolder11.itemView.findViewById(R.id.devider);
                }
                return dividerViewHolder11;
            }
        }
    }
}
