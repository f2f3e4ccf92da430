/*
 * Backs a color list whose entries are mostly ARGB colors, with marker values choosing other row
 * kinds: -11 the static options row, -12 a divider and -13 a tile for a custom color kept in a
 * second list. selectedPosition is the state shared between updateSelection, which sets it, and
 * onBindViewHolder, which draws borders from it. It holds either an index into bgColors or a
 * negative sentinel such as -4, -5, SELECTION_NONE or SELECTION_SPECIAL. View types decide which
 * holder class is built, binding then branches on that class, and clicks go to listener objects
 * built with this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class BackgroundColorAdapter extends RecyclerView.Adapter {
    public static final int DEFAULT_POSITION = 0;
    public EditorFragment colorListener;
    public RecyclerView mRecyclerView;
    public ArrayList<Integer> bgColors = new ArrayList<>();
    public ArrayList<Integer> colors = new ArrayList<>();
    public int selectedPosition;
    public final IntCallback mCallback;
    public final boolean mIsPro;
    public final String mTitle;

    /**
     * Stores the given lists themselves, not copies, so changes the caller makes to them show on
     * the next bind.
     */
    public BackgroundColorAdapter(ArrayList<Integer> items, ArrayList<Integer> customItems, IntCallback callback, boolean pro, String title) {
        GradientColor gradient = AppConstants2.defaultGradient;
        // Starts at -5, which matches no index, so no color row is highlighted until
        // updateSelection runs.
        selectedPosition = -5;
        this.mCallback = callback;
        this.bgColors = items;
        this.colors = customItems;
        this.mIsPro = pro;
        this.mTitle = title;
    }

    /**
     * Sentinel events are stored unchanged. Any other value is taken as a color and looked up with
     * indexOf, which gives the first index for duplicates and -1 when the color is absent. For
     * example, with bgColors [-11, -13, -12, red, blue], passing blue gives 4. The value is
     * returned, and rows reflect it only once they are bound again.
     */
    public final int updateSelection(int event) {
        GradientColor gradient = AppConstants2.defaultGradient;
        if (event == -2) {
            selectedPosition = -2;
        } else if (event == AppConstants2.SELECTION_NONE.intValue()) {
            selectedPosition = AppConstants2.SELECTION_NONE.intValue();
        } else if (event == -4) {
            selectedPosition = -4;
        } else if (event == AppConstants2.SELECTION_SPECIAL.intValue()) {
            selectedPosition = AppConstants2.SELECTION_SPECIAL.intValue();
        } else {
            Integer wrappedValue = event;
            selectedPosition = bgColors.indexOf(wrappedValue);
        }
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return bgColors.size();
    }

    /**
     * Type 0 is an ordinary color, 1 the static options row, 2 a divider and 3 the custom color
     * tile. An index out of range or a null entry falls back to the default type.
     */
    @Override
    public int getItemViewType(int index) {
        ArrayList<Integer> model = bgColors;
        if (model != null && index < model.size() && model.get(index) != null) {
            Integer integer = model.get(index);
            GradientColor gradient = AppConstants2.defaultGradient;
            // Marker values: -11 static options, -12 divider, -13 custom color
            if (integer.equals(-11)) {
                return 1;
            }
            if (model.get(index).equals(-12)) {
                return 2;
            }
            return model.get(index).equals(-13) ? 3 : 0;
        }
        return super.getItemViewType(index);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        CustomColorViewHolder holder;
        if (rawHolder != null) {
            // Color rows: the card is filled with the entry itself, and the border drawables swap
            // when this position is the selected one. imgSelectRight is hidden in both states.
            if (rawHolder instanceof BackgroundColorViewHolder) {
                BackgroundColorViewHolder bgHolder = (BackgroundColorViewHolder) rawHolder;
                int shadowColor = bgColors.get(position).intValue();
                bgHolder.colorCard.setCardBackgroundColor(shadowColor);
                View colorLay = bgHolder.layColor;
                View borderLay = bgHolder.layDefaultBorder;
                ImageView imgSelect = bgHolder.imgSelectRight;
                if (selectedPosition == position) {
                    GradientColor gradient = AppConstants2.defaultGradient;
                    colorLay.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    borderLay.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    imgSelect.setVisibility(View.GONE);
                } else {
                    colorLay.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    borderLay.setBackgroundResource(R.drawable.select_bkg_default_border);
                    imgSelect.setVisibility(View.GONE);
                }
                // Clicks on a color row go to ClickDispatcher2 with code 14, which receives this
                // adapter and the holder.
                bgHolder.itemView.setOnClickListener(new ClickDispatcher2(14, this, bgHolder));
                return;
            }
            if (rawHolder instanceof CustomColorViewHolder) {
                ArrayList<Integer> colors = this.colors;
                // The custom color is read from colors at this same adapter position, so colors
                // needs more entries than that position. With no custom colors at all, the tile
                // collapses instead.
                if (colors == null || colors.size() <= 0) {
                    holder = (CustomColorViewHolder) rawHolder;
                    // Hidden and also sized to 0 by 0 so the collapsed tile takes no room in the
                    // list.
                    holder.itemView.setVisibility(View.GONE);
                    LayoutUtils.setViewSize(holder.itemView, 0, 0);
                    return;
                }
                int selectedColor = selectedPosition;
                GradientColor gradient2 = AppConstants2.defaultGradient;
                // Any of these three sentinels collapses the custom tile; any other selection
                // value leaves it visible.
                if (selectedColor == -4 || selectedColor == AppConstants2.SELECTION_NONE.intValue() || selectedPosition == AppConstants2.SELECTION_SPECIAL.intValue()) {
                    CustomColorViewHolder holder42 = (CustomColorViewHolder) rawHolder;
                    holder42.itemView.setVisibility(View.GONE);
                    LayoutUtils.setViewSize(holder42.itemView, 0, 0);
                    return;
                }
                holder = (CustomColorViewHolder) rawHolder;
                holder.itemView.setVisibility(View.VISIBLE);
                // Restores wrap-content width and match-parent height, undoing the 0 by 0 size a
                // recycled holder may carry from an earlier collapse.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
                int shadowColor2 = this.colors.get(position).intValue();
                holder.colorCard.setCardBackgroundColor(shadowColor2);
                // The custom tile always gets the selected-style border, whatever selectedPosition
                // holds.
                holder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder.imgSelectRight.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new ColorClickListener(0));
                return;
            }
            if (rawHolder instanceof ColorStaticOptionsHolder) {
                ColorStaticOptionsHolder fltHolder = (ColorStaticOptionsHolder) rawHolder;
                int selectedColor2 = selectedPosition;
                GradientColor gradient3 = AppConstants2.defaultGradient;
                View transBorder = fltHolder.transBorderLayout;
                View defaultBorder = fltHolder.layDefaultBorder;
                // The transparent-border option is highlighted only when the selection is the -4
                // sentinel.
                if (selectedColor2 == -4) {
                    transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                } else {
                    transBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_none);
                }
                // Pro labels are hidden once the user has purchased
                if (fltHolder.proLabelCanvasColorPicker != null && fltHolder.proLabelColorPicker != null) {
                    // Reached only when both label views exist; 8 is View.GONE and 0 is
                    // View.VISIBLE.
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        fltHolder.proLabelCanvasColorPicker.setVisibility(8);
                        fltHolder.proLabelColorPicker.setVisibility(8);
                    } else {
                        fltHolder.proLabelCanvasColorPicker.setVisibility(0);
                        fltHolder.proLabelColorPicker.setVisibility(0);
                    }
                }
                // Three targets share ToolbarClickListener2, told apart by codes 0, 1 and 2: the
                // canvas picker card, the default border and the color picker card.
                ToolbarClickListener2 canvasClick = new ToolbarClickListener2(this, 0);
                fltHolder.cardCanvasColorPicker.setOnClickListener(canvasClick);
                defaultBorder.setOnClickListener(new ToolbarClickListener2(this, 1));
                ToolbarClickListener2 noneClick = new ToolbarClickListener2(this, 2);
                fltHolder.cardColorPicker.setOnClickListener(noneClick);
            }
        }
    }

    /**
     * Types 0 and 3 inflate the same layout but build different holder classes, which is how
     * onBindViewHolder tells ordinary colors from the custom tile. An unknown type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder dividerHolder;
        if (viewType == 0) {
            View view = StringUtils.inflate(parent, R.layout.background_bg_color_list, null);
            BackgroundColorViewHolder bgHolder = new BackgroundColorViewHolder(view);
            bgHolder.colorCard = (CardView) view.findViewById(R.id.color_picker_view);
            bgHolder.layColor = (RelativeLayout) view.findViewById(R.id.layColor);
            bgHolder.imgSelectRight = (ImageView) view.findViewById(R.id.imgSelectRight);
            bgHolder.layDefaultBorder = (RelativeLayout) view.findViewById(R.id.layDefaultBorder);
            dividerHolder = bgHolder;
        } else if (viewType == 3) {
            View view2 = StringUtils.inflate(parent, R.layout.background_bg_color_list, null);
            CustomColorViewHolder customHolder = new CustomColorViewHolder(view2);
            customHolder.colorCard = (CardView) view2.findViewById(R.id.color_picker_view);
            customHolder.layColor = (RelativeLayout) view2.findViewById(R.id.layColor);
            customHolder.imgSelectRight = (ImageView) view2.findViewById(R.id.imgSelectRight);
            customHolder.layDefaultBorder = (RelativeLayout) view2.findViewById(R.id.layDefaultBorder);
            dividerHolder = customHolder;
        } else if (viewType == 1) {
            // Child views are looked up once here and kept on the holder, so binding does no
            // lookups.
            View view3 = StringUtils.inflate(parent, R.layout.sticker_color_static_options, null);
            ColorStaticOptionsHolder localHolder1 = new ColorStaticOptionsHolder(view3);
            localHolder1.cardColorPicker = (CardView) view3.findViewById(R.id.cardColorPicker);
            localHolder1.transBorderLayout = (RelativeLayout) view3.findViewById(R.id.transBorderlayout);
            localHolder1.cardCanvasColorPicker = (RelativeLayout) view3.findViewById(R.id.cardCanvasColorPicker);
            RelativeLayout cardNone = (RelativeLayout) view3.findViewById(R.id.cardNone);
            ImageView btnBlendNone = (ImageView) view3.findViewById(R.id.btnBlendNone);
            localHolder1.proLabelCanvasColorPicker = (ImageView) view3.findViewById(R.id.proLabelCanvasColorPicker);
            localHolder1.proLabelColorPicker = (ImageView) view3.findViewById(R.id.proLabelColorPicker);
            localHolder1.layDefaultBorder = (RelativeLayout) view3.findViewById(R.id.layDefaultBorder);
            localHolder1.layDivider = view3.findViewById(R.id.layDivider);
            dividerHolder = localHolder1;
        } else if (viewType == 2) {
            View view4 = StringUtils.inflate(parent, R.layout.lay_editor_brand_color_divider, null);
            dividerHolder = new DividerHolder(view4);
            LinearLayout divider = (LinearLayout) dividerHolder.itemView.findViewById(R.id.devider);
        } else {
            dividerHolder = null;
        }
        return dividerHolder;
    }
}
