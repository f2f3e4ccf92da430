/*
 * Routes each view click to one of many screen-specific actions, chosen by the integer kind fixed
 * at construction. The actions fall into four groups: list rows whose position is forwarded to a
 * listener; colour swatches that update an editor and restyle the clicked cell; prompts that close
 * a dialog and open the system accessibility settings; and login responses, which are parsed from
 * JSON and handed to the shared account verifier. The three final fields are the only state this
 * class holds. Each click reads them afresh and changes the adapters, fragments, holders and
 * static settings they lead to.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.activity.ShareImgActivity;
import com.ui.activity.ShareImgActivityTab;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

/**
 * One click listener shared by many screens. kind selects the branch, and target and payload must
 * have exactly the types that branch casts them to, or the click throws ClassCastException. Any
 * kind without its own case, negatives included, falls to the default branch.
 * Cases copied from library internals that no app code constructs are left out (see README).
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Read by the switch in onClick on every click; 0 to 8 and 10 to 27 have their own case.
     */
    public final int kind;
    /**
     * The object the chosen branch reads and changes, usually an adapter, fragment or activity.
     */
    public final Object target;
    /**
     * The second input to the branch, such as a view holder, a dialog, a login JSON string, a
     * filter name or a boxed row index, depending on kind.
     */
    public final Object payload;
    /**
     * Stores the values as given, with no check that they fit kind, so a mismatch shows up only on
     * the first click.
     */
    public ClickDispatcher2(int kind,Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    /**
     * Takes target before kind and fills the same three fields as the other constructor.
     */
    public ClickDispatcher2(Object target, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Builds the menu item that is handed to the window callback when the toolbar is clicked.

    // The kind chosen at construction decides how target and payload are handled.
    @Override
    public final void onClick(View view) {
        // Every case, default included, ends in break, so exactly one branch runs per click.
        switch (kind) {
            // Forwards the click only while the holder is still bound and the item has a
            // non-empty compressed image. Otherwise the click does nothing.
            case 0: { StickerCardAdapter adapter = (StickerCardAdapter) target; RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) payload;
                // The guards run in order: no listener, an unbound holder, a missing list, a null
                // entry, or a null or empty image string each end the click quietly.
                if (adapter.headerHelper != null) {
                    // getBindingAdapterPosition is read afresh at each use and returns NO_POSITION
                    // (-1) once the holder is unbound, which this test rejects.
                    if (h.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (adapter.items != null && adapter.items.get(h.getBindingAdapterPosition()) != null) {
                            // The entry is cast to CatalogImage, so the list must hold that type
                            // at this position; the image string checked here is the one
                            // onItemClick receives.
                            if (((CatalogImage) adapter.items.get(h.getBindingAdapterPosition())).getCompressedImg() != null && !((CatalogImage) adapter.items.get(h.getBindingAdapterPosition())).getCompressedImg().isEmpty()) {
                                ((PatternListFragment) adapter.headerHelper).onItemClick(h.getBindingAdapterPosition(), ((CatalogImage) adapter.items.get(h.getBindingAdapterPosition())).getCompressedImg());
                            }
                        }
                    }
                }
                break;
            }
            // The prompt is closed first, then the system accessibility settings screen is started
            // through the fragment's activity.
            case 1: PictogramOptionsFragment screenOff = (PictogramOptionsFragment) target; AlertDialog2 alertDialog = (AlertDialog2) payload;
                // A null dialog is allowed; the settings screen can still open.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The intent is started only when canShowFragments returns true; otherwise the
                // click just closes the dialog.
                if (screenOff.canShowFragments()) {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    screenOff.activity.startActivity(intent);
                }
                break;
            // The adapter's listener is cast to ItemCallback; a null listener turns the click into
            // a no-op.
            case 2: ItemCallback od = (ItemCallback) ((AspectRatioAdapter) target).listener;
                CardViewHolder holder = (CardViewHolder) payload;
                if (od != null) {
                    // Passes the row view and its binding position; unlike kind 4, the position is
                    // sent without a NO_POSITION check.
                    od.onItemClick(holder.itemView, holder.getBindingAdapterPosition());
                }
                break;
            // Here payload is the Activity, not a holder, and the dialog held by the
            // MultiplexedCallback is cancelled only while that activity is alive.
            case 3: if (AppUtils2.isContextAlive((Activity) payload)) {
                    AlertDialog2 alertDialog2 = (AlertDialog2) ((MultiplexedCallback) target).target;
                    if (alertDialog2 != null) {
                        alertDialog2.cancel();
                    }
                }
                break;
            case 4: SelectableAdapter selectableAdapter = (SelectableAdapter) target; SelectableViewHolder selectableViewHolder = (SelectableViewHolder) payload;
                ItemCallback callback = selectableAdapter.listener;
                if (callback != null && selectableViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The shared static selectedPosition is written before the callback runs, so
                    // the callback and the rebind that follows both see the new row.
                    AppConstants3.selectedPosition = selectableViewHolder.getBindingAdapterPosition();
                    callback.onItemClick(selectableViewHolder.getBindingAdapterPosition(), "");
                    // notifyDataSetChanged rebinds every row once the callback has returned.
                    selectableAdapter.notifyDataSetChanged();
                }
                break;
            case 5: TemplateListAdapter ErrorHandler = (TemplateListAdapter) target; RecyclerView.ViewHolder errorHandler = (RecyclerView.ViewHolder) payload;
                // itemCheckListener is cast to ListenerCallbacks; when it is null, nothing
                // happens.
                ListenerCallbacks itemCheckListener = (ListenerCallbacks) ErrorHandler.itemCheckListener;
                View itemView = errorHandler.itemView;
                if (itemCheckListener != null) {
                    // The binding position goes straight to onIndexSelected, without a NO_POSITION
                    // check.
                    itemCheckListener.onIndexSelected(errorHandler.getBindingAdapterPosition());
                }
                break;
            case 6: MixedItemAdapter mixedItemAdapter = (MixedItemAdapter) target; TagModel obTagModal = (TagModel) payload;
                // The tag list's screen listens as mainInterface (or host); context holds the list's item callbacks.
                Object tagListener = mixedItemAdapter.mainInterface != null ? mixedItemAdapter.mainInterface : mixedItemAdapter.host;
                // A listener that does not implement OnSelectionListener is skipped without error.
                if (tagListener instanceof OnSelectionListener) {
                    // Empty tag names are skipped; getTagName must not return null, since isEmpty
                    // is called on it.
                    if (!obTagModal.getTagName().isEmpty()) {
                        ((OnSelectionListener) tagListener).onSelectionChanged(obTagModal.getTagName());
                    }
                }
                break;
            case 7: MixedItemAdapter mixedItemAdapter1 = (MixedItemAdapter) target; CheckBoxHolder holder1 = (CheckBoxHolder) payload;
                if (mixedItemAdapter1.host != null) {
                    holder1.getBindingAdapterPosition();
                }
                break;
            // payload is the text handed back to the fragment once its dialog is closed.
            case 8: SettingFragment settingFragment = (SettingFragment) target; String text = (String) payload;
                if (settingFragment.dialog != null) {
                    settingFragment.dialog.dismiss();
                }
                // Runs even when dialog is null, so the fragment always receives the text.
                settingFragment.callbackFromSessionLimitDialog(text);
                break;
            // Handles a login result for ShareImgActivity. The session dialog is closed and
            // dialogShowing is cleared before the liveness check, so the flag resets even if the
            // activity is gone.
            case 10: ShareImgActivity sessionLimitDialog = (ShareImgActivity) target; String res = (String) payload;
                if (sessionLimitDialog.sessionLimitDialog != null) {
                    sessionLimitDialog.sessionLimitDialog.dismiss();
                }
                sessionLimitDialog.dialogShowing = false;
                if (AppUtils2.isActivityAlive(sessionLimitDialog)) {
                    // The JSON string is parsed into ObSocialLoginResponse and stored on the
                    // activity; a null result takes the failure branch below.
                    sessionLimitDialog.userAccount = TypedHolder.getMainInstance().getSpecialGson().fromJson(res, ObSocialLoginResponse.class);
                    if (sessionLimitDialog.userAccount != null) {
                        // The activity is registered with the shared verifier before verifyAccount
                        // starts, and it is also passed as that call's last argument.
                        AccountVerifier.getInstance().register(sessionLimitDialog);
                        AccountVerifier.getInstance().verifyAccount(sessionLimitDialog.userAccount.getSignInType(), 1, sessionLimitDialog.userAccount, sessionLimitDialog);
                    } else {
                        // Liveness is checked again before the error snackbar;
                        // refreshScheduleBanner runs either way.
                        if (AppUtils2.isActivityAlive(sessionLimitDialog)) {
                            sessionLimitDialog.showSnackbar(sessionLimitDialog.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        }
                        sessionLimitDialog.refreshScheduleBanner();
                    }
                }
                break;
            // Same flow as kind 10 for ShareImgActivityTab, using that screen's own dialog, flag
            // and account fields.
            case 11: ShareImgActivityTab dialog = (ShareImgActivityTab) target; String loginJson = (String) payload;
                if (dialog.sessionLimitDialog != null) {
                    dialog.sessionLimitDialog.dismiss();
                }
                dialog.dialogShowing = false;
                if (AppUtils2.isActivityAlive(dialog)) {
                    dialog.userAccount = TypedHolder.getMainInstance().getSpecialGson().fromJson(loginJson, ObSocialLoginResponse.class);
                    if (dialog.userAccount != null) {
                        AccountVerifier.getInstance().register(dialog);
                        AccountVerifier.getInstance().verifyAccount(dialog.userAccount.getSignInType(), 1, dialog.userAccount, dialog);
                    } else {
                        if (AppUtils2.isActivityAlive(dialog)) {
                            dialog.showSnackbar(dialog.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        }
                        dialog.refreshScheduleBanner();
                    }
                }
                break;
            // contextHolder is cast to ChannelClickHandler and receives the binding position
            // unchecked.
            case 12: ChannelListAdapter channelListAdapter = (ChannelListAdapter) target; RecyclerView.ViewHolder channelListViewHolder = (RecyclerView.ViewHolder) payload;
                if (channelListAdapter.contextHolder != null) {
                    ((ChannelClickHandler) channelListAdapter.contextHolder).onChannelClick(channelListViewHolder.getBindingAdapterPosition());
                }
                break;
            // Mirrors kind 0 guard for guard, but the listener is a StickerListFragment rather
            // than a PatternListFragment.
            case 13: StickerCardAdapter cardAdapter = (StickerCardAdapter) target; RecyclerView.ViewHolder cardViewHolder = (RecyclerView.ViewHolder) payload;
                if (cardAdapter.headerHelper != null) {
                    if (cardViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (cardAdapter.items != null && cardAdapter.items.get(cardViewHolder.getBindingAdapterPosition()) != null) {
                            if (((CatalogImage) cardAdapter.items.get(cardViewHolder.getBindingAdapterPosition())).getCompressedImg() != null && !((CatalogImage) cardAdapter.items.get(cardViewHolder.getBindingAdapterPosition())).getCompressedImg().isEmpty()) {
                                ((StickerListFragment) cardAdapter.headerHelper).onItemClick(cardViewHolder.getBindingAdapterPosition(), ((CatalogImage) cardAdapter.items.get(cardViewHolder.getBindingAdapterPosition())).getCompressedImg());
                            }
                        }
                    }
                }
                break;
            // The position comes from the clicked view's layout position in the adapter's
            // RecyclerView, not from the holder. The view must be a direct child of that
            // RecyclerView; otherwise getChildLayoutPosition gives -1 and get(-1) throws.
            case 14: BackgroundColorAdapter colorAdapter = (BackgroundColorAdapter) target; int position2 = colorAdapter.mRecyclerView.getChildLayoutPosition(view);
                // The callback gets the colour entry before selectedPosition moves.
                colorAdapter.mCallback.onItemSelected(colorAdapter.bgColors.get(position2));
                colorAdapter.colors.size();
                // Only the clicked holder is restyled below; other rows keep their look until they
                // are next bound.
                colorAdapter.selectedPosition = position2;
                BackgroundColorViewHolder backgroundColorViewHolder = (BackgroundColorViewHolder) payload;
                // The clicked cell gets the pattern border, its default border gets the deselected
                // drawable, and its check mark is hidden; the swatch kinds that follow repeat this
                // restyle on their own holder types.
                backgroundColorViewHolder.layColor.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                backgroundColorViewHolder.layDefaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                backgroundColorViewHolder.imgSelectRight.setVisibility(View.GONE);
                break;
            // The filter name is forwarded only when it equals the adapter's selectedFilter, so
            // clicking any other filter does nothing; the adapter's payload field is cast to
            // TextCallback.
            case 15: FilterAdapter filterAdapter = (FilterAdapter) target; String fitler = (String) payload;
                if (filterAdapter.selectedFilter != null && filterAdapter.selectedFilter.equals(fitler) && filterAdapter.payload!=null) {
                    ((TextCallback) filterAdapter.payload).onText(fitler);
                }
                break;
            // Picks a sticker colour. The int at the clicked layout position is read from items,
            // the fragment behind the MultiListener2 stops auto-scrolling, and the editor is told
            // of the change.
            case 16: ColorPickerAdapter colorAdapter1 = (ColorPickerAdapter) target; int position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                MultiListener2 listener3 = (MultiListener2) colorAdapter1.source;
                int colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) listener3.target;
                colorPickerFragment.autoScroll = false;
                // Whether the picked color is one of the brand colors (the last entry is not compared).
                boolean bool = false;
                // Example: with three brand colours, only indices 0 and 1 are compared, so a
                // colour that matches only index 2 leaves bool false.
                if (colorPickerFragment.brandColors != null && colorPickerFragment.brandColors.size() > 0) {
                    for (int i = 0; i < colorPickerFragment.brandColors.size() - 1; i++) {
                        // Both sides are compared as text. The brand entry is formatted with %08x,
                        // so 0xFF112233 becomes #ff112233, and the picked colour goes through
                        // toHexColor, so a match needs both to produce the same form.
                        if (colorPickerFragment.brandColors.get(i) != null && String.format("#%08x", colorPickerFragment.brandColors.get(i)).equals(AppUtils2.toHexColor(colorListViewHolder1))) {
                            bool = true;
                            break;
                        }
                    }
                }
                // markChanged runs before the editor check, so the change is recorded even when no
                // editor is open.
                if (colorPickerFragment.listener != null) {
                    colorPickerFragment.listener.markChanged();
                    // The editor receives the colour, false, and whether it is a brand colour.
                    if (colorPickerFragment.listener.hasCurrentEditor()) {
                        ((CardEditorFragment) colorPickerFragment.listener.getCurrentEditor()).onStickerColorChanged(colorListViewHolder1, false, bool);
                    }
                }
                colorAdapter1.data.size();
                // selectedIndex moves to the clicked position; as in kind 14, only this holder is
                // restyled.
                colorAdapter1.selectedIndex = position3;
                final ItemViewHolder3 holder3 = (ItemViewHolder3) payload;
                holder3.contentLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder3.overlayLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder3.imageView.setVisibility(View.GONE);
                break;
            // Reuses variables declared in kind 16; all cases of a Java switch share one scope, so
            // these are assigned, not declared again.
            case 17: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                MultiListener2 listener3_1 = (MultiListener2) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                // Stroke-colour variant: shouldScroll is turned off and applyStickerStrokeColor
                // receives the colour, with no brand check.
                ColorListFragment fragment4 = (ColorListFragment) listener3_1.target;
                fragment4.shouldScroll = false;
                if (fragment4.colorListener != null) {
                    fragment4.colorListener.markChanged();
                    if (fragment4.colorListener.hasCurrentEditor()) {
                        ((CardEditorFragment) fragment4.colorListener.getCurrentEditor()).applyStickerStrokeColor(colorListViewHolder1);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final EffectCellHolder holder4 = (EffectCellHolder) payload;
                holder4.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder4.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder4.check.setVisibility(View.GONE);
                break;
            // Flips the check flag for the clicked row in the adapter's extra list, then mirrors
            // the new state on the checkbox, on the container background and through the callback.
            case 18: MultiViewAdapter multiViewAdapter = (MultiViewAdapter) target; RecyclerView.ViewHolder tagHolder = (RecyclerView.ViewHolder) payload;
                ArrayList<Boolean> checkFlags = (ArrayList<Boolean>) multiViewAdapter.extra;
                ItemCallback checkCallback = (ItemCallback) multiViewAdapter.callback;
                if (checkFlags != null) {
                    // Positions at or past the end of the flag list are ignored.
                    if (tagHolder.getBindingAdapterPosition() < checkFlags.size()) {
                        // A null flag counts as unchecked, so the first click on it sets the flag
                        // to true.
                        if (checkFlags.get(tagHolder.getBindingAdapterPosition()) != null && checkFlags.get(tagHolder.getBindingAdapterPosition())) {
                            checkFlags.set(tagHolder.getBindingAdapterPosition(), false);
                            // Although payload is typed as a plain holder, it must be a
                            // CheckBoxViewHolder at this point.
                            CheckBoxViewHolder checkBoxHolder = (CheckBoxViewHolder) tagHolder;
                            if (checkBoxHolder.checkBox != null) {
                                checkBoxHolder.checkBox.setChecked(false);
                            }
                            if (checkBoxHolder.container != null) {
                                // The drawable is loaded with the adapter's context cast to
                                // BaseActivity.
                                checkBoxHolder.container.setBackground(ResourceCompat.getDrawable((BaseActivity) multiViewAdapter.context, R.drawable.bg_success_hash_tag_unselected_item));
                            }
                            if (checkCallback != null) {
                                checkCallback.onItemChecked(tagHolder.getBindingAdapterPosition(), false);
                            }
                        } else {
                            checkFlags.set(tagHolder.getBindingAdapterPosition(), true);
                            CheckBoxViewHolder checkBoxHolder = (CheckBoxViewHolder) tagHolder;
                            if (checkBoxHolder.checkBox != null) {
                                checkBoxHolder.checkBox.setChecked(true);
                            }
                            if (checkBoxHolder.container != null) {
                                checkBoxHolder.container.setBackground(ResourceCompat.getDrawable((BaseActivity) multiViewAdapter.context, R.drawable.bg_success_hash_tag_selected_item));
                            }
                            if (checkCallback != null) {
                                checkCallback.onItemChecked(tagHolder.getBindingAdapterPosition(), true);
                            }
                        }
                    }
                }
                break;
            // Same handling as kind 12.
            case 19: ChannelListAdapter channelListAdapter1 = (ChannelListAdapter) target; RecyclerView.ViewHolder holder42 = (RecyclerView.ViewHolder) payload;
                if (channelListAdapter1.contextHolder != null) {
                    ((ChannelClickHandler) channelListAdapter1.contextHolder).onChannelClick(holder42.getBindingAdapterPosition());
                }
                break;
            // payload is the row index boxed as an Integer; -1 and below are dropped, so 0 is the
            // first index accepted.
            case 20: LayerListAdapter layerListAdapter = (LayerListAdapter) target; Integer integer = (Integer) payload;
                if (integer.intValue() > -1) {
                    // The adapter's activity field is cast to ItemCallback and receives the
                    // clicked view itself rather than a holder's view.
                    ItemCallback itemCallback = (ItemCallback) layerListAdapter.activity;
                    if (itemCallback != null) {
                        itemCallback.onItemClick(view, integer.intValue());
                    }
                }
                break;
            // Background-colour variant driven by a MultiActionHandler whose target is a
            // ShadowPresenter.
            case 21: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                MultiActionHandler actionHandler = (MultiActionHandler) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                ShadowPresenter shadowPresenter = (ShadowPresenter) actionHandler.target;
                // scrollToTop is cleared even when no editor is attached.
                shadowPresenter.scrollToTop = false;
                if (shadowPresenter.editorFragment != null) {
                    // Under the frame's background panel the colour goes to the page; under the text panel, to the text's background.
                    if (shadowPresenter.getParentFragment() instanceof BackgroundSubFragment) shadowPresenter.editorFragment.setPageBackgroundColor(colorListViewHolder1);
                    else shadowPresenter.editorFragment.applyBackground(colorListViewHolder1, null, "", 1);
                    // Here markChanged follows the colour change, whereas kinds 16 and 17 call it
                    // first.
                    shadowPresenter.editorFragment.markChanged();
                }
                colorAdapter1.selectedIndex = position3;
                final ShadowCellHolder holder5 = (ShadowCellHolder) payload;
                holder5.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder5.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder5.check.setVisibility(View.GONE);
                break;
            // Text-colour variant with side effects on shared static state.
            case 22: colorAdapter1 = (ColorPickerAdapter) target; position3 =colorAdapter1.recyclerView.getChildLayoutPosition(view);
                CallbackHub listener3_2 = (CallbackHub) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                ColorPickerFragment2 colorPickerFragment2 = (ColorPickerFragment2) listener3_2.owner;
                colorPickerFragment2.firstRefresh = false;
                // Whether the picked color is one of the brand colors (the last entry is not compared).
                boolean contains = false;
                // Same brand-colour test as kind 16, run over brandColorList.
                if (colorPickerFragment2.brandColorList != null && colorPickerFragment2.brandColorList.size() > 0) {
                    for (int i = 0; i < colorPickerFragment2.brandColorList.size() - 1; i++) {
                        if (colorPickerFragment2.brandColorList.get(i) != null && String.format("#%08x", colorPickerFragment2.brandColorList.get(i)).equals(AppUtils2.toHexColor(colorListViewHolder1))) {
                            contains = true;
                            break;
                        }
                    }
                }
                // The static default background colour is set before any check, so it changes even
                // when listener is null.
                GlobalState.chooseDefaultBackgroundColor = colorListViewHolder1;
                if (colorPickerFragment2.listener != null) {
                    colorPickerFragment2.listener.markChanged();
                    // A brand colour is applied directly to the selected text sticker; any other
                    // colour goes through applyTextStyle.
                    if (contains) {
                        if (colorPickerFragment2.listener.hasCurrentEditor()) {
                            CardEditorFragment editorFragment = (CardEditorFragment) colorPickerFragment2.listener.getCurrentEditor();
                            // The same colour is stored again, together with the text and effect
                            // colours, so the three statics agree.
                            GlobalState.chooseDefaultBackgroundColor = colorListViewHolder1;
                            GlobalState.chooseTextColor = colorListViewHolder1;
                            TextEffectState.effectColor = colorListViewHolder1;
                            editorFragment.backgroundApplied = true;
                            StickerView stickerView = editorFragment.stickerView;
                            if (stickerView != null) {
                                Sticker currentSticker = stickerView.getCurrentSticker();
                                if (currentSticker != null && currentSticker instanceof TextSticker) {
                                    TextSticker textSticker = (TextSticker) currentSticker;
                                    // The sticker's free flag is copied from the shared
                                    // AppConstants3 value.
                                    textSticker.setIsFree(AppConstants3.isFreeItem);
                                    String effectType = TextEffectState.effectName;
                                    // An effect counts as active when effectName is non-null and
                                    // not None. Hollow and Splice then put the colour on the
                                    // stroke and set the fill to 0, which is fully transparent in
                                    // ARGB; any other or unnamed effect type colours the fill.
                                    if (effectType != null && !effectType.equals("None")) {
                                        if (textSticker.getTextEffectType() != null) {
                                            // Outline-style effects take the color on the stroke and keep the fill clear.
                                            if (!textSticker.getTextEffectType().equals("Hollow") && !textSticker.getTextEffectType().equals("Splice")) {
                                                textSticker.setTextColor(colorListViewHolder1);
                                            } else {
                                                textSticker.setStrokeColor(colorListViewHolder1);
                                                textSticker.setTextColor(0);
                                            }
                                        } else {
                                            textSticker.setTextColor(colorListViewHolder1);
                                        }
                                    } else {
                                        // With no effect active, both the effect colour and the
                                        // fill take the new colour.
                                        textSticker.setTextEffectColor(colorListViewHolder1);
                                        textSticker.setTextColor(colorListViewHolder1);
                                    }
                                    // resizeText, a redraw request and applyStickerChange with
                                    // code 11 follow each colour path.
                                    textSticker.resizeText();
                                    editorFragment.stickerView.postInvalidate();
                                    editorFragment.applyStickerChange(11, currentSticker);
                                }
                            }
                            // Afterwards, any TextEditFragment found by its class-name tag has its
                            // nested fragments hidden, but only while the activity is alive.
                            if (AppUtils2.isContextAlive(editorFragment.getActivity())) {
                                FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    TextEditFragment openTextEditor = (TextEditFragment) supportFragmentManager.findFragmentByTag(TextEditFragment.class.getName());
                                    if (openTextEditor != null) {
                                        openTextEditor.hideNestedFragments();
                                    }
                                }
                            }
                        }
                    } else {
                        colorPickerFragment2.listener.applyTextStyle(colorListViewHolder1, null, "", 1, false);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final StrokeCellHolder holder6 = (StrokeCellHolder) payload;
                holder6.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder6.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder6.check.setVisibility(View.GONE);
                break;
            // Text-effect colour: the editor work runs only when both colorPicker and
            // colorSelectListener are set, while the selection and the cell restyle happen
            // regardless.
            case 23: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                ActionDispatcher listener3_3 = (ActionDispatcher) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                ColorEditorFragment2 colorEditorFragment2 = (ColorEditorFragment2) listener3_3.target;
                if (colorEditorFragment2.colorPicker != null && colorEditorFragment2.colorSelectListener != null) {
                    colorEditorFragment2.isFreshView = false;
                    colorEditorFragment2.colorPicker.markChanged();
                    TextEffectState.effectColor = colorListViewHolder1;
                    // colorSelectListener receives the hex colour and is then passed to
                    // applyTextEffect, so it carries the colour into the editor.
                    colorEditorFragment2.colorSelectListener.setTextEffectColor(AppUtils2.toHexColor(colorListViewHolder1));
                    if (colorEditorFragment2.colorPicker != null && colorEditorFragment2.colorPicker.hasCurrentEditor()) {
                        ((CardEditorFragment) colorEditorFragment2.colorPicker.getCurrentEditor()).applyTextEffect(colorEditorFragment2.colorSelectListener);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final TextColorCellHolder holder7 = (TextColorCellHolder) payload;
                holder7.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder7.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder7.check.setVisibility(View.GONE);
                break;
            case 24: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                MultiListener2 listener3_4 = (MultiListener2) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                // Glitch colours come in pairs: items gives the first colour and data the second
                // at the same position, so both lists must reach the clicked index.
                int color1 = (int) colorAdapter1.data.get(position3);
                GlitchColorTabFragment glitchColorTabFragment = (GlitchColorTabFragment) listener3_4.target;
                if (glitchColorTabFragment.listener != null) {
                    glitchColorTabFragment.listener.markChanged();
                    GlobalState.chooseGlitchColor = colorListViewHolder1;
                    GlobalState.chooseDefaultStartColor = color1;
                    // Both colours are stored as hex text on the fragment's textEffect before
                    // applyTextEffect2 receives it.
                    glitchColorTabFragment.textEffect.setGlitchColorOne(AppUtils2.toHexColor(colorListViewHolder1));
                    glitchColorTabFragment.textEffect.setGlitchColorTwo(AppUtils2.toHexColor(color1));
                    if (glitchColorTabFragment.listener != null) {
                        glitchColorTabFragment.listener.applyTextEffect2(glitchColorTabFragment.textEffect);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final GlitchCellHolder holder8 = (GlitchCellHolder) payload;
                holder8.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder8.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder8.check.setVisibility(View.GONE);
                // Unlike the other swatch kinds, this one also rebinds every row after the
                // restyle.
                colorAdapter1.notifyDataSetChanged();
                break;
            case 25: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                // The adapter's config is the editor the colour list serves.
                EditorFragment shadowEditor = (EditorFragment) colorAdapter1.config;
                // A null config skips the shadow update, but the selection still moves.
                if (shadowEditor != null) {
                    shadowEditor.markChanged();
                    if (shadowEditor.hasCurrentEditor()) {
                        ((CardEditorFragment) shadowEditor.getCurrentEditor()).applyShadowColor(colorListViewHolder1);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final CardItemHolder2 holder9 = (CardItemHolder2) payload;
                holder9.contentLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder9.badgeLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder9.imageView.setVisibility(View.GONE);
                break;
            case 26: colorAdapter1 = (ColorPickerAdapter) target; position3 = colorAdapter1.recyclerView.getChildLayoutPosition(view);
                MultiListener2 listener3_6 = (MultiListener2) colorAdapter1.source;
                colorListViewHolder1 = (int) colorAdapter1.items.get(position3);
                // Outline variant: firstLoad is cleared and applyStrokeColor receives the colour.
                GlitchColorFragment glitchColorFragment = (GlitchColorFragment) listener3_6.target;
                glitchColorFragment.firstLoad = false;
                if (glitchColorFragment.listener != null) {
                    glitchColorFragment.listener.markChanged();
                    if (glitchColorFragment.listener.hasCurrentEditor()) {
                        ((CardEditorFragment) glitchColorFragment.listener.getCurrentEditor()).applyStrokeColor(colorListViewHolder1);
                    }
                }
                colorAdapter1.selectedIndex = position3;
                final OutlineCellHolder holder10 = (OutlineCellHolder) payload;
                holder10.background.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                holder10.border.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                holder10.check.setVisibility(View.GONE);
                break;
            // Like kind 1, but the dialog is a plain android.app.Dialog and the gate is
            // isFragmentReady. The dialog is cast and closed before target is cast.
            case 27: android.app.Dialog alertDialog3 = (android.app.Dialog) payload;
                if (alertDialog3 != null) {
                    alertDialog3.dismiss();
                }
                TextEditFragment textEditFragment = (TextEditFragment) target;
                if (textEditFragment.isFragmentReady()) {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    textEditFragment.activity.startActivity(intent);
                }
                break;
            // Kind 9 and any kind above 27 or below 0 land here, so they must carry a
            // ToolsShareImgActivity and a login JSON string; loginJson is the variable declared in
            // kind 11.
            default: ToolsShareImgActivity toolsShareImgActivity = (ToolsShareImgActivity) target; loginJson = (String) payload;
                if (toolsShareImgActivity.sessionDialog != null) {
                    toolsShareImgActivity.sessionDialog.dismiss();
                }
                // As in kind 10, the shown flag is cleared before the liveness check.
                toolsShareImgActivity.sessionLimitShown = false;
                if (AppUtils2.isActivityAlive(toolsShareImgActivity)) {
                    toolsShareImgActivity.pendingAccount = TypedHolder.getMainInstance().getSpecialGson().fromJson(loginJson, ObSocialLoginResponse.class);
                    if (toolsShareImgActivity.pendingAccount != null) {
                        AccountVerifier.getInstance().register(toolsShareImgActivity);
                        AccountVerifier.getInstance().verifyAccount(toolsShareImgActivity.pendingAccount.getSignInType(), 1, toolsShareImgActivity.pendingAccount, toolsShareImgActivity);
                    } else {
                        if (AppUtils2.isActivityAlive(toolsShareImgActivity)) {
                            // The error text is read through activityRef's resources rather than
                            // through the activity itself.
                            toolsShareImgActivity.showMessage(toolsShareImgActivity.activityRef.getResources().getString(R.string.err_login_failed), MessageType.ERROR);
                        }
                        // When parsing fails, the user channels are reloaded in place of kind 10's
                        // banner refresh.
                        toolsShareImgActivity.loadUserChannels();
                    }
                }
                break;
        }
    }
}
