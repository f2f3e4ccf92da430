/*
 * Drives a RecyclerView whose cell kinds, layouts and bindings depend on the mode fixed at
 * construction, and every adapter callback switches on that mode first. In the colour modes,
 * getItemViewType marks null entries with -30 and colours with -26. onCreateViewHolder uses that
 * code to pick the add-cell or the swatch layout, and onBindViewHolder then tells the two holder
 * kinds apart by their class. Reviews use a single type 0 and are read from the JSON array on each
 * bind, so the fields must hold the right types before the list first asks for its count.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter serving several list kinds selected by viewMode. 0 and 1 show brand color strings
 * (a null entry is the add cell; dataSource is the ItemCallback told of taps), 4 shows reviews
 * (JSONArray in dataSource, Typeface in items). Modes 0 and 4 come only from the int constructor,
 * so the caller must fill items and dataSource before use.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class MultiViewTypeAdapter extends RecyclerView.Adapter {
    /**
     * Holds the colour list in modes 0 to 3 and the typeface in mode 4, so its type depends on
     * viewMode and every read casts.
     */
    public Object items;
    /**
     * In mode 4 this is the review JSONArray: its length is the item count and each bind reads it
     * by position.
     */
    public Object dataSource;
    /**
     * Fixed at construction; any value other than 0, 1 or 4 makes onCreateViewHolder throw when
     * the first cell is needed.
     */
    public final int viewMode;

    /**
     * The given list is kept by reference, not copied, so the caller's later edits show up after a
     * notify call.
     */
    public MultiViewTypeAdapter(ArrayList arrayList) {
        this.viewMode = 1;
        new ArrayList();
        this.items = arrayList;
    }

    /**
     * Sets only the mode; until items (modes 0 to 3) or dataSource (mode 4) is assigned,
     * getItemCount fails on its null cast target.
     */
    public MultiViewTypeAdapter(int i) {
        this.viewMode = i;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewMode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((JSONArray) this.dataSource).length();
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.viewMode) {
            case 0:
                // A null entry becomes type -30, the add cell, and any colour string becomes -26.
                // For the list [null, "ff0000"], position 0 maps to -30 and position 1 maps to
                // -26.
                return ((ArrayList) this.items).get(i) == null ? -30 : -26;
            case 1:
                return ((ArrayList) this.items).get(i) == null ? -30 : -26;
            case 4:
                return 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewMode) {
            case 0:
                if (viewHolder instanceof ImageViewHolder) {
                    ImageViewHolder colorHolder = (ImageViewHolder) viewHolder;
                    // The string from addHashPrefix is parsed as a colour only when it is
                    // non-null; otherwise the swatch keeps its layout background, and the tap
                    // listener still receives the possibly null value.
                    String ensureHashPrefix = AppUtils2.addHashPrefix((String) ((ArrayList) this.items).get(i));
                    if (ensureHashPrefix != null) {
                        colorHolder.imageView.setBackgroundColor(Color.parseColor(ensureHashPrefix));
                    }
                    // Mode 0 gives the shared tap and long-press listener classes the codes 1 and
                    // 0, while mode 1 gives them 3 and 2, so each list's listeners are built with
                    // their own codes.
                    colorHolder.itemView.setOnClickListener(new ActionClickListener(this, 1, colorHolder, ensureHashPrefix));
                    colorHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, colorHolder, 0));
                } else if (viewHolder instanceof AddColorHolder) {
                    AddColorHolder addHolder = (AddColorHolder) viewHolder;
                    addHolder.itemView.setOnClickListener(new ActionClickListener2(7, this, addHolder));
                }
                return;
            case 1:
                if (viewHolder instanceof ImageViewHolder) {
                    ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
                    String ensureHashPrefix2 = AppUtils2.addHashPrefix((String) ((ArrayList) this.items).get(i));
                    if (ensureHashPrefix2 != null) {
                        imageViewHolder.imageView.setBackgroundColor(Color.parseColor(ensureHashPrefix2));
                    }
                    imageViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 3, imageViewHolder, ensureHashPrefix2));
                    imageViewHolder.itemView.setOnLongClickListener(new LayerLongClickListener(this, imageViewHolder, 2));
                } else if (viewHolder instanceof AddColorHolder) {
                    AddColorHolder addColorHolder = (AddColorHolder) viewHolder;
                    // The divider shows only when the list has more than one entry, so a list
                    // holding just the add cell (size 1) hides it.
                    if (((ArrayList) this.items).size() > 1) {
                        addColorHolder.divider.setVisibility(View.VISIBLE);
                    } else {
                        addColorHolder.divider.setVisibility(View.GONE);
                    }
                    addColorHolder.itemView.setOnClickListener(new ActionClickListener2(9, this, addColorHolder));
                }
                return;
            case 4:
                try {
                    // Any holder not of type 0 is skipped, which guards the cast to ReviewHolder
                    // below.
                    if (viewHolder.getItemViewType() != 0) {
                        return;
                    }
                    ReviewHolder reviewHolder = (ReviewHolder) viewHolder;
                    TextView nameView = reviewHolder.nameView;
                    TextView descView = reviewHolder.descView;
                    try {
                        JSONArray reviews = (JSONArray) this.dataSource;
                        if (reviews == null) {
                            return;
                        }
                        // getJSONObject and getString throw JSONException for a missing index or
                        // key. The inner catch logs it, and the recycled cell keeps whatever text
                        // it showed before.
                        JSONObject jSONObject = reviews.getJSONObject(i);
                        String name = jSONObject.getString("name");
                        String desc = jSONObject.getString("desc");
                        // An empty or missing description clears the view so that a recycled cell
                        // does not show an older review's text.
                        if (descView != null && desc != null && !desc.isEmpty()) {
                            Spanned fromHtml = Html.fromHtml(desc, 0);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
                            // Bold spans are swapped for the custom typeface
                            for (StyleSpan styleSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StyleSpan.class)) {
                                // Style 1 is Typeface.BOLD. Its start, end and flags are read
                                // before removal because getSpanStart returns -1 once the span is
                                // detached. When no typeface is set, the bold span is simply
                                // dropped and that text shows unbolded.
                                if (styleSpan.getStyle() == 1) {
                                    int spanStart = spannableStringBuilder.getSpanStart(styleSpan);
                                    int spanEnd = spannableStringBuilder.getSpanEnd(styleSpan);
                                    int spanFlags = spannableStringBuilder.getSpanFlags(styleSpan);
                                    spannableStringBuilder.removeSpan(styleSpan);
                                    Typeface typeface = (Typeface) this.items;
                                    if (typeface != null) {
                                        spannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), spanStart, spanEnd, spanFlags);
                                    }
                                }
                            }
                            descView.setText(spannableStringBuilder);
                        } else if (descView != null) {
                            descView.setText("");
                        }
                        if (nameView != null && name != null && !name.isEmpty()) {
                            nameView.setText(name);
                            return;
                        } else if (nameView != null) {
                            nameView.setText("");
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        RecyclerView.ViewHolder brandHolder;
        switch (this.viewMode) {
            case 0:
                // Type -30 selects the add-cell layout. Every other code gets a swatch whose
                // ImageView is looked up once here rather than on each bind.
                if (i == -30) {
                    View view = ListUtils.inflate(viewGroup, R.layout.lay_add_brand_color, viewGroup, false);
                    viewHolder = new AddColorHolder(view);
                } else {
                    View view = ListUtils.inflate(viewGroup, R.layout.lay_brand_background_color, viewGroup, false);
                    ImageViewHolder colorHolder = new ImageViewHolder(view);
                    colorHolder.imageView = (ImageView) view.findViewById(R.id.color_brand);
                    viewHolder = colorHolder;
                }
                return viewHolder;
            case 1:
                if (i == -30) {
                    // Only the mode 1 add cell looks up its divider; in mode 0 it stays null, and
                    // mode 0 binding never reads it.
                    View view = ListUtils.inflate(viewGroup, R.layout.item_add_brand_color, viewGroup, false);
                    AddColorHolder addColorHolder = new AddColorHolder(view);
                    addColorHolder.divider = view.findViewById(R.id.color_divider);
                    brandHolder = addColorHolder;
                } else {
                    View view = ListUtils.inflate(viewGroup, R.layout.item_brand_color, viewGroup, false);
                    ImageViewHolder imageViewHolder = new ImageViewHolder(view);
                    imageViewHolder.imageView = (ImageView) view.findViewById(R.id.color_brand);
                    brandHolder = imageViewHolder;
                }
                return brandHolder;
            case 4:
                View reviewView = ListUtils.inflate(viewGroup, R.layout.include_user_review, viewGroup, false);
                ReviewHolder reviewHolder = new ReviewHolder(reviewView);
                reviewHolder.descView = (TextView) reviewView.findViewById(R.id.tvRatingDesc);
                reviewHolder.nameView = (TextView) reviewView.findViewById(R.id.tvUserName);
                return reviewHolder;
            default:
                throw new IllegalStateException("No list kind " + this.viewMode);
        }
    }

    /** The add cell at the end of a brand colour list; divider (mode 1 only) separates it from the colours. */
    public static final class AddColorHolder extends RecyclerView.ViewHolder {
        public View divider;

        public AddColorHolder(View view) {
            super(view);
        }
    }

    /** One user review: name and text. */
    public static final class ReviewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descView;

        public ReviewHolder(View view) {
            super(view);
        }
    }
}
