/*
 * Handles taps on rows of two adapters, with the branch picked by the mode the constructor sets. A
 * tag tap notifies the adapter's tag listener, highlights the tapped row and stores its position
 * in ViewDefaults.endIndex. An effect tap moves the highlight from the previously selected row to
 * this one and reports either a reselection or a new pick. Both branches end with
 * notifyDataSetChanged, so every row rebinds against the adapter's updated state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;


/**
 * One click listener with behaviours chosen by mode: mode 1 handles a popular-tag tap, and any
 * other mode handles a text-effect tap (TextEffectAdapter). What target and payload hold depends on
 * the mode.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class MultiModeClickListener implements View.OnClickListener {
   public final int mode;
   public Object target;
   public final Object holder;
   public final String methodName;
   public Object payload;

   public MultiModeClickListener(PopularTagAdapter tagAdapter, String methodName, RecyclerView.ViewHolder tagViewHolder2, TagModel tagModel) {
      this.mode = 1;
      this.target = tagAdapter;
      this.methodName = methodName;
      this.holder = tagViewHolder2;
      this.payload = tagModel;
   }

   public MultiModeClickListener(TextEffectAdapter effectAdapter, EffectViewHolder effectViewHolder, String methodName, EffectItem textEffect) {
      this.mode = 2;
      this.target = effectAdapter;
      this.holder = effectViewHolder;
      this.methodName = methodName;
      this.payload = textEffect;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 1:
         PopularTagAdapter tagAdapter = (PopularTagAdapter)this.target;
         CallbackAdapter tagListener = tagAdapter.tagListener;
         RecyclerView.ViewHolder tagHolder = (RecyclerView.ViewHolder)this.holder;
         // The listener is skipped when methodName is empty, but the highlight and stored position
         // still update.
         if (tagListener != null && !this.methodName.isEmpty()) {
            tagAdapter.tagListener.onItemClick(tagHolder.getBindingAdapterPosition(), (TagModel)this.payload);
         }

         View tagView = ((TagViewHolder)tagHolder).container;
         if (tagView != null) {
            tagView.setBackgroundResource(R.drawable.bg_home_popular_tag_selected_view);
         }

         ViewDefaults.endIndex = tagHolder.getBindingAdapterPosition();
         tagAdapter.notifyDataSetChanged();
         break;
      default:
         TextEffectAdapter effectAdapter = (TextEffectAdapter)this.target;
         if (effectAdapter.listener == null) {
            break;
         }

         EffectViewHolder effectHolder = (EffectViewHolder)this.holder;
         // -1 means the holder is not bound to an adapter position, so the tap is ignored.
         if (effectHolder.getBindingAdapterPosition() == -1) {
            break;
         }

         // findViewHolderForAdapterPosition returns null when the old row is off screen; its look
         // is then left to the full rebind below.
         EffectViewHolder previousHolder = (EffectViewHolder)effectAdapter.recyclerView.findViewHolderForAdapterPosition(effectAdapter.selectedPos);
         if (previousHolder != null) {
            View previousBorder = previousHolder.borderLayout;
            if (previousBorder != null) {
               previousBorder.setBackgroundColor(effectAdapter.context.getResources().getColor(R.color.white));
            }

            ImageView previousIcon = previousHolder.opacityBar;
            if (previousIcon != null) {
               previousIcon.setVisibility(View.GONE);
            }
         }

         effectHolder.borderLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
         effectHolder.nameView.setBackgroundResource(R.color.colorStart);
         effectHolder.opacityBar.setVisibility(View.VISIBLE);
         String selectedName = effectAdapter.selectedName;
         EffectItem effect = (EffectItem)this.payload;
         String name = this.methodName;
         // The name is compared with the last selected one. Tapping the same effect again calls
         // the selector's onReselected, and any other effect goes to the listener's onItemClick
         // with the current position.
         if (selectedName != null && selectedName.equals(name)) {
            EffectSelector selector = effectAdapter.selector;
            if (selector != null) {
               selector.onReselected(effect, name);
            }
         } else {
            CallbackHub effectListener = effectAdapter.listener;
            if (effectListener != null) {
               effectListener.onItemClick(effectHolder.getBindingAdapterPosition(), effect);
            }
         }

         // These become the previous name and row for the next tap.
         effectAdapter.selectedName = name;
         effectAdapter.selectedPos = effectHolder.getBindingAdapterPosition();
         effectAdapter.notifyDataSetChanged();
      }

   }
}
