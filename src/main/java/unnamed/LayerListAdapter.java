/*
 * Drives two kinds of RecyclerView list from one adapter, with the kind fixed by the constructor:
 * a list of stickers acting as editor layers, and a horizontal strip of tools built from three
 * parallel lists of icons, titles and ids. In layer mode, each drag step reorders the list,
 * records the move on the editor fragment and moves the sticker on the canvas. When the drag ends,
 * the recorded moves are combined, sticker indexes are copied into the saved project's JSON lists
 * and the move buttons are enabled or disabled. Several fields change meaning by mode.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;
import java.util.Collections;

public final class LayerListAdapter extends RecyclerView.Adapter implements Listener {
    /**
     * Static, so the tooltip guide step is shared by every adapter instance; binding highlights
     * one control for steps 1 to 4 and none for any other value.
     */
    public static int tooltipStep = 1;
    /**
     * Cast to Activity only when the tooltip is shown; neither constructor sets it, so it must be
     * assigned before binding with the tooltip on.
     */
    public Object activity;
    /**
     * 0 for the layer list and 1 for the tools strip; it picks the layout, binding and count, and
     * is separate from RecyclerView's item view type, which is never overridden here.
     */
    public final int viewType;
    /**
     * Stickers in layer mode, icon drawables in tools mode.
     */
    public ArrayList items;
    /**
     * Layer mode casts this to CallbackAdapter, whose target is the EditorFragment; tools mode
     * casts it to the title list, whose size is the item count.
     */
    public Object callbackOrTitles;
    // In the layer list this shows the tooltip guide; in the tools list it marks that the first item was removed.
    public boolean isToolTip;
    /**
     * Tool ids, matched to icons and titles by index.
     */
    public Object arrIds;

    /**
     * Layer mode; items, the callback and the activity stay null until the caller assigns them
     * through the public fields.
     */
    public LayerListAdapter() {
        this.viewType = 0;
    }

    /**
     * Tools mode; the three lists are kept by reference, and the given RecyclerView gets a
     * horizontal LinearLayoutManager as a side effect, although the adapter itself is not attached
     * here.
     */
    public LayerListAdapter(ArrayList icons, ArrayList ids, ArrayList titles, RecyclerView recyclerView) {
        this.viewType = 1;
        this.items = new ArrayList<>();
        this.callbackOrTitles = new ArrayList<>();
        new ArrayList<>();
        this.isToolTip = false;
        this.items = icons;
        this.callbackOrTitles = titles;
        this.arrIds = ids;
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Runs when a drag ends in layer mode; it does nothing without a callback or when layerList
     * holds no recorded moves.
     */
    @Override // unnamed.Listener
    public void onDragFinished() {
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.callbackOrTitles;
        if (callbackAdapter != null) {
            EditorFragment editorFragment = (EditorFragment) callbackAdapter.target;
            if (editorFragment.layerList.size() > 0) {
                Integer from_position = ((LayerPosition) editorFragment.layerList.get(0)).getFromPosition();
                // getClass() throws NullPointerException on a null from-position, which stops the
                // handler before any state changes.
                from_position.getClass();
                // The combined span runs from the first recorded move's from-position to the
                // to-position of the entry that ViewUtils.itemFromEnd(1, ...) returns. Both ends
                // and the whole move list go into the fragment's single layerPosition.
                int iIntValue = ((LayerPosition) ViewUtils.itemFromEnd(1, editorFragment.layerList)).getToPosition().intValue();
                editorFragment.layerPosition.setFromPosition(from_position);
                editorFragment.layerPosition.setToPosition(Integer.valueOf(iIntValue));
                editorFragment.layerPosition.setLayerPositionList(editorFragment.layerList);
                if (editorFragment.isCardEditorActive()) {
                    CardEditorFragment cardEditorFragment = (CardEditorFragment) editorFragment.getCurrentEditor();
                    cardEditorFragment.getClass();
                    try {
                        // Copies each canvas sticker's current index into the saved JSON entry
                        // with the same id, in three separate passes for sticker, pictogram and
                        // text entries; the break means only the first JSON entry with that id is
                        // updated.
                        if (cardEditorFragment.backgroundInfo != null) {
                            StickerView stickerView = cardEditorFragment.stickerView;
                            if (stickerView != null && stickerView.getAllSticker() != null) {
                                if (cardEditorFragment.backgroundInfo.getStickerJson() != null && cardEditorFragment.backgroundInfo.getStickerJson().size() > 0) {
                                    for (int i = 0; i < cardEditorFragment.stickerView.getAllSticker().size(); i++) {
                                        if (cardEditorFragment.stickerView.getAllSticker().get(i) != null) {
                                            for (int j = 0; j < cardEditorFragment.backgroundInfo.getStickerJson().size(); j++) {
                                                if (cardEditorFragment.backgroundInfo.getStickerJson().get(j) != null && cardEditorFragment.backgroundInfo.getStickerJson().get(j).getId() != null && cardEditorFragment.stickerView.getAllSticker().get(i) != null && cardEditorFragment.backgroundInfo.getStickerJson().get(j).getId().intValue() == cardEditorFragment.stickerView.getAllSticker().get(i).getId()) {
                                                    cardEditorFragment.backgroundInfo.getStickerJson().get(j).setStickerIndex(cardEditorFragment.stickerView.getAllSticker().get(i).getIndex());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (cardEditorFragment.backgroundInfo.getPictogramStickerJson() != null && cardEditorFragment.backgroundInfo.getPictogramStickerJson().size() > 0) {
                                    for (int i = 0; i < cardEditorFragment.stickerView.getAllSticker().size(); i++) {
                                        if (cardEditorFragment.stickerView.getAllSticker().get(i) != null) {
                                            for (int j = 0; j < cardEditorFragment.backgroundInfo.getPictogramStickerJson().size(); j++) {
                                                if (cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(j) != null && cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(j).getId() != null && cardEditorFragment.stickerView.getAllSticker().get(i) != null && cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(j).getId().intValue() == cardEditorFragment.stickerView.getAllSticker().get(i).getId()) {
                                                    cardEditorFragment.backgroundInfo.getPictogramStickerJson().get(j).setStickerIndex(cardEditorFragment.stickerView.getAllSticker().get(i).getIndex());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (cardEditorFragment.backgroundInfo.getTextJson() != null && cardEditorFragment.backgroundInfo.getTextJson().size() > 0) {
                                    for (int i = 0; i < cardEditorFragment.stickerView.getAllSticker().size(); i++) {
                                        if (cardEditorFragment.stickerView.getAllSticker().get(i) != null) {
                                            for (int j = 0; j < cardEditorFragment.backgroundInfo.getTextJson().size(); j++) {
                                                if (cardEditorFragment.backgroundInfo.getTextJson().get(j) != null && cardEditorFragment.backgroundInfo.getTextJson().get(j).getId() != null && cardEditorFragment.stickerView.getAllSticker().get(i) != null && cardEditorFragment.backgroundInfo.getTextJson().get(j).getId().intValue() == cardEditorFragment.stickerView.getAllSticker().get(i).getId()) {
                                                    cardEditorFragment.backgroundInfo.getTextJson().get(j).setStickerIndex(cardEditorFragment.stickerView.getAllSticker().get(i).getIndex());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while syncing indexes is sent to Crashlytics with the saved
                        // project's text, and the rest of the handler still runs.
                        StringBuilder sb = new StringBuilder();
                        sb.append("Title : Error Comes in updateIndexInMasterJson\nmasterJson : ");
                        SavedProject savedProject = cardEditorFragment.backgroundInfo;
                        sb.append(savedProject != null ? savedProject.toString() : "null");
                        String string = sb.toString();
                        if (FirebaseCrashlytics.getInstance() != null) {
                            FirebaseCrashlytics.getInstance().recordException(new Exception(string));
                        }
                    }
                }
                // startIndex becomes the dragged layer's final position, and the move-button flags
                // come from it. With 5 items, index 4 disables up and to-top, index 0 disables
                // down and to-bottom, and index 2 enables all four. With 2 items, both "to"
                // buttons are also disabled at either end. With 0 or 1 item, all four are
                // disabled, and a null itemList leaves the flags unchanged.
                ViewDefaults.startIndex = iIntValue;
                ArrayList arrayList = editorFragment.itemList;
                if (arrayList != null) {
                    if (arrayList.size() > 1) {
                        if (ViewDefaults.startIndex == editorFragment.itemList.size() - 1) {
                            ViewDefaults.disableMoveDown = false;
                            ViewDefaults.disableMoveUp = true;
                            ViewDefaults.disableMoveToTop = true;
                            if (editorFragment.itemList.size() == 2) {
                                ViewDefaults.disableMoveToBottom = true;
                            } else {
                                ViewDefaults.disableMoveToBottom = false;
                            }
                        } else if (ViewDefaults.startIndex == 0) {
                            ViewDefaults.disableMoveUp = false;
                            ViewDefaults.disableMoveDown = true;
                            ViewDefaults.disableMoveToBottom = true;
                            if (editorFragment.itemList.size() == 2) {
                                ViewDefaults.disableMoveToTop = true;
                            } else {
                                ViewDefaults.disableMoveToTop = false;
                            }
                        } else {
                            ViewDefaults.disableMoveUp = false;
                            ViewDefaults.disableMoveToTop = false;
                            ViewDefaults.disableMoveDown = false;
                            ViewDefaults.disableMoveToBottom = false;
                        }
                    } else {
                        ViewDefaults.disableMoveUp = true;
                        ViewDefaults.disableMoveToTop = true;
                        ViewDefaults.disableMoveDown = true;
                        ViewDefaults.disableMoveToBottom = true;
                    }
                }
                // Unless copy is enabled the selection is dropped, so the sticker is re-selected
                // on the canvas only on the copy path.
                if (!editorFragment.isCopyEnabled) {
                    editorFragment.selectedSticker = null;
                }
                if (editorFragment.selectedSticker != null && editorFragment.isCardEditorActive()) {
                    ((CardEditorFragment) editorFragment.getCurrentEditor()).selectSticker(editorFragment.selectedSticker);
                }
                // Redraws the canvas after the reorder whenever the card editor is current.
                if (editorFragment.isCardEditorActive()) {
                    ((CardEditorFragment) editorFragment.getCurrentEditor()).applyTemplateToCanvas();
                }
            }
        }
    }

    /**
     * Removes the item from this adapter's list only; the editor fragment and the canvas are not
     * updated. The position must be in range or ArrayList.remove throws.
     */
    @Override // unnamed.Listener
    public void onItemSwiped(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    @Override // unnamed.Listener
    public void onItemMoved(int fromPosition, int toPosition) {
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (toPosition < 0 || fromPosition < 0) {
            return;
        }
        ArrayList arrayList = this.items;
        // Moves the item one step at a time so that the items in between slide by one instead of
        // trading places with it: moving 1 to 3 in [A,B,C,D] gives [A,C,D,B], and moving 3 to 1
        // gives [A,D,B,C].
        if (fromPosition < toPosition) {
            int position = fromPosition;
            while (position < toPosition) {
                int next = position + 1;
                Collections.swap(arrayList, position, next);
                position = next;
            }
        } else {
            int position = fromPosition;
            while (position > toPosition) {
                Collections.swap(arrayList, position, position - 1);
                position--;
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        CallbackAdapter callbackAdapter = (CallbackAdapter) this.callbackOrTitles;
        if (callbackAdapter != null) {
            EditorFragment editorFragment = (EditorFragment) callbackAdapter.target;
            // Both positions are mirrored into itemList indexes: with 5 items, a move from row 1
            // to row 3 is recorded, and applied on the canvas, as 3 to 1.
            int size = (editorFragment.itemList.size() - 1) - fromPosition;
            int size2 = (editorFragment.itemList.size() - 1) - toPosition;
            // Each move is appended. onDragFinished later folds the whole list into one span.
            editorFragment.layerList.add(new LayerPosition(Integer.valueOf(size), Integer.valueOf(size2)));
            if (editorFragment.isCardEditorActive()) {
                ((CardEditorFragment) editorFragment.getCurrentEditor()).stickerView.moveSticker(size, size2);
            }
        }
    }

    /**
     * Drops index 0 from the titles, icons and ids together so the three lists stay aligned. It
     * works only once, because isToolTip is then set and blocks later calls, and does nothing if
     * any list is null or empty.
     */
    public void removeFirstItem() {
        ArrayList arrayList = (ArrayList) this.callbackOrTitles;
        if (arrayList != null) {
            ArrayList arrayList2 = this.items;
            if (arrayList2 != null) {
                ArrayList arrayList3 = (ArrayList) this.arrIds;
                if (arrayList3 != null && arrayList.size() > 0 && arrayList3.size() > 0 && arrayList2.size() > 0 && !this.isToolTip) {
                    this.isToolTip = true;
                    arrayList.remove(0);
                    arrayList2.remove(0);
                    arrayList3.remove(0);
                    notifyItemRemoved(0);
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Tools mode counts only titles, so when icons or ids are shorter than the titles, binding
        // hides the extra rows or gives them a null id.
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            default:
                ArrayList arrayList2 = (ArrayList) this.callbackOrTitles;
                if (arrayList2 != null && arrayList2.size() > 0) {
                    return arrayList2.size();
                }
                return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every icon, background and listener is set again on each bind because holders are
        // recycled and would otherwise keep another row's state.
        switch (this.viewType) {
            case 0:
                StickerViewHolder5 layerViewHolder = (StickerViewHolder5) viewHolder;
                Sticker sticker = (Sticker) this.items.get(position);
                // A null sticker leaves the recycled row as it was.
                if (sticker != null) {
                    layerViewHolder.getClass();
                    ImageView imageView = layerViewHolder.stickerView;
                    TextView textView = layerViewHolder.textStickerView;
                    // Any error while building the preview is printed, and binding goes on to the
                    // background, icons and listeners.
                    try {
                        if (sticker instanceof TextSticker) {
                            if (textView != null && imageView != null) {
                                textView.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.GONE);
                                String text = ((TextSticker) sticker).getText();
                                Typeface textTypeFace = ((TextSticker) sticker).getTextTypeFace();
                                // Empty text clears whatever text the recycled row already shows.
                                if (text != null && !text.isEmpty()) {
                                    textView.setText(text.toString().trim());
                                } else {
                                    textView.setText("");
                                }
                                if (textTypeFace != null) {
                                    textView.setTypeface(textTypeFace);
                                }
                            }
                        } else if (sticker instanceof DrawableSticker) {
                            if (textView != null && imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.GONE);
                                Drawable drawable = sticker.getDrawable();
                                layerViewHolder.owner.getClass();
                                // newDrawable().mutate() gives a copy with its own state, so the
                                // alpha and colour filter set here don't change the sticker's
                                // drawable on the canvas. Without a constant state, the original
                                // drawable is shown untouched.
                                Drawable drawableMutate = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : null;
                                if (drawableMutate != null) {
                                    drawableMutate.setAlpha(255);
                                    if (sticker.isStickerColorChange()) {
                                        int color = sticker.getColor();
                                        // A colour of -2 clears any filter instead of tinting; any
                                        // other colour is multiplied over the image.
                                        if (color != -2) {
                                            drawableMutate.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                                        } else {
                                            drawableMutate.clearColorFilter();
                                        }
                                    }
                                }
                                if (drawableMutate == null) {
                                    imageView.setImageDrawable(sticker.getDrawable());
                                } else {
                                    imageView.setImageDrawable(drawableMutate);
                                }
                            }
                        } else if (sticker instanceof StickerDrawable) {
                            if (textView != null && imageView != null) {
                                imageView.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.GONE);
                                Drawable drawable2 = sticker.getDrawable();
                                layerViewHolder.owner.getClass();
                                // Same copy-and-tint steps as for DrawableSticker.
                                Drawable drawableMutate2 = drawable2.getConstantState() != null ? drawable2.getConstantState().newDrawable().mutate() : null;
                                if (drawableMutate2 != null) {
                                    drawableMutate2.setAlpha(255);
                                    if (sticker.isStickerColorChange()) {
                                        int color2 = sticker.getColor();
                                        if (color2 != -2) {
                                            drawableMutate2.setColorFilter(new PorterDuffColorFilter(color2, PorterDuff.Mode.MULTIPLY));
                                        } else {
                                            drawableMutate2.clearColorFilter();
                                        }
                                    }
                                }
                                if (drawableMutate2 == null) {
                                    imageView.setImageDrawable(sticker.getDrawable());
                                } else {
                                    imageView.setImageDrawable(drawableMutate2);
                                }
                            }
                        } else if (sticker instanceof GridStickerDrawable) {
                            textView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            int color1 = ((GridStickerDrawable) sticker).getColor1();
                            Drawable originalDrawable = ((GridStickerDrawable) sticker).getOriginalDrawable();
                            layerViewHolder.owner.getClass();
                            // Grid stickers are previewed from their original drawable and always
                            // tinted with color1 using SRC_ATOP, which paints the colour over the
                            // drawable's opaque pixels.
                            Drawable drawableMutate3 = originalDrawable.getConstantState() != null ? originalDrawable.getConstantState().newDrawable().mutate() : null;
                            if (drawableMutate3 != null) {
                                drawableMutate3.clearColorFilter();
                                drawableMutate3.setAlpha(255);
                                drawableMutate3.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_ATOP));
                                imageView.setImageDrawable(drawableMutate3);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Only a visible, non-drawing sticker whose id equals
                    // ViewDefaults.selectedStickerId is highlighted; every other case is reset to
                    // transparent so that recycled rows lose old highlights.
                    if (sticker.isDrawingSticker()) {
                        layerViewHolder.stickerItemLayout.setBackgroundResource(R.color.trans);
                    } else if (ViewDefaults.selectedStickerId == sticker.getId()) {
                        if (!sticker.isStickerVisible()) {
                            layerViewHolder.stickerItemLayout.setBackgroundResource(R.color.trans);
                        } else {
                            layerViewHolder.stickerItemLayout.setBackgroundResource(R.color.layer_selected_sticker_bg);
                        }
                    } else {
                        layerViewHolder.stickerItemLayout.setBackgroundResource(R.color.trans);
                    }
                    ImageView layerThumb = layerViewHolder.layerThumb;
                    // The int argument tells each shared listener class which action to run for
                    // this view.
                    layerThumb.setOnTouchListener(new TouchActionDispatcher(layerViewHolder, 3));
                    layerViewHolder.itemView.setOnLongClickListener(new LongClickActionDispatcher(this, layerViewHolder, 5));
                    imageView.setOnLongClickListener(new LayerLongClickListener(layerViewHolder, 0));
                    textView.setOnLongClickListener(new LayerLongClickListener(layerViewHolder, 1));
                    // Drawing stickers always get the disabled lock icon; other stickers show lock
                    // or unlock according to their lock state.
                    int lockIcon = R.drawable.ic_editor_lock;
                    if (sticker.isDrawingSticker()) {
                        lockIcon = R.drawable.ic_editor_lock_disable;
                    } else if (!sticker.isStickerLock()) {
                        lockIcon = R.drawable.ic_editor_unlock;
                    }
                    ImageView lockButton = layerViewHolder.lockButton;
                    lockButton.setImageResource(lockIcon);
                    ImageView visibleButton = layerViewHolder.visibleButton;
                    visibleButton.setImageResource(sticker.isStickerVisible() ? R.drawable.ic_editor_eye_show : R.drawable.ic_editor_eye_hide);
                    ImageView deleteButton = layerViewHolder.deleteButton;
                    // Delete looks enabled for a drawing sticker while it is visible, and for any
                    // other sticker only while it is visible and unlocked.
                    if (sticker.isDrawingSticker()) {
                        if (sticker.isStickerVisible()) {
                            deleteButton.setImageResource(R.drawable.ic_editor_delete);
                        } else {
                            deleteButton.setImageResource(R.drawable.ic_editor_delete_disable);
                        }
                    } else if (!sticker.isStickerLock() && sticker.isStickerVisible()) {
                        deleteButton.setImageResource(R.drawable.ic_editor_delete);
                    } else {
                        deleteButton.setImageResource(R.drawable.ic_editor_delete_disable);
                    }
                    lockButton.setOnClickListener(new LayerClickListener(this, sticker, layerViewHolder, 1));
                    visibleButton.setOnClickListener(new LayerClickListener(this, sticker, layerViewHolder, 2));
                    imageView.setOnClickListener(new LayerClickListener(this, sticker, layerViewHolder, 3));
                    textView.setOnClickListener(new LayerClickListener(this, sticker, layerViewHolder, 4));
                    layerViewHolder.itemView.setOnClickListener(new LayerClickListener(this, layerViewHolder, sticker, 5));
                    deleteButton.setOnClickListener(new LayerClickListener(this, layerViewHolder, sticker, 0));
                    // The guide appears only on the row at adapter position 0 and only while the
                    // activity is alive. Backgrounds are cleared first so that only the current
                    // step's control carries the guide: 1 visibility, 2 delete, 3 lock, 4 drag
                    // thumb.
                    if (this.isToolTip && layerViewHolder.getBindingAdapterPosition() == 0) {
                        Activity activity = (Activity) this.activity;
                        if (ActivityUtils.isContextAlive(activity)) {
                            layerViewHolder.clearButtonBackgrounds();
                            int step = tooltipStep;
                            if (step != 1) {
                                if (step != 2) {
                                    if (step != 3) {
                                        if (step == 4) {
                                            layerThumb.setBackgroundResource(R.drawable.bg_layer_guide);
                                            layerViewHolder.showTooltip(layerThumb, activity.getString(R.string.layer_drag_tooltip));
                                        }
                                    } else {
                                        lockButton.setBackgroundResource(R.drawable.bg_layer_guide);
                                        layerViewHolder.showTooltip(lockButton, activity.getString(R.string.layer_lock_tooltip));
                                    }
                                } else {
                                    deleteButton.setBackgroundResource(R.drawable.bg_layer_guide);
                                    layerViewHolder.showTooltip(deleteButton, activity.getString(R.string.layer_delete_tooltip));
                                }
                            } else {
                                visibleButton.setBackgroundResource(R.drawable.bg_layer_guide);
                                layerViewHolder.showTooltip(visibleButton, activity.getString(R.string.layer_hide_show_tooltip));
                            }
                        }
                    }
                    // Clears guide backgrounds left on recycled rows once the tooltip is off.
                    if (!this.isToolTip) {
                        layerViewHolder.clearButtonBackgrounds();
                    }
                }
                break;
            default:
                if (viewHolder instanceof ImageViewHolder2) {
                    ImageViewHolder2 toolViewHolder = (ImageViewHolder2) viewHolder;
                    if (toolViewHolder != null && toolViewHolder.itemView != null) {
                        try {
                            ArrayList arrayList = this.items;
                            // Each list is read with bounds and null checks because only the
                            // titles set the count. A missing icon or title hides the row, while a
                            // missing id is still passed to the click listener as null.
                            Drawable drawable3 = (arrayList == null || position >= arrayList.size() || arrayList.get(position) == null) ? null : (Drawable) arrayList.get(position);
                            ArrayList arrayList2 = (ArrayList) this.callbackOrTitles;
                            String title = (arrayList2 == null || position >= arrayList2.size() || arrayList2.get(position) == null) ? null : (String) arrayList2.get(position);
                            ArrayList arrayList3 = (ArrayList) this.arrIds;
                            Integer num = (arrayList3 == null || position >= arrayList3.size() || arrayList3.get(position) == null) ? null : (Integer) arrayList3.get(position);
                            if (drawable3 != null && title != null) {
                                toolViewHolder.itemView.setVisibility(View.VISIBLE);
                                if (toolViewHolder.imageView != null) {
                                    toolViewHolder.imageView.setImageDrawable(drawable3);
                                }
                                if (toolViewHolder.titleView != null) {
                                    toolViewHolder.titleView.setText(title);
                                }
                                toolViewHolder.itemView.setOnClickListener(new ClickActionDispatcher(20, this, num));
                            } else {
                                toolViewHolder.itemView.setVisibility(View.GONE);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is unused; the adapter's fixed mode picks the layout. Tool views
        // are looked up once here so that binding does not search for them again.
        switch (this.viewType) {
            case 0:
                View viewF = Utils.inflate(viewGroup, R.layout.item_view_layer_list, viewGroup, false);
                return new StickerViewHolder5(this, viewF);
            default:
                View viewF2 = Utils.inflate(viewGroup, R.layout.item_success_screen_tools, viewGroup, false);
                ImageViewHolder2 toolViewHolder = new ImageViewHolder2(viewF2);
                toolViewHolder.imageView = (ImageView) viewF2.findViewById(R.id.imgSuccessTools);
                toolViewHolder.titleView = (TextView) viewF2.findViewById(R.id.txtSuccessTools);
                return toolViewHolder;
        }
    }
}
