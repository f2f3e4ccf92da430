package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One click listener with three behaviours chosen by mode. Mode 0 resolves an android:onClick
 * method by name up the context chain, mode 1 handles a popular-tag tap, and any other mode
 * handles an effect tap. What target and payload hold depends on the mode.
 */
public final class MultiModeClickListener implements View.OnClickListener {
   public final int mode;
   public Object target;
   public final Object holder;
   public final String methodName;
   public Object payload;

   public MultiModeClickListener(View view, String methodName) {
      this.mode = 0;
      this.holder = view;
      this.methodName = methodName;
   }

   public MultiModeClickListener(PopularTagAdapter tagAdapter, String methodName, RecyclerView.ViewHolder tagViewHolder2, TagModel tagModel) {
      this.mode = 1;
      this.target = tagAdapter;
      this.methodName = methodName;
      this.holder = tagViewHolder2;
      this.payload = tagModel;
   }

   public MultiModeClickListener(EffectAdapter effectAdapter, EffectViewHolder effectViewHolder, String methodName, TextEffect textEffect) {
      this.mode = 2;
      this.target = effectAdapter;
      this.holder = effectViewHolder;
      this.methodName = methodName;
      this.payload = textEffect;
   }

   @Override
   public final void onClick(View view) {
      switch(this.mode) {
      case 0:
         // In mode 0, payload caches the resolved Method and target the Context that owns it, so
         // the search runs only on the first click.
         if ((Method)this.payload == null) {
            View holderView = (View)this.holder;
            Context context = holderView.getContext();

            // Walk up the context chain until a public method(View) with the given name is found
            while(true) {
               String methodName = this.methodName;
               // Running off the end of the chain with no match is a layout configuration error.
               // The message names the view class and, when the view has an id, its resource entry
               // name.
               if (context == null) {
                  StringBuilder message = new StringBuilder();
                  message.append("Could not find method ");
                  message.append(methodName);
                  message.append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
                  message.append(holderView.getClass());
                  String idText;
                  // -1 is View.NO_ID, so views without an id get no id suffix.
                  if (holderView.getId() == -1) {
                     idText = "";
                  } else {
                     StringBuilder idBuilder = new StringBuilder();
                     idBuilder.append(" with id '");
                     idBuilder.append(holderView.getContext().getResources().getResourceEntryName(holderView.getId()));
                     idBuilder.append("'");
                     idText = idBuilder.toString();
                  }

                  message.append(idText);
                  throw new IllegalStateException(message.toString());
               }

               Method method;
               lookup: {
                  try {
                     // Restricted contexts are skipped. A missing method falls through to null, so
                     // the walk moves on to the base context.
                     if (!context.isRestricted()) {
                        method = context.getClass().getMethod(methodName, View.class);
                        break lookup;
                     }
                  } catch (NoSuchMethodException e) {
                  }

                  method = null;
               }

               if (method != null) {
                  this.payload = method;
                  this.target = context;
                  break;
               }

               // Only a ContextWrapper has a base context; any other context ends the walk.
               if (context instanceof ContextWrapper) {
                  context = ((ContextWrapper)context).getBaseContext();
               } else {
                  context = null;
               }
            }
         }

         try {
            ((Method)this.payload).invoke((Context)this.target, view);
            break;
         } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
         } catch (InvocationTargetException e) {
            throw new IllegalStateException("Could not execute method for android:onClick", e);
         }
      case 1:
         PopularTagAdapter tagAdapter = (PopularTagAdapter)this.target;
         CallbackAdapter tagListener = tagAdapter.tagListener;
         RecyclerView.ViewHolder tagHolder = (RecyclerView.ViewHolder)this.holder;
         // The item listener is told only when a method name was given, but the highlight and
         // stored position update either way.
         if (tagListener != null && !this.methodName.isEmpty()) {
            tagAdapter.tagListener.onItemClick(tagHolder.getBindingAdapterPosition(), (TagModel)this.payload);
         }

         View tagView = ((PopularTagViewHolder)tagHolder).tagView;
         if (tagView != null) {
            tagView.setBackgroundResource(R.drawable.bg_home_popular_tag_selected_view);
         }

         // Stores the tapped position in the shared ViewDefaults.endIndex, then rebinds every row.
         ViewDefaults.endIndex = tagHolder.getBindingAdapterPosition();
         tagAdapter.notifyDataSetChanged();
         break;
      default:
         EffectAdapter effectAdapter = (EffectAdapter)this.target;
         if (effectAdapter.listener == null) {
            break;
         }

         EffectViewHolder effectHolder = (EffectViewHolder)this.holder;
         // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the tap is ignored.
         if (effectHolder.getBindingAdapterPosition() == -1) {
            break;
         }

         // The old selection is cleared here only if its row is currently laid out; other rows
         // pick up the change through notifyDataSetChanged.
         EffectViewHolder previousHolder = (EffectViewHolder)effectAdapter.recyclerView.findViewHolderForAdapterPosition(effectAdapter.selectedPosition);
         if (previousHolder != null) {
            View previousBorder = previousHolder.borderView;
            if (previousBorder != null) {
               previousBorder.setBackgroundColor(effectAdapter.context.getResources().getColor(R.color.white));
            }

            ImageView previousIcon = previousHolder.selectedIcon;
            if (previousIcon != null) {
               // 8 is View.GONE.
               previousIcon.setVisibility(8);
            }
         }

         effectHolder.borderView.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
         effectHolder.colorView.setBackgroundResource(R.color.colorStart);
         effectHolder.selectedIcon.setVisibility(View.VISIBLE);
         String selectedName = effectAdapter.selectedName;
         TextEffect effect = (TextEffect)this.payload;
         String name = this.methodName;
         // In this mode methodName holds the effect name. Tapping the name that is already
         // selected goes to the reselect listener instead of the item-click listener.
         if (selectedName != null && selectedName.equals(name)) {
            EffectReselectListener selector = effectAdapter.selector;
            if (selector != null) {
               selector.onReselected(effect, name);
            }
         } else {
            CallbackHub effectListener = effectAdapter.listener;
            if (effectListener != null) {
               effectListener.onItemClick(effectHolder.getBindingAdapterPosition(), effect);
            }
         }

         // Selection is recorded on both paths, so a second tap on the same name counts as a
         // reselection.
         effectAdapter.selectedName = name;
         effectAdapter.selectedPosition = effectHolder.getBindingAdapterPosition();
         effectAdapter.notifyDataSetChanged();
      }

   }
}
