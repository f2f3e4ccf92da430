/*
 * Feeds a RecyclerView of colour choices from items, where each entry is a colour int or one of
 * the markers -11, -12 and -13 that getItemViewType turns into an options row, a divider and a
 * recent-colour row. onCreateViewHolder builds a holder for each view type and onBindViewHolder
 * fills it. Binding uses selectedIndex, set by resolveSelection, to decide which swatch is drawn
 * selected and whether recent colours are shown. Option rows pass their picker taps to options,
 * together with this list's colour slot.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class ColorPickerAdapter2 extends RecyclerView.Adapter {

    /**
     * Colour ints and row markers, indexed by adapter position; its size is the item count, so it
     * must be non-null before the list asks for the count.
     */
    public ArrayList items;
    /**
     * Recent colours, read at the same adapter position as the row being bound rather than through
     * an index of their own.
     */
    public ArrayList colors;
    /**
     * Adapter position of the swatch to highlight, or one of the special codes kept by
     * resolveSelection; it becomes -5 once the highlight has been drawn.
     */
    public int selectedIndex;
    public RecyclerView recyclerView;
    public int position;
    /**
     * Editor that receives picker taps; it is set outside the constructor, and taps do nothing
     * while it is null.
     */
    public EditorFragment options;
    public CallbackAdapter colorPicker;

    /** position is the colour slot the list edits (1 or 2), handed to the editor's picker buttons. */
    public ColorPickerAdapter2(ArrayList items, ArrayList colors, int position, CallbackAdapter colorPicker) {
        this.items = items;
        this.colors = colors;
        this.position = position;
        this.colorPicker = colorPicker;
    }

    /**
     * Turns a colour or special code into selectedIndex and returns it: -2, -4, customColorIndex
     * and pickedColorIndex are kept as they are, and any other value becomes its position in
     * items, or -1 when it is absent. For example, with items [-11, red, blue], passing blue gives
     * 2. The adapter is not notified, so rows show the new selection only once they are rebound.
     */
    public final int resolveSelection(int i) {
        GradientColor gradientColor = AppConstants2.defaultGradient;
        if (i == -2) {
            selectedIndex = -2;
        } else {
            Integer specialValue = AppConstants2.customColorIndex;
            if (i == specialValue) {
                selectedIndex = specialValue;
            } else if (i == -4) {
                selectedIndex = -4;
            } else {
                specialValue = AppConstants2.pickedColorIndex;
                if (i == specialValue) {
                    selectedIndex = specialValue;
                } else {
                    selectedIndex = items.indexOf(Integer.valueOf(i));
                }
            }
        }
        return selectedIndex;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Maps markers to view types: -11 to 1, -12 to 2, -13 to 3 and any other colour to 0. A null
     * entry or a position past the end falls back to the base adapter, which returns 0.
     */
    @Override
    public final int getItemViewType(int i) {
        if (items != null && i < items.size() && items.get(i) != null) {
            Integer integer = (Integer) items.get(i);
            GradientColor gradientColor = AppConstants2.defaultGradient;
            if (integer.equals(-11)) {
                return 1;
            }
            if (((Integer) items.get(i)).equals(-12)) {
                return 2;
            }
            if (((Integer) items.get(i)).equals(-13)) {
                return 3;
            }
            return 0;
        }
        return super.getItemViewType(i);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Integer integer = null;
        if (holder == null) {
            return;
        }
        // For swatch rows, integer stays null when the entry is missing, and the row is then left
        // untouched.
        if (holder instanceof CardColorHolder) {
            if (items != null && i < items.size() && items.get(i) != null) {
                integer = (Integer) items.get(i);
            }
            CardColorHolder colorHolder = (CardColorHolder) holder;
            if (colorHolder.itemView != null && integer != null) {
                colorHolder.cardView.setCardBackgroundColor(integer.intValue());
                // Unselected swatches get the white pattern border and the default border; the
                // check icon is hidden in both branches.
                if (selectedIndex != i) {
                    if (colorHolder.colorLayout != null) {
                        colorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                    }
                    if (colorHolder.defaultBorderLayout != null) {
                        colorHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border);
                    }
                    if (colorHolder.selectedIcon != null) {
                        colorHolder.selectedIcon.setVisibility(View.GONE);
                    }
                } else {
                    GradientColor gradientColor = AppConstants2.defaultGradient;
                    // The highlight is used up here: selectedIndex drops to -5, so a later rebind
                    // of this row, for example after scrolling, draws it unselected unless
                    // resolveSelection runs again.
                    selectedIndex = -5;
                    if (colorHolder.colorLayout != null) {
                        colorHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    }
                    if (colorHolder.defaultBorderLayout != null) {
                        colorHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                    }
                    if (colorHolder.selectedIcon != null) {
                        colorHolder.selectedIcon.setVisibility(View.GONE);
                    }
                }
                // A new listener is attached on each bind, carrying this adapter, the code 20, the
                // colour and the holder, so a recycled holder does not keep an earlier row's
                // colour.
                colorHolder.itemView.setOnClickListener(new ActionClickListener(this, 20,
                        integer, colorHolder));
            }

        } else if (holder instanceof RecentColorHolder) {
            RecentColorHolder recentHolder = (RecentColorHolder) holder;
            if (recentHolder.itemView != null) {
                if (colors != null && colors.size() > 0) {
                    GradientColor gradientColor = AppConstants2.defaultGradient;
                    // Recent-colour rows show only when recent colours exist and the selection is
                    // not -4, the custom index or the picked index; otherwise they are hidden and
                    // sized 0 by 0.
                    if (selectedIndex != -4 && selectedIndex != AppConstants2.customColorIndex.intValue() &&
                            selectedIndex != AppConstants2.pickedColorIndex.intValue()) {
                        recentHolder.itemView.setVisibility(View.VISIBLE);
                        // Holders are recycled, so the shown branch resets the layout params to
                        // wrap-content width and match-parent height, undoing a 0 by 0 size left
                        // by an earlier hidden bind.
                        recentHolder.itemView.setLayoutParams(new androidx.recyclerview.widget.RecyclerView.LayoutParams(-2, -1));
                        // A recent row at adapter position 4 reads colors.get(4), so colors is
                        // indexed in step with items.
                        integer = (Integer) colors.get(i);
                        recentHolder.cardView.setCardBackgroundColor(integer.intValue());
                        if (recentHolder.colorLayout != null) {
                            recentHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        }
                        if (recentHolder.defaultBorderLayout != null) {
                            recentHolder.defaultBorderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                        }
                        if (recentHolder.selectedIcon != null) {
                            recentHolder.selectedIcon.setVisibility(View.GONE);
                        }

                    } else {
                        recentHolder.itemView.setVisibility(View.GONE);
                        LayoutUtils.setSize(recentHolder.itemView, 0, 0);
                    }

                } else {

                    recentHolder.itemView.setVisibility(View.GONE);
                    LayoutUtils.setSize(recentHolder.itemView, 0, 0);

                }
            }
        } else if (holder instanceof OptionHolder) {
            OptionHolder optionHolder = (OptionHolder) holder;
            if (optionHolder.itemView != null) {
                // Pro labels on both picker buttons stay visible until AppStateStore records the
                // ad-free purchase.
                if (!AppStateStore.getInstance().isPurchasedAdFree()) {

                    if (optionHolder.canvasProLabel != null) {
                        optionHolder.canvasProLabel.setVisibility(View.VISIBLE);
                    }
                    if (optionHolder.colorProLabel != null) {
                        optionHolder.colorProLabel.setVisibility(View.VISIBLE);
                    }

                } else {

                    if (optionHolder.canvasProLabel != null) {
                        optionHolder.canvasProLabel.setVisibility(View.GONE);
                    }
                    if (optionHolder.colorProLabel != null) {
                        optionHolder.colorProLabel.setVisibility(View.GONE);
                    }

                }
                // Only an option row at position 0 shows the two picker buttons; option rows
                // anywhere else keep them hidden.
                if (i == 0) {
                    if (optionHolder.canvasColorPickerLayout != null) {
                        optionHolder.canvasColorPickerLayout.setVisibility(View.VISIBLE);
                    }
                    if (optionHolder.colorPickerCard != null) {
                        optionHolder.colorPickerCard.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (optionHolder.canvasColorPickerLayout != null) {
                        optionHolder.canvasColorPickerLayout.setVisibility(View.GONE);
                    }
                    if (optionHolder.colorPickerCard != null) {
                        optionHolder.colorPickerCard.setVisibility(View.GONE);
                    }
                }
                if (optionHolder.canvasColorPickerLayout != null) {
                    // The canvas picker opens the colour picker (2), the card the colour dialog (1),
                    // both for this list's colour slot.
                    optionHolder.canvasColorPickerLayout.setOnClickListener(v -> {
                        if (options != null) {
                            options.onColorPicked(2, position);
                        }
                    });
                }
                if (optionHolder.colorPickerCard != null) {
                    optionHolder.colorPickerCard.setOnClickListener(v -> {
                        if (options != null) {
                            options.onColorPicked(1, position);
                        }
                    });
                }

            }
        }
    }

    /**
     * Builds the holder that matches getItemViewType. Swatch rows and recent rows share one layout
     * but use different holder classes, which is how onBindViewHolder tells them apart. An unknown
     * type gives null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder colorHolder;
        if (i == 0) {
            View view = ViewInflateUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
            CardColorHolder cardHolder = new CardColorHolder(view);
            cardHolder.cardView = view.findViewById(R.id.color_picker_view);
            cardHolder.colorLayout = view.findViewById(R.id.layColor);
            cardHolder.selectedIcon = view.findViewById(R.id.imgSelectRight);
            cardHolder.defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
            colorHolder = cardHolder;

        } else if (i == 3) {
            View view = ViewInflateUtils.inflate(viewGroup, R.layout.background_bg_color_list, null);
            RecentColorHolder recentHolder = new RecentColorHolder(view);
            recentHolder.cardView = view.findViewById(R.id.color_picker_view);
            recentHolder.colorLayout = view.findViewById(R.id.layColor);
            recentHolder.selectedIcon = view.findViewById(R.id.imgSelectRight);
            recentHolder.defaultBorderLayout = view.findViewById(R.id.layDefaultBorder);
            colorHolder = recentHolder;

        } else if (i == 1) {
            View view = ViewInflateUtils.inflate(viewGroup, R.layout.text_static_options, null);
            OptionHolder optionHolder = new OptionHolder(view);
            optionHolder.colorPickerCard = view.findViewById(R.id.cardColorPicker);
            optionHolder.canvasColorPickerLayout = view.findViewById(R.id.cardCanvasColorPicker);
            optionHolder.canvasProLabel = view.findViewById(R.id.proLabelCanvasColorPicker);
            optionHolder.colorProLabel = view.findViewById(R.id.proLabelColorPicker);
            colorHolder = optionHolder;

        } else {

            if (i == 2) {
                View view = ViewInflateUtils.inflate(viewGroup, R.layout.lay_editor_brand_color_divider, null);
                colorHolder = new DividerHolder(view);
            } else {
                colorHolder = null;
            }

        }

        return colorHolder;
    }
}
