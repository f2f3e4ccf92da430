/*
 * Shows a list of text effects in a RecyclerView, each row with a thumbnail, name, border and
 * settings button. The selection is kept by effect name in selectedName, not by position. A tap on
 * a new row stores the name, rebinds every row through notifyDataSetChanged and reports the
 * position to listener; a tap on the current row goes to selector instead. Thumbnails load through
 * imageLoader, and a row's pending load is cancelled when the row is recycled.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class TextEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DEFAULT_TYPE = 0;
    /**
     * context, imageLoader and textEffects are dereferenced without checks in create, bind and
     * count, so they must be set before the adapter is attached; listener and selector are checked
     * for null before each use.
     */
    public Context context;
    public ImageLoader2 imageLoader;
    public CallbackHub listener;
    public EffectSelector selector;
    public ArrayList<EffectItem> textEffects;
    public RecyclerView recyclerView = null;
    public int selectedPos = 0;
    /**
     * Name of the selected effect; null highlights nothing. The comparison uses equals, so two
     * effects sharing a name would both be highlighted.
     */
    public String selectedName = null;

    @Override
    public final int getItemCount() {
        return this.textEffects.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EffectItem effectItem = this.textEffects.get(i);
        if (holder instanceof EffectViewHolder) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
            String effectImage = effectItem.getEffectImage();
            this.imageLoader.loadImage(effectViewHolder.thumb, effectImage, new ImageLoadListener7(28));
            String effectName = effectItem.getEffectName();
            TextView textView = effectViewHolder.nameView;
            if (textView != null) {
                textView.setText(effectName);
            }
            // Each view is first reset to its defaults, because a recycled holder keeps whatever
            // the previous row set.
            RelativeLayout relativeLayout = effectViewHolder.borderLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_black);
            }
            ProgressBar progressBar = effectViewHolder.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ImageView imageView = effectViewHolder.opacityBar;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            String selected = this.selectedName;
            if (selected != null && selected.equals(effectName)) {
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundResource(R.drawable.text_effect_border_selected);
                }
                if (imageView != null) {
                    // The settings button stays hidden for None; for Neon, it is hidden while
                    // EditorConstants.secondarySettings is set or tagText is non-empty, and shown
                    // otherwise.
                    if (this.selectedName.equals("None")) {
                        imageView.setVisibility(View.GONE);
                    } else {
                        if (this.selectedName.equals("Neon")) {
                            if (EditorConstants.secondarySettings != null || !EditorConstants.tagText.isEmpty()) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.color.colorStart);
                }
            } else {
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundResource(R.drawable.text_effect_border_dis_selected);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.text_effect_text_bg);
                    textView.setTextColor(DrawableUtils.getColor(this.context, R.color.color_sel_filter_text));
                }
            }
            // Listeners are re-created on each bind so they capture this position's name and item.
            // A tap on a new effect selects and applies it; a tap on the selected one only
            // refreshes the selection.
            effectViewHolder.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than captured from the bind, since rows
                // can move after binding; NO_POSITION skips only the listener call, while the
                // selection still changes.
                int position = effectViewHolder.getBindingAdapterPosition();
                if (effectName != null && effectName.equals(this.selectedName)) {
                    if (this.selector != null) {
                        this.selector.onReselected(effectItem, effectName);
                    }
                    return;
                }
                this.selectedName = effectName;
                // Rebinding all rows is what moves the selected border from the old row to the new
                // one.
                notifyDataSetChanged();
                if (this.listener != null && position != RecyclerView.NO_POSITION) {
                    this.listener.onItemClick(position, effectItem);
                }
            });
            // The settings button of the selected effect opens its sub-options in the text panel.
            if (imageView != null) {
                imageView.setOnClickListener(v -> {
                    // Opens the panel only when the selector's fragment sits inside a
                    // TextEditFragment; otherwise the tap does nothing.
                    if (this.selector != null && this.selector.fragment.getParentFragment() instanceof TextEditFragment) {
                        ((TextEditFragment) this.selector.fragment.getParentFragment()).openTextPanel(effectItem);
                    }
                });
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = BillingUtils.inflate(viewGroup, R.layout.text_effect_card, null);
        EffectViewHolder effectViewHolder = new EffectViewHolder(view);
        effectViewHolder.thumb = (ImageView) view.findViewById(R.id.stickerThumb);
        effectViewHolder.progressBar = (ProgressBar) effectViewHolder.itemView.findViewById(R.id.progressBar);
        effectViewHolder.borderLayout = (RelativeLayout) effectViewHolder.itemView.findViewById(R.id.borderlayout);
        effectViewHolder.opacityBar = (ImageView) effectViewHolder.itemView.findViewById(R.id.opacityBar);
        effectViewHolder.nameView = (TextView) view.findViewById(R.id.txtNoneFilterName);
        // borderLayout is dereferenced here without a check, so the layout must contain the
        // borderlayout id; the white background is replaced on the first bind.
        effectViewHolder.borderLayout.setBackgroundColor(DrawableUtils.getColor(this.context, R.color.white));
        return effectViewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling the pending thumbnail load keeps a request started for an earlier row from
        // finishing into the reused ImageView.
        if ((holder instanceof EffectViewHolder) && this.imageLoader != null && ((EffectViewHolder) holder).thumb != null) {
            this.imageLoader.cancelLoad(((EffectViewHolder) holder).thumb);
        }
    }
}
