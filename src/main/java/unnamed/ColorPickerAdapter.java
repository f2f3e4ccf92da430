/*
 * Feeds a RecyclerView of colour cells for many editor panels; the mode chosen at construction
 * picks the layout, the cell holder, the click listener and the option buttons. Each row comes
 * from rows(), which is data in mode 0 and items otherwise, and its entry decides the view type:
 * colour, options, divider or -13 row. The other list holds the colours shown in -13 rows and, in
 * mode 12, each cell's second glitch colour. selectedIndex is shared by resolveSelectedIndex and
 * the bind methods: it holds a row position or a special code, and bindColor consumes a matching
 * position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One adapter behind the editor's color strips; mode is fixed at construction. items holds Integer
 * colors and the row markers -11 (static options row), -12 (divider) and -13 (a color taken from
 * data at the same position). source is the click hub the cell clicks report to (through
 * ClickDispatcher2 / ActionClickListener2), config the editor that the option buttons drive.
 * Mode 0 (the three-list constructor) counts the LinkedList in data instead of items.
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's life; view-type, create and bind calls all branch on it.
     */
    public final int mode;
    /**
     * The list this adapter is attached to, stored by onAttachedToRecyclerView.
     */
    public RecyclerView recyclerView;
    /**
     * Holds a row position to highlight, or one of the codes -2, -4, -5 or the AppConstants2
     * default and none codes; -5 means the highlight was already drawn, and -1 means the colour is
     * not in the rows.
     */
    public int selectedIndex;
    public ArrayList items;
    public List data;
    public Object source;
    public Object config;

    public ColorPickerAdapter(int mode) {
        this.mode = mode;
    }

    /** Mode 0: colors (with markers) drive the rows, presets feed the -13 rows. */
    public ColorPickerAdapter(LinkedList colors, ArrayList presets, Object source) {
        this.mode = 0;
        // Starts at -2, a code that never equals a row position, so no row is highlighted until a
        // colour is resolved.
        this.selectedIndex = -2;
        // The lists are swapped here: in mode 0 data holds the row list and items the presets, the
        // reverse of how the other modes use them.
        this.data = colors;
        this.items = presets;
        this.source = source;
    }

    /** The list whose entries make the rows. */
    private List rows() {
        return mode == 0 ? data : items;
    }

    /**
     * Stores the selection for a color: the codes -2, -4, -5 and the AppConstants2 codes are kept
     * as they are, any other color becomes its first position in the rows (-1 when absent).
     */
    public int resolveSelectedIndex(int color) {
        // For example, opaque red (0xFFFF0000) stored at row 3 gives 3, while the code -4 is kept
        // as -4 without any lookup.
        if (color == -2 || color == -4 || color == -5
                || color == AppConstants2.defaultIndex.intValue() || color == AppConstants2.noneIndex.intValue()) {
            selectedIndex = color;
        } else {
            // In mode 0 the lookup runs over data, the row list, not over the presets.
            List list = rows();
            // indexOf finds the first equal Integer, so with duplicate colours the earlier row
            // wins; a missing colour gives -1, which matches no row.
            selectedIndex = list == null ? -1 : list.indexOf(Integer.valueOf(color));
        }
        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        List list = rows();
        // A null row list shows an empty strip rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        List list = rows();
        // Positions past the end and null entries can't be unboxed below, so they are handled
        // first.
        if (list == null || position >= list.size() || list.get(position) == null) {
            // Modes 12 marks its options row with a null entry.
            return mode == 12 && list != null && position < list.size() ? 1 : super.getItemViewType(position);
        }
        // Non-null entries are treated as Integer; an entry of another type would throw
        // ClassCastException here.
        Integer value = (Integer) list.get(position);
        // Markers are compared as Integers; any other value, including a real colour, is a colour
        // cell (type 0).
        if (value.equals(-11)) {
            return 1;
        }
        if (value.equals(-12)) {
            return 2;
        }
        if (value.equals(-13)) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new DividerHolder(ViewInflateUtils.inflate(parent, R.layout.lay_editor_brand_color_divider, null));
        }
        if (viewType == 1) {
            // Modes 10, 11 and 12 take the text_static_options layout, and every other mode takes
            // the sticker one.
            int layout = (mode == 10 || mode == 11 || mode == 12) ? R.layout.text_static_options
                    : R.layout.sticker_color_static_options;
            View view = ViewInflateUtils.inflate(parent, layout, null);
            OptionsHolder holder = new OptionsHolder(view);
            // Any of these views may be absent from the chosen layout, so bindOptions checks each
            // field for null.
            holder.colorPickerCard = view.findViewById(R.id.cardColorPicker);
            holder.canvasPickerLayout = view.findViewById(R.id.cardCanvasColorPicker);
            holder.transparentLayout = view.findViewById(R.id.transBorderlayout);
            holder.canvasProLabel = view.findViewById(R.id.proLabelCanvasColorPicker);
            holder.colorProLabel = view.findViewById(R.id.proLabelColorPicker);
            return holder;
        }
        int layout = mode == 12 ? R.layout.text_effect_glich_color_list : R.layout.background_bg_color_list;
        View view = ViewInflateUtils.inflate(parent, layout, null);
        // The -13 row shares the plain colour layout but always uses RecentCellHolder, whatever
        // the mode.
        if (viewType == 3) {
            return new RecentCellHolder(view);
        }
        // The mode picks the holder class here, and bindColor later picks the click listener from
        // that class.
        switch (mode) {
            case 0: {
                // For modes 0, 7 and 13 the holder's views are assigned here after construction.
                ItemViewHolder5 holder = new ItemViewHolder5(view);
                holder.cardView = view.findViewById(R.id.color_picker_view);
                holder.containerLayout = view.findViewById(R.id.layColor);
                holder.overlayLayout = view.findViewById(R.id.layDefaultBorder);
                holder.imageView = view.findViewById(R.id.imgSelectRight);
                return holder;
            }
            case 1:
                // Sticker shadow colour strip (EditorPresenter).
                return new ColorViewHolder3(view);
            case 2:
                return new ThemeViewHolder2(view);
            case 7: {
                ItemViewHolder3 holder = new ItemViewHolder3(view);
                holder.cardView = view.findViewById(R.id.color_picker_view);
                holder.contentLayout = view.findViewById(R.id.layColor);
                holder.overlayLayout = view.findViewById(R.id.layDefaultBorder);
                holder.imageView = view.findViewById(R.id.imgSelectRight);
                return holder;
            }
            case 8:
                return new EffectCellHolder(view);
            case 9:
                return new ShadowCellHolder(view);
            case 10:
                return new StrokeCellHolder(view);
            case 11:
                return new TextColorCellHolder(view);
            case 12:
                return new GlitchCellHolder(view);
            case 13: {
                CardItemHolder2 holder = new CardItemHolder2(view);
                holder.cardView = view.findViewById(R.id.color_picker_view);
                holder.contentLayout = view.findViewById(R.id.layColor);
                holder.badgeLayout = view.findViewById(R.id.layDefaultBorder);
                holder.imageView = view.findViewById(R.id.imgSelectRight);
                return holder;
            }
            // Modes without their own case, 14 among them, get OutlineCellHolder.
            default:
                return new OutlineCellHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // The holder class, not the view type, decides the binding; divider rows are left as
        // inflated.
        if (holder instanceof OptionsHolder) {
            bindOptions((OptionsHolder) holder);
        } else if (holder instanceof RecentCellHolder) {
            bindRecent((RecentCellHolder) holder, position);
        } else if (!(holder instanceof DividerHolder)) {
            bindColor(holder, position);
        }
    }

    /** A color cell: paints the color, draws the selection once (then -5) and sets the click. */
    private void bindColor(RecyclerView.ViewHolder holder, int position) {
        // A non-Integer entry has no colour, so the cell is left unbound.
        Object entry = rows().get(position);
        if (!(entry instanceof Integer)) {
            return;
        }
        // Any of the four views may be null for a layout, and each is checked before use below.
        CardView card;
        View background;
        View border;
        ImageView check;
        View.OnClickListener click;
        if (holder instanceof ItemViewHolder5) {
            ItemViewHolder5 h = (ItemViewHolder5) holder;
            card = h.cardView; background = h.containerLayout; border = h.overlayLayout; check = h.imageView;
            // Each branch maps its holder's four views to common names and pairs the holder with a
            // listener carrying a fixed id.
            click = new ActionClickListener2(2, this, h);
        } else if (holder instanceof ColorViewHolder3) {
            ColorViewHolder3 h = (ColorViewHolder3) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(9, this, h);
        } else if (holder instanceof ThemeViewHolder2) {
            ThemeViewHolder2 h = (ThemeViewHolder2) holder;
            card = h.cardView; background = h.rootLayout; border = h.contentLayout; check = h.imageView;
            click = new ActionClickListener2(6, this, h);
        } else if (holder instanceof ItemViewHolder3) {
            ItemViewHolder3 h = (ItemViewHolder3) holder;
            card = h.cardView; background = h.contentLayout; border = h.overlayLayout; check = h.imageView;
            click = new ClickDispatcher2(16, this, h);
        } else if (holder instanceof CardItemHolder2) {
            CardItemHolder2 h = (CardItemHolder2) holder;
            card = h.cardView; background = h.contentLayout; border = h.badgeLayout; check = h.imageView;
            click = new ClickDispatcher2(25, this, h);
        } else if (holder instanceof EffectCellHolder) {
            EffectCellHolder h = (EffectCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(17, this, h);
        } else if (holder instanceof ShadowCellHolder) {
            ShadowCellHolder h = (ShadowCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(21, this, h);
        } else if (holder instanceof StrokeCellHolder) {
            StrokeCellHolder h = (StrokeCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(22, this, h);
        } else if (holder instanceof TextColorCellHolder) {
            TextColorCellHolder h = (TextColorCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(23, this, h);
        } else if (holder instanceof GlitchCellHolder) {
            GlitchCellHolder h = (GlitchCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            // The cell shows its pair: the second glitch colour, kept in data, in the corner.
            h.secondColor.setBackgroundColor((Integer) data.get(position));
            click = new ClickDispatcher2(24, this, h);
        } else if (holder instanceof OutlineCellHolder) {
            OutlineCellHolder h = (OutlineCellHolder) holder;
            card = h.cardView; background = h.background; border = h.border; check = h.check;
            click = new ClickDispatcher2(26, this, h);
        } else {
            return;
        }
        if (card != null) {
            // The card takes the entry itself as an ARGB colour.
            card.setCardBackgroundColor(((Integer) entry).intValue());
        }
        // The selection is drawn on this bind only; later binds draw the row plain until the
        // selection is resolved again. Mode 2 shows the check mark on the picked cell.
        boolean selected = selectedIndex == position;
        // With selectedIndex 3, binding row 3 draws it selected and sets -5, so binding row 3
        // again draws it plain.
        if (selected) {
            selectedIndex = -5;
        }
        if (background != null) {
            // The background and border views each switch between two drawables on the same
            // selected flag.
            background.setBackgroundResource(selected ? R.drawable.select_bkg_pattern_border : R.drawable.select_bkg_pattern_border_white);
        }
        if (border != null) {
            border.setBackgroundResource(selected ? R.drawable.select_bkg_default_border_disselected_color : R.drawable.select_bkg_default_border);
        }
        if (check != null) {
            check.setVisibility(selected && mode == 2 ? View.VISIBLE : View.GONE);
        }
        // The listener is set again on every bind because holders are recycled between rows.
        holder.itemView.setOnClickListener(click);
    }

    /**
     * The -13 row shows the color kept in the second list at this position, drawn as picked,
     * unless the selection is the transparent (-4) or a default/none code; otherwise it takes no
     * space.
     */
    private void bindRecent(RecentCellHolder holder, int position) {
        // The -13 colour comes from the list that does not drive the rows, at the same position.
        List second = mode == 0 ? items : data;
        // For example, with selectedIndex -4 (transparent) the row hides even when a colour is
        // stored for it.
        boolean show = second != null && position < second.size() && second.get(position) instanceof Integer
                && selectedIndex != -4 && selectedIndex != AppConstants2.defaultIndex.intValue()
                && selectedIndex != AppConstants2.noneIndex.intValue();
        if (!show) {
            holder.itemView.setVisibility(View.GONE);
            // The size is set to 0 x 0 as well as GONE so the hidden row takes no space.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // The values -2 and -1 are WRAP_CONTENT and MATCH_PARENT, restoring the size taken away
        // when the row was hidden.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-2, -1));
        holder.cardView.setCardBackgroundColor(((Integer) second.get(position)).intValue());
        // Unlike a colour cell, this row always uses the selected drawables and leaves
        // selectedIndex untouched.
        holder.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
        holder.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
        holder.check.setVisibility(View.GONE);
        // Only mode 2 gives this row a click action.
        if (mode == 2) {
            // Here ColorClickListener2 id 0 serves this row, while ids 1 to 3 serve the options
            // row in mode 2.
            holder.itemView.setOnClickListener(new ColorClickListener2(this, 0));
        }
    }

    /** The options row: pro labels unless ad-free is bought, and the picker buttons of this mode. */
    private void bindOptions(OptionsHolder holder) {
        // Both pro labels are hidden together once ad-free is bought.
        int pro = AppStateStore.getInstance().isPurchasedAdFree() ? View.GONE : View.VISIBLE;
        if (holder.canvasProLabel != null) {
            holder.canvasProLabel.setVisibility(pro);
        }
        if (holder.colorProLabel != null) {
            holder.colorProLabel.setVisibility(pro);
        }
        View.OnClickListener canvas = null;
        View.OnClickListener transparent = null;
        View.OnClickListener picker = null;
        // Modes 9, 14, 10, 11 and 12 set no transparent action, so their transparent button is
        // hidden below; modes not listed leave all three listeners null.
        switch (mode) {
            case 2:
                canvas = new ColorClickListener2(this, 1);
                transparent = new ColorClickListener2(this, 2);
                picker = new ColorClickListener2(this, 3);
                break;
            case 7:
                canvas = new ViewClickListener(this, 0);
                transparent = new ViewClickListener(this, 1);
                picker = new ViewClickListener(this, 2);
                break;
            case 8:
            case 13:
                canvas = new PresenterClickListener2(this, 1);
                transparent = new PresenterClickListener2(this, 2);
                picker = new PresenterClickListener2(this, 3);
                break;
            case 9:
            case 14:
                canvas = new ControlClickListener(this, 1);
                picker = new ControlClickListener(this, 2);
                break;
            case 10:
                canvas = new ShapeClickListener(this, 0);
                picker = new ShapeClickListener(this, 1);
                break;
            case 11:
            case 12:
                canvas = new ClickHandler(this, 1);
                picker = new ClickHandler(this, 2);
                break;
            default:
                break;
        }
        if (holder.canvasPickerLayout != null) {
            // Passing null clears any listener left from an earlier bind of a recycled row.
            holder.canvasPickerLayout.setOnClickListener(canvas);
        }
        if (holder.transparentLayout != null) {
            // Only the modes with a transparent action show the transparent button.
            holder.transparentLayout.setVisibility(transparent != null ? View.VISIBLE : View.GONE);
            holder.transparentLayout.setOnClickListener(transparent);
        }
        if (holder.colorPickerCard != null) {
            holder.colorPickerCard.setOnClickListener(picker);
        }
    }

    /** The static options row (picker from canvas, transparent, color picker). */
    public static final class OptionsHolder extends RecyclerView.ViewHolder {
        public View colorPickerCard;
        public RelativeLayout canvasPickerLayout;
        public RelativeLayout transparentLayout;
        public ImageView canvasProLabel;
        public ImageView colorProLabel;

        public OptionsHolder(View view) {
            super(view);
        }
    }

    /** The -13 row: a color kept outside the palette, drawn as picked. */
    public static final class RecentCellHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final RelativeLayout background;
        public final RelativeLayout border;
        public final ImageView check;

        public RecentCellHolder(View view) {
            super(view);
            // The ids match the colour cells' ids because the -13 row is inflated from the same
            // colour layout.
            this.cardView = view.findViewById(R.id.color_picker_view);
            this.background = view.findViewById(R.id.layColor);
            this.border = view.findViewById(R.id.layDefaultBorder);
            this.check = view.findViewById(R.id.imgSelectRight);
        }
    }
}
