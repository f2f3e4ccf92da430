/*
 * Drives a RecyclerView in one of two modes fixed at construction by kind: kind 0 shows a list of
 * suggestion strings, kind 1 a color palette of ColorPaletteItem entries. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all switch on kind, and in kind 1 a null entry maps to
 * view type 1, which inflates an edit tile instead of a palette card. selectedPosition decides
 * which row is drawn as selected; kind 0 starts with none selected (-1), kind 1 with position 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class OptionAdapter extends RecyclerView.Adapter {
    public final int kind;
    public final ArrayList items;
    /**
     * Set only by the kind 0 constructor; kind 0 binding reads it to resolve text colors, and kind
     * 1 leaves it null.
     */
    public Object context;
    /** Kind 1: told about palette taps (the brand frame sheet's hub). */
    public Object listener;
    /**
     * Compared with the bound position in kind 0 and with the holder's absolute adapter position
     * in kind 1.
     */
    public int selectedPosition;

    // ---- type 0: suggestion list ----
    public OptionAdapter(Context context, ArrayList items) {
        this.kind = 0;
        this.selectedPosition = -1;
        this.context = context;
        this.items = items;
    }

    // ---- type 1: color palette ----
    public OptionAdapter(ArrayList items) {
        this.kind = 1;
        this.selectedPosition = 1;
        this.items = items;
    }

    public final int getItemCount() {
        switch (this.kind) {
            // A null list counts as empty in kind 0; kind 1 calls size() directly and so expects a
            // non-null list.
            case 0: return this.items != null && this.items.size() > 0 ? this.items.size() : 0;
            default: return this.items.size();
        }

    }

    public int getItemViewType(int position) {
        switch (this.kind) {
            // Null entries become the edit tile (type 1) and all others a palette card (type 0),
            // matching the branches in onCreateViewHolder.
            case 1: return this.items.get(position) == null ? 1 : 0;
            default: return super.getItemViewType(position);
        }
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArrayList items = this.items;
        switch (kind) {
            case 0: {
                if (holder instanceof TextViewHolder) {
                    TextViewHolder h = (TextViewHolder) holder;
                    String title = null;
                    // Null, out-of-range or empty strings leave title null, which hides the row
                    // instead of showing a blank one.
                    if (items != null && position < items.size() && items.get(position) != null && !((String) items.get(position)).isEmpty()) {
                        title = (String) items.get(position);
                    }

                    if (h != null) {
                        if (h.itemView != null) {
                            if (title != null) {
                                h.itemView.setVisibility(View.VISIBLE);
                                h.textView.setText(title);
                            } else {
                                h.itemView.setVisibility(View.GONE);
                            }
                        }

                        // The selected row gets the selected color and background and plays a 500
                        // ms scale-up from 0.8 with a fade-in. Every other row is reset to the
                        // unselected look, which matters because holders are recycled.
                        if (position == this.selectedPosition) {
                            h.textView.setTextColor(ResourceCompat.getColor((Context) this.context, R.color.obrateus_hope_suggestion_selected_text_color));
                            h.textView.setBackgroundResource(DrawableIds.ob_rate_us_bg_hope_rate_suggestion_select);
                            TextView textView = h.textView;
                            if (textView != null) {
                                ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0.8F, 1.0F);
                                ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0.8F, 1.0F);
                                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(textView, "alpha", 0.0F, 1.0F);
                                AnimatorSet set = new AnimatorSet();
                                if (scaleX != null && scaleY != null && fadeIn != null) {
                                    set.playTogether(scaleX, scaleY, fadeIn);
                                    set.setDuration(500L);
                                    set.start();
                                }
                            }

                            return;
                        }

                        h.textView.setTextColor(ResourceCompat.getColor((Context) this.context, R.color.obrateus_hope_suggestion_unselected_text_color));
                        h.textView.setBackgroundResource(DrawableIds.ob_rate_us_bg_hope_rate_suggestion_deselect);
                        return;
                    }
                }

                // A kind 0 holder of any other type is hidden.
                if (holder != null && holder.itemView != null) {
                    holder.itemView.setVisibility(View.GONE);
                    return;
                }

                return;
            }
            default: {
                if (holder instanceof ColorViewHolder4) {
                    if (items != null && !items.isEmpty() && items.get(position) != null) {
                        ColorPaletteItem item = (ColorPaletteItem) items.get(position);
                        ColorViewHolder4 h = (ColorViewHolder4) holder;
                        // The position is read at bind time and handed to the click listener
                        // together with the item.
                        int currentPos = h.getAbsoluteAdapterPosition();
                        if (currentPos == h.adapter.selectedPosition) {
                            h.selectionCard.setCardBackgroundColor(Color.BLACK);
                            h.shuffleView.setVisibility(View.VISIBLE);
                        } else {
                            // Unselected cards get a light gray frame and hide the shuffle view.
                            h.selectionCard.setCardBackgroundColor(Color.parseColor("#E1E1E1"));
                            h.shuffleView.setVisibility(View.GONE);
                        }

                        if (item != null) {
                            String bgColor;
                            // Each swatch is painted only when its color string is present, so a
                            // null leaves whatever the recycled view showed before;
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // string.
                            if (item.getDarkBackgroundColor() != null) {
                                bgColor = item.getDarkBackgroundColor();
                                h.color1View.setBackgroundColor(Color.parseColor(bgColor));
                            }

                            if (item.getDarkAccentColor() != null) {
                                bgColor = item.getDarkAccentColor();
                                h.color2View.setBackgroundColor(Color.parseColor(bgColor));
                            }

                            if (item.getLightBackgroundColor() != null) {
                                bgColor = item.getLightBackgroundColor();
                                h.color3View.setBackgroundColor(Color.parseColor(bgColor));
                            }
                        }

                        h.itemView.setOnClickListener(new ColorClickListener(h, currentPos, 3, item));
                    }
                } else if (holder instanceof ColorEditViewHolder) {
                    ColorEditViewHolder h = (ColorEditViewHolder) holder;
                    // The edit tile's click handler receives this adapter and the bound position.
                    h.itemView.setOnClickListener(new ClickDispatcher3(this, position));
                }

            }
        }
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (kind) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_hope_rate_suggestion, parent, false);
                TextViewHolder h = new TextViewHolder(view);
                // The text view is looked up once here and reused by every later bind of this
                // holder.
                h.textView = (TextView) view.findViewById(ViewIds.txtSuggestion);
                return h;
            }
            default: {
                if (viewType == 0) {
                    View view = StringUtils.inflate(parent, R.layout.rv_brand_kit, null);
                    holder = new ColorViewHolder4(this, view);
                } else if (viewType == 1) {
                    View view = StringUtils.inflate(parent, R.layout.rv_brand_kit_edit, null);
                    holder = new ColorEditViewHolder(view);
                }

                return holder;
            }
        }
    }
}
