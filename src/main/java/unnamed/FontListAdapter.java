/*
 * The mode is picked once, from hostFragment: when it is set, getItemViewType gives every row the
 * strip type, and otherwise every row gets the family type, so one list never mixes them. Strip
 * rows are TextViews built in code and family rows are inflated cards; both draw names through
 * previewLoader when it is set. Strip taps reach the listener fragment through applyStripFont,
 * family-row taps go to an ActionClickListener of kind 14, and font taps inside an expanded family
 * go from the nested FontRowsAdapter to callback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * List of font families. Built with no arguments it is the downloaded-fonts list: each family row
 * expands (tap) to its fonts, rows can be dragged and swiped away, and a chosen font goes to the
 * search callback. Built with the editor's font fragment it is the horizontal font strip of the
 * text editor: each family shows its name in its font and a tap applies its first font through
 * the listener fragment.
 */
public class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FAMILY = 0;
    private static final int TYPE_STRIP = 1;

    /**
     * Families by position; the four-argument constructor stores whatever list it gets, and
     * getItemCount counts null as empty.
     */
    public ArrayList<FontFamily2> items = new ArrayList<>();
    public Activity activity;
    public RecyclerView recyclerView;
    public boolean isGetFilteredList;
    public FontPreviewLoader previewLoader;
    /** Told when a drag ends (downloaded list). */
    public ViewDataWrapper dragListener;
    /** Receives the chosen font (downloaded list). */
    public FontSearchCallback callback;
    /** Editor strip: the fragment that owns the strip and the one that applies the font. */
    public FontListFragment hostFragment;
    public Fragment listener;

    public FontListAdapter() {
    }

    /**
     * A non-null hostFragment switches every row to the strip type; listener and previewLoader are
     * set separately.
     */
    public FontListAdapter(FontListFragment hostFragment, Activity activity, ArrayList<FontFamily2> items, RecyclerView recyclerView) {
        this.hostFragment = hostFragment;
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    /** Redraws every row (after a size or orientation change). */
    public static void refresh(FontListAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any view given to the constructor with the one actually attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return hostFragment != null ? TYPE_STRIP : TYPE_FAMILY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STRIP) {
            TextView name = new TextView(parent.getContext());
            // 12 dp converted to pixels and rounded; at density 2.0 that is 24 px on every side.
            int pad = Math.round(12 * parent.getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad, pad, pad);
            name.setGravity(Gravity.CENTER);
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(name) {
            };
        }
        // Child views are looked up once here and kept in the holder, not looked up on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_font_card_downloaded_family, parent, false);
        MenuItemViewHolder holder = new MenuItemViewHolder(view);
        holder.primaryIcon = view.findViewById(R.id.imgDrag);
        holder.secondaryIcon = view.findViewById(R.id.imgArrow);
        holder.titleText = view.findViewById(R.id.txtFamilyName);
        holder.subtitleText = view.findViewById(R.id.txtFontCount);
        holder.container = view.findViewById(R.id.layFonts);
        holder.recyclerView = view.findViewById(R.id.listFonts);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontFamily2 family = items.get(position);
        // A null entry binds nothing and sets no click listener.
        if (family == null) {
            return;
        }
        // Any holder that is not a family card is a strip row whose itemView is the TextView made
        // above.
        if (!(holder instanceof MenuItemViewHolder)) {
            TextView name = (TextView) holder.itemView;
            // When set, the preview loader decides the name's text and font; otherwise familyLabel
            // is drawn in the family's typeface or the default one.
            if (previewLoader != null) {
                previewLoader.showPreview(name, family);
            } else {
                name.setText(familyLabel(family));
                name.setTypeface(family.getTypeface() != null ? family.getTypeface() : Typeface.DEFAULT);
            }
            // The tap reads the position when it happens, so a row moved after binding still
            // applies the right family.
            holder.itemView.setOnClickListener(v -> applyStripFont(holder));
            return;
        }
        MenuItemViewHolder row = (MenuItemViewHolder) holder;
        if (row.titleText != null) {
            if (previewLoader != null) {
                previewLoader.showPreview(row.titleText, family);
            } else {
                row.titleText.setText(familyLabel(family));
            }
        }
        // A family without a font list counts as 0 fonts rather than failing.
        int fonts = family.getFontList() == null ? 0 : family.getFontList().size();
        if (row.subtitleText != null) {
            row.subtitleText.setText(String.valueOf(fonts));
        }
        if (row.container != null) {
            // Expansion lives in the family, not the holder, so a reused card shows each family's
            // own state: expanded shows the fonts and turns the arrow 90 degrees, collapsed uses
            // 0.
            row.container.setVisibility(family.isExpand() ? View.VISIBLE : View.GONE);
        }
        if (row.secondaryIcon != null) {
            row.secondaryIcon.setRotation(family.isExpand() ? 90.0f : 0.0f);
        }
        // A fresh layout manager and FontRowsAdapter over the family's own font list are set on
        // every bind.
        if (row.recyclerView != null && family.getFontList() != null) {
            row.recyclerView.setLayoutManager(new LinearLayoutManager(row.itemView.getContext()));
            row.recyclerView.setAdapter(new FontRowsAdapter(family.getFontList()));
        }
        // The row tap goes to an ActionClickListener of kind 14 with this adapter, the card and
        // its family.
        row.itemView.setOnClickListener(new ActionClickListener(this, 14, row, family));
    }

    /**
     * Falls back in order to the family name, then the first font's name, then the empty string; a
     * family with a null name whose first font is named "Regular" shows "Regular".
     */
    private static String familyLabel(FontFamily2 family) {
        if (family.getName() != null) {
            return family.getName();
        }
        if (family.getFontList() != null && !family.getFontList().isEmpty() && family.getFontList().get(0).getFontName() != null) {
            return family.getFontList().get(0).getFontName();
        }
        return "";
    }

    /** Editor strip: applies the tapped family's first font. */
    private void applyStripFont(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // Position -1 means the row is no longer bound; the tap is also dropped without a host
        // fragment or without a listener implementing StickerSelectListener.
        if (position == -1 || hostFragment == null || !(listener instanceof StickerSelectListener)) {
            return;
        }
        FontFamily2 family = items.get(position);
        if (family == null || family.getFontList() == null || family.getFontList().isEmpty()) {
            return;
        }
        FontInfo font = family.getFontList().get(0);
        // The font URL wins over the file name; the chosen string goes to the listener and is what
        // hostFragment loads from.
        String path = font.getFontUrl() != null ? font.getFontUrl() : font.getFontFile();
        // A typeface the font already holds skips loading through hostFragment.
        Typeface typeface = font.getTypeface() != null ? font.getTypeface() : hostFragment.loadTypeface(path);
        ((StickerSelectListener) listener).onFontSelected(position, path, typeface);
    }

    /** The fonts of one expanded family; a tap hands the font to the callback. */
    private final class FontRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The family's own list, read as is, so changes to it show on the next bind.
         */
        private final ArrayList<FontInfo> fonts;

        FontRowsAdapter(ArrayList<FontInfo> fonts) {
            this.fonts = fonts;
        }

        @Override
        public int getItemCount() {
            return fonts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            // 10 dp in pixels; at density 3.0 that is 30 px.
            int pad = Math.round(10 * parent.getResources().getDisplayMetrics().density);
            name.setPadding(pad, pad, pad, pad);
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontInfo font = fonts.get(position);
            TextView name = (TextView) holder.itemView;
            name.setText(font.getFontName() == null ? "" : font.getFontName());
            name.setTypeface(font.getTypeface() != null ? font.getTypeface() : Typeface.DEFAULT);
            // The lambda keeps this bind's font; the position check drops taps on rows no longer
            // bound, and the font reaches callback through onAdLoaded.
            name.setOnClickListener(v -> {
                if (callback != null && holder.getBindingAdapterPosition() != -1) {
                    callback.onAdLoaded(font);
                }
            });
        }
    }
}
