/*
 * Routes a row tap or a retry tap to the callback of the adapter or dialog that built the
 * listener, choosing the branch from the int kind fixed at construction. Each branch casts the
 * three stored objects to the types its kind expects, usually reads the tapped row's binding
 * adapter position, and forwards position and item when a listener is set and the position is not
 * -1. Several branches also change shared state before or after forwarding: selection fields on
 * the adapter, static fields of EditorConstants and FontListFragment, and a full rebind of the
 * list. The billing branches reset the retry delay, dismiss the snackbar and rerun a billing step
 * chosen by the error source's ordinal.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Single click listener shared by many list adapters and purchase screens. kind picks the branch
 * and fixes the runtime types that holder, item and payload must have. Each branch casts them
 * without checking, so a mismatched set fails with ClassCastException on click, not at
 * construction.
 * Cases that nothing constructs and whose classes are not in the tree are left out (see README).
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; kinds 11, 21, 23 and 24 have no case in the switch and so
     * reach the default branch.
     */
    public final int kind;
    /**
     * holder is the adapter or dialog that owns the row, not the view holder; which of item and
     * payload holds the view holder depends on kind, e.g. case 12 takes the FontInfo from item and
     * the FontViewHolder3 from payload, while case 16 takes the view holder from item.
     */
    public final Object holder;
    public final Object item;
    public final Object payload;

    /**
     * Builds a kind 16 listener: the adapter goes into holder, the view holder into item and the
     * tag string into payload, the layout that case 16 casts to; the Tag argument is not stored.
     */
    public ActionClickListener(TagListAdapter adapter, Tag item, ItemViewHolder4 holder, String tag) {
        this.kind = 16;
        this.holder = adapter;
        this.item = holder;
        this.payload = tag;
    }

    /**
     * The caller must pair kind with objects whose types match that kind's casts in onClick. Any
     * kind outside 0..28 falls to the default branch, which expects a CardStickerAdapter2, a
     * StickerViewHolder6 and a CatalogImage.
     */
    public ActionClickListener(Object holder, int kind, Object item, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which adapter's click handling runs
        switch (this.kind) {
            case 0: {
                SubMenuAdapter subMenuAdapter = (SubMenuAdapter) this.holder;
                SubMenuItem subMenuItem = (SubMenuItem) this.item;
                ItemHolder itemHolder = (ItemHolder) this.payload;
                ArrayList<SubMenuItem> items = subMenuAdapter.items;
                // When the adapter has no list or the item carries no fragment, the tap only
                // reports position and item; the highlight, selectedId update and rebind below are
                // skipped.
                if (items == null || subMenuItem.getFragment() == null) {
                    ItemCallback2 listener = (ItemCallback2) subMenuAdapter.listener;
                    if (listener != null) {
                        listener.onItemChosen(itemHolder.getBindingAdapterPosition(), subMenuItem);
                        return;
                    }
                    return;
                }
                // Gives the tapped row the selected look at once, white label and gradient
                // background with the foreground removed, and only when both views exist.
                if (itemHolder.rightLayout != null && itemHolder.label != null) {
                    BillingUtils.applyTextColor((Activity) subMenuAdapter.context, R.color.white, itemHolder.label);
                    itemHolder.rightLayout.setBackgroundResource(R.drawable.app_gradient_semi_rounded_square);
                    itemHolder.rightLayout.setForeground(null);
                }
                // selectedId is set before the listener runs, so a listener that reads the adapter
                // already sees the new selection; notifyDataSetChanged then rebinds every row.
                subMenuAdapter.selectedId = subMenuItem.getId();
                ItemCallback2 listener2 = (ItemCallback2) subMenuAdapter.listener;
                if (listener2 != null) {
                    listener2.onItemChosen(itemHolder.getBindingAdapterPosition(), subMenuItem);
                }
                subMenuAdapter.notifyDataSetChanged();
                return;
            }
            case 1:
            case 3: {
                // Brand colour rows: the adapter's dataSource is the screen's ItemCallback.
                MultiViewTypeAdapter colorAdapter = (MultiViewTypeAdapter) this.holder;
                RecyclerView.ViewHolder colorHolder = (RecyclerView.ViewHolder) this.item;
                String value = (String) this.payload;
                ItemCallback colorCallback = (ItemCallback) colorAdapter.dataSource;
                if (colorCallback != null) {
                    colorCallback.onItemClick(colorHolder.getBindingAdapterPosition(), value);
                }
                return;
            }
            case 2:
            case 4:
            case 5: {
                // Brand image rows: the adapter's host is the screen's ItemCallback.
                MultiTypeAdapter imageAdapter = (MultiTypeAdapter) this.holder;
                RecyclerView.ViewHolder imageHolder = (RecyclerView.ViewHolder) this.item;
                String value = (String) this.payload;
                ItemCallback imageCallback = (ItemCallback) imageAdapter.host;
                if (imageCallback != null) {
                    imageCallback.onItemClick(imageHolder.getBindingAdapterPosition(), value);
                }
                return;
            }
            case 6: {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.item;
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound to a position, so
                // there is nothing to report.
                if (categoryViewHolder.getBindingAdapterPosition() == -1) {
                    return;
                }
                Category category = (Category) this.payload;
                // Categories without a catalog id ignore taps.
                if (category.getCatalogId() == null) {
                    return;
                }
                category.getName();
                category.getCatalogId();
                DateAdapter dateAdapter = (DateAdapter) this.holder;
                ItemCallback pageSource = dateAdapter.listener;
                if (pageSource != null) {
                    // The callback receives the adapter's own categories entry at the current
                    // position, not the Category captured in payload; the two differ if the list
                    // changed after binding.
                    pageSource.onItemClick(categoryViewHolder.getBindingAdapterPosition(), dateAdapter.categories.get(categoryViewHolder.getBindingAdapterPosition()));
                    return;
                }
                return;
            }
            case 7: {
                TemplateListAdapter templateListAdapter = (TemplateListAdapter) this.holder;
                CardViewHolder4 imageHolder = (CardViewHolder4) this.item;
                Card card = (Card) this.payload;
                // itemCheckListener is cast to CategoryImageListFragment here, while case 28 makes
                // the same call through ListenerCallbacks.
                CategoryImageListFragment categoryImageListFragment = (CategoryImageListFragment) templateListAdapter.itemCheckListener;
                if (categoryImageListFragment != null) {
                    categoryImageListFragment.onItemChanged(imageHolder.getBindingAdapterPosition(), card, false, imageHolder.frontCardLayout);
                    return;
                }
                return;
            }
            case 8: {
                CustomSizeAdapter customSizeAdapter = (CustomSizeAdapter) this.holder;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.item;
                CustomRatioItem customRatioItem = (CustomRatioItem) this.payload;
                CallbackAdapter activityHolder = customSizeAdapter.listener;
                if (activityHolder != null) {
                    activityHolder.onItemClick(viewHolder.getBindingAdapterPosition(), customRatioItem);
                    return;
                }
                return;
            }
            case 9: {
                FilterAdapter filterAdapter = (FilterAdapter) this.holder;
                ItemViewHolder7 itemViewHolder7 = (ItemViewHolder7) this.item;
                String filterName = (String) this.payload;
                // Without an itemCallback or a bound row, no highlight, callback or selection
                // change happens, even for a repeat tap.
                if (filterAdapter.itemCallback == null || itemViewHolder7.getBindingAdapterPosition() == -1) {
                    return;
                }
                // count holds the previously selected position; if that holder is attached, its
                // white background and hidden secondary image are restored here, while a detached
                // one returns null and is left to the rebind at the end.
                ItemViewHolder7 itemViewHolder72 = (ItemViewHolder7) filterAdapter.recyclerView.findViewHolderForAdapterPosition(filterAdapter.count);
                if (itemViewHolder72 != null) {
                    View contentLayout = itemViewHolder72.contentLayout;
                    if (contentLayout != null) {
                        contentLayout.setBackgroundColor(filterAdapter.context.getResources().getColor(R.color.white));
                    }
                    ImageView imageView = itemViewHolder72.secondaryImage;
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
                // The tapped row gets its selected look before any callback runs.
                itemViewHolder7.contentLayout.setBackgroundResource(R.drawable.select_sticker_blend_color_start);
                itemViewHolder7.label.setBackgroundResource(R.color.colorStart);
                itemViewHolder7.secondaryImage.setVisibility(View.VISIBLE);
                // A second tap on the filter already selected goes to payload.onText with its
                // name; any other tap goes to itemCallback with the view and position. Example:
                // selectedFilter "A", tap "A" calls onText("A"); tap "B" calls onItemClick and
                // then selectedFilter becomes "B".
                if (filterAdapter.selectedFilter != null && filterAdapter.selectedFilter.equals(filterName)) {
                    TextCallback fragmentLauncher = filterAdapter.payload;
                    if (fragmentLauncher != null) {
                        fragmentLauncher.onText(filterName);
                    }
                } else {
                    FilterItemCallback configSource = filterAdapter.itemCallback;
                    if (configSource != null) {
                        configSource.onItemClick(view, itemViewHolder7.getBindingAdapterPosition());
                    }
                }
                // Selection is recorded after the callbacks, so they still see the previous
                // selectedFilter and count.
                filterAdapter.selectedFilter = filterName;
                filterAdapter.count = itemViewHolder7.getBindingAdapterPosition();
                filterAdapter.notifyDataSetChanged();
                return;
            }
            case 10: {
                CatalogAdapter catalogAdapter = (CatalogAdapter) this.holder;
                RecyclerView.ViewHolder viewHolder2 = (RecyclerView.ViewHolder) this.item;
                Category category2 = (Category) this.payload;
                CallbackAdapter activityHolder2 = catalogAdapter.selectionListener;
                if (activityHolder2 != null) {
                    activityHolder2.onItemClick(viewHolder2.getBindingAdapterPosition(), category2);
                    return;
                }
                return;
            }
            case 12: {
                // These two casts sit outside the try, so a wrong type here still throws; failures
                // inside the try are only printed.
                FontViewHolder3 fontViewHolder3 = (FontViewHolder3) this.payload;
                FontInfo fontInfo = (FontInfo) this.item;
                try {
                    Typeface typeface = fontInfo.getTypeface();
                    MultiViewAdapter multiViewAdapter = (MultiViewAdapter) this.holder;
                    // Uses the typeface held by FontInfo, else loads one from its font URL through
                    // MultiViewAdapter.loadTypeface; a null result ends the click with nothing
                    // applied.
                    Typeface loadTypeface = typeface != null ? fontInfo.getTypeface() : MultiViewAdapter.loadTypeface((Activity) multiViewAdapter.context, fontInfo.getFontUrl());
                    if (loadTypeface == null) {
                        return;
                    }
                    // extra is the target fragment and must implement TextEditListener; without it
                    // or without a bound position nothing is applied.
                    if (((androidx.fragment.app.Fragment) multiViewAdapter.extra) == null || fontViewHolder3.getBindingAdapterPosition() == -1) {
                        return;
                    }
                    ((TextEditListener) ((androidx.fragment.app.Fragment) multiViewAdapter.extra)).applyFont(fontViewHolder3.getBindingAdapterPosition(), ((FontInfo) multiViewAdapter.items.get(fontViewHolder3.getBindingAdapterPosition())).getFontUrl(), loadTypeface);
                    if (multiViewAdapter.items.size() > 0 && multiViewAdapter.items.get(fontViewHolder3.getBindingAdapterPosition()) != null && fontInfo.getFontName() != null) {
                        String fontName = fontInfo.getFontName();
                        int styleIndex = -1;
                        // The hash test only narrows the choice and each branch confirms with
                        // equals, so only the exact names "Header", "Sub-Header" and "Body" set
                        // styleIndex to 0, 1 or 2; any other name keeps -1.
                        int hashCode = fontName.hashCode();
                        if (hashCode != -2137403731) {
                            if (hashCode != -2007249158) {
                                if (hashCode == 2076098 && fontName.equals("Body")) {
                                    styleIndex = 2;
                                }
                            } else if (fontName.equals("Sub-Header")) {
                                styleIndex = 1;
                            }
                        } else if (fontName.equals("Header")) {
                            styleIndex = 0;
                        }
                        // The three style names also get applyStyleFont; any other name gets
                        // applyFont a second time with the same arguments.
                        if (styleIndex == 0 || styleIndex == 1 || styleIndex == 2) {
                            ((TextEditListener) ((androidx.fragment.app.Fragment) multiViewAdapter.extra)).applyStyleFont(fontViewHolder3.getBindingAdapterPosition(), ((FontInfo) multiViewAdapter.items.get(fontViewHolder3.getBindingAdapterPosition())).getFontUrl(), loadTypeface);
                        } else {
                            ((TextEditListener) ((androidx.fragment.app.Fragment) multiViewAdapter.extra)).applyFont(fontViewHolder3.getBindingAdapterPosition(), ((FontInfo) multiViewAdapter.items.get(fontViewHolder3.getBindingAdapterPosition())).getFontUrl(), loadTypeface);
                        }
                    }
                    // Marks the tapped name in the accent colour, then records in static fields
                    // the parent row position taken from the NestedRecyclerViewHolder in callback,
                    // the tapped position and the tapped font URL.
                    fontViewHolder3.fontNameView.setTextColor(DrawableUtils.getColor((Activity) multiViewAdapter.context, R.color.colorAccent));
                    EditorConstants.selectedPosition = ((NestedRecyclerViewHolder) multiViewAdapter.callback).getBindingAdapterPosition();
                    EditorConstants.hoverPosition = fontViewHolder3.getBindingAdapterPosition();
                    FontListFragment.lastRequestKey = ((FontInfo) multiViewAdapter.items.get(fontViewHolder3.getBindingAdapterPosition())).getFontUrl();
                    // recyclerView is held as Object; the outer list is rebound only when it and
                    // its adapter exist.
                    RecyclerView recyclerView = (RecyclerView) multiViewAdapter.recyclerView;
                    if (recyclerView == null || recyclerView.getAdapter() == null) {
                        return;
                    }
                    ((RecyclerView) multiViewAdapter.recyclerView).getAdapter().notifyDataSetChanged();
                    return;
                } catch (Throwable throwable) {
                    // Any Throwable from the block, including ClassCastException from the casts of
                    // extra and callback, is printed and the click ends without further changes.
                    throwable.printStackTrace();
                    return;
                }
            }
            case 13: {
                FontFamily2 fontItem = (FontFamily2) this.item;
                AspectRatioAdapter aspectRatioAdapter = (AspectRatioAdapter) this.holder;
                Object selectedOrViews = aspectRatioAdapter.selectedOrViews;
                // Lock rule: a non-premium user tapping a family whose isFree is not 1 gets a
                // progress indicator and a hand-off to the ActivityCallback held in baseUrl, with
                // the catalog id as text and the name. Example: isPremium false, isFree 0,
                // catalogId 42 gives onAction(activity, "42", name). Offline or with baseUrl null
                // the tap does nothing.
                if (!AdConfig.getInstance().isPremium && fontItem.getIsFree().intValue() != 1) {
                    if (!ActivityUtils.isNetworkAvailable(aspectRatioAdapter.context) || aspectRatioAdapter.baseUrl == null) {
                        return;
                    }
                    ActivityUtils.showProgress(aspectRatioAdapter.context);
                    ((ActivityCallback) aspectRatioAdapter.baseUrl).onAction((AppActivity) aspectRatioAdapter.context, fontItem.getCatalogId() != null ? fontItem.getCatalogId().toString() : "", fontItem.getName());
                    return;
                }
                // Premium users and free families go to the listener fragment, which must
                // implement OnItemClickListener.
                if (((BaseObFontFragment) aspectRatioAdapter.listener) == null) {
                    return;
                }
                // The payload is cast only on this unlocked path, so a wrong payload type fails
                // only for unlocked taps.
                FontViewHolder4 fontViewHolder = (FontViewHolder4) this.payload;
                if (fontViewHolder.getBindingAdapterPosition() == -1) {
                    return;
                }
                ((OnItemClickListener) ((BaseObFontFragment) aspectRatioAdapter.listener)).onItemClick(fontViewHolder.getBindingAdapterPosition(), fontItem);
                return;
            }
            case 14: {
                FontListAdapter fontListAdapter = (FontListAdapter) this.holder;
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) this.item;
                FontFamily2 fontItem2 = (FontFamily2) this.payload;
                int bindingAdapterPosition = menuItemViewHolder.getBindingAdapterPosition();
                // A family holding exactly one font passes that font straight to
                // callback.onAdLoaded and does not expand; families with a null list, no fonts or
                // several fonts toggle below instead.
                if (fontListAdapter.callback != null && bindingAdapterPosition != -1 && fontItem2.getFontList() != null && fontItem2.getFontList().size() == 1) {
                    FontSearchCallback fontSearchCallback = fontListAdapter.callback;
                    menuItemViewHolder.getBindingAdapterPosition();
                    fontSearchCallback.onAdLoaded(fontListAdapter.items.get(bindingAdapterPosition).getFontList().get(0));
                    return;
                } else if (bindingAdapterPosition == -1 || fontListAdapter.items == null) {
                    return;
                } else {
                    FontFamily2 fontItem3 = fontListAdapter.items.get(bindingAdapterPosition);
                    // The expand flag lives on the adapter's FontFamily2, so the state survives
                    // rebinding of the row.
                    fontItem3.setExpand(!fontItem3.isExpand());
                    if (fontItem3.isExpand()) {
                        menuItemViewHolder.container.setVisibility(View.VISIBLE);
                        // Expanding shows the child container and turns the arrow from 0 to 90
                        // degrees over 200 ms; collapsing hides it and turns it back.
                        ObjectAnimator.ofFloat(menuItemViewHolder.secondaryIcon, View.ROTATION, 0.0f, 90.0f).setDuration(200L).start();
                        // Scrolls toward the row above the expanded one, e.g. tapping position 5
                        // scrolls to 4; position 0 does not scroll.
                        if (bindingAdapterPosition > 0) {
                            RecyclerView recyclerView2 = fontListAdapter.recyclerView;
                            if (recyclerView2 != null) {
                                recyclerView2.smoothScrollToPosition(bindingAdapterPosition - 1);
                            }
                        }
                        // For the last row a further scroll is requested, passing the list's
                        // getBottom() value as the target.
                        if (bindingAdapterPosition == fontListAdapter.items.size() - 1) {
                            RecyclerView recyclerView3 = fontListAdapter.recyclerView;
                            if (recyclerView3 != null) {
                                recyclerView3.smoothScrollToPosition(recyclerView3.getBottom());
                            }
                        }
                    } else {
                        menuItemViewHolder.container.setVisibility(View.GONE);
                        ObjectAnimator.ofFloat(menuItemViewHolder.secondaryIcon, View.ROTATION, 90.0f, 0.0f).setDuration(200L).start();
                    }
                    // Only the tapped row is rebound.
                    fontListAdapter.notifyItemChanged(bindingAdapterPosition);
                    return;
                }
            }
            case 15: {
                FontFamilySearchAdapter fontFamilySearchAdapter = (FontFamilySearchAdapter) this.holder;
                FontFamily2 fontItem4 = (FontFamily2) this.item;
                SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) this.payload;
                fontFamilySearchAdapter.getClass();
                // Same lock rule as case 13, including the empty-string fallback for a missing
                // catalog id.
                if (!AdConfig.getInstance().isPremium && fontItem4.getIsFree().intValue() != 1) {
                    // A locked tap needs an activityCallback and a network connection, and is
                    // otherwise dropped.
                    if (fontFamilySearchAdapter.activityCallback == null || !ActivityUtils.isNetworkAvailable(fontFamilySearchAdapter.context)) {
                        return;
                    }
                    ActivityUtils.showProgress(fontFamilySearchAdapter.context);
                    ((ActivityCallback) fontFamilySearchAdapter.activityCallback).onAction((AppActivity) fontFamilySearchAdapter.context, fontItem4.getCatalogId() != null ? fontItem4.getCatalogId().toString() : "", fontItem4.getName());
                    return;
                } else if (fontFamilySearchAdapter.catalogClickListener == null || searchResultViewHolder.getBindingAdapterPosition() == -1) {
                    return;
                } else {
                    fontFamilySearchAdapter.catalogClickListener.onItemClick(searchResultViewHolder.getBindingAdapterPosition(), fontItem4);
                    return;
                }
            }
            case 16: {
                TagListAdapter tagListAdapter = (TagListAdapter) this.holder;
                ItemViewHolder4 itemViewHolder4 = (ItemViewHolder4) this.item;
                String tag = (String) this.payload;
                tagListAdapter.getClass();
                // Empty tags are dropped, as are taps on unbound rows or when no listener is set.
                if (tagListAdapter.tagClickListener == null || itemViewHolder4.getBindingAdapterPosition() == -1 || tag.isEmpty()) {
                    return;
                }
                tagListAdapter.tagClickListener.onTagItemClick(itemViewHolder4.getBindingAdapterPosition(), tag);
                return;
            }
            case 17: {
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) this.holder;
                TitleViewHolder titleViewHolder = (TitleViewHolder) this.item;
                String query = (String) this.payload;
                // Same rule as case 16 for history rows: empty queries and unbound rows are
                // dropped.
                if (searchHistoryAdapter.itemListener == null || titleViewHolder.getBindingAdapterPosition() == -1 || query.isEmpty()) {
                    return;
                }
                searchHistoryAdapter.itemListener.onTagItemClick(titleViewHolder.getBindingAdapterPosition(), query);
                return;
            }
            case 18: {
                IconAdapter iconAdapter = (IconAdapter) this.holder;
                ImageCardViewHolder2 imageCardViewHolder2 = (ImageCardViewHolder2) this.item;
                IconItem iconItem = (IconItem) this.payload;
                ResultCallback7 resultCallback7 = (ResultCallback7) iconAdapter.iconCardView;
                // Uses getAdapterPosition rather than the binding position; -1 still ends the
                // click.
                if (resultCallback7 == null || imageCardViewHolder2.getAdapterPosition() == -1) {
                    return;
                }
                // IconConfig's isLoggingEnabled decides between handing the whole IconItem to
                // onData and handing its id and original name to onResult.
                if (IconConfig.getInstance().isLoggingEnabled) {
                    imageCardViewHolder2.getAdapterPosition();
                    ((ResultCallback7) iconAdapter.iconCardView).onData(iconItem);
                    return;
                } else {
                    ((ResultCallback7) iconAdapter.iconCardView).onResult(iconItem.getIconId(), iconItem.getOriginalIconName());
                    return;
                }
            }
            case 19: {
                OnboardingOptionAdapter onboardingOptionAdapter = (OnboardingOptionAdapter) this.holder;
                OnboardingOptionViewHolder optionViewHolder = (OnboardingOptionViewHolder) this.item;
                QuestionOption questionOption = (QuestionOption) this.payload;
                RecyclerView recyclerView4 = onboardingOptionAdapter.recyclerView;
                if (recyclerView4 != null) {
                    // Setting null removes the list's item animator for good, so this and every
                    // later change to the list runs without item animations.
                    recyclerView4.setItemAnimator(null);
                }
                // The selection itself is left to selectOption.
                onboardingOptionAdapter.selectOption(optionViewHolder, questionOption, false);
                return;
            }
            case 20: {
                ColorPickerAdapter2 colorPickerAdapter2 = (ColorPickerAdapter2) this.holder;
                Integer num = (Integer) this.item;
                // The colour's position comes from the clicked view's layout position in the list,
                // not from a view holder.
                int childLayoutPosition = colorPickerAdapter2.recyclerView.getChildLayoutPosition(view);
                CallbackAdapter activityHolder3 = colorPickerAdapter2.colorPicker;
                int intValue = num.intValue();
                activityHolder3.getClass();
                // colorPicker's target must be a ColorListFragment2; skipNextScroll is cleared on
                // every tap.
                ColorListFragment2 colorListFragment2 = (ColorListFragment2) activityHolder3.target;
                colorListFragment2.skipNextScroll = false;
                ArrayList<Integer> arrayList = colorListFragment2.brandColors;
                boolean isBrandColor = false;
                // Both sides are compared as text: each brand entry formatted with "#%08x", eight
                // lowercase hex digits including alpha, against
                // ActivityUtils.toHexColor(intValue), so a match needs identical formatting.
                // Example: 0xFF112233 formats as "#ff112233".
                if (arrayList != null && arrayList.size() > 0) {
                    int index = 0;
                    while (true) {
                        if (index >= colorListFragment2.brandColors.size() - 1) {
                            break;
                        } else if (colorListFragment2.brandColors.get(index) != null && String.format("#%08x", colorListFragment2.brandColors.get(index)).equals(ActivityUtils.toHexColor(intValue))) {
                            isBrandColor = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                EditorFragment editorCallback3 = colorListFragment2.colorListener;
                if (editorCallback3 != null) {
                    // markChanged runs on every tap once colorListener is set, whether or not the
                    // colour is a brand colour.
                    editorCallback3.markChanged();
                    if (isBrandColor) {
                        EditorFragment editorCallback32 = colorListFragment2.colorListener;
                        int selectionType = colorListFragment2.selectionType;
                        // Brand colours paint a current GridStickerDrawable directly:
                        // selectionType 1 also flags a colour change and sets
                        // EditorConstants.accentColor with colour 1, type 2 sets baseColor with
                        // colour 2, and other types change no colour but still invalidate.
                        if (editorCallback32.hasCurrentEditor()) {
                            EditorFragment2 editorFragment2 = (EditorFragment2) editorCallback32.getCurrentEditor();
                            if (editorFragment2.stickerView != null) {
                                Sticker currentSticker = editorFragment2.stickerView.getCurrentSticker();
                                if (currentSticker instanceof GridStickerDrawable) {
                                    if (selectionType == 1) {
                                        currentSticker.setStickerColorChange(true);
                                        currentSticker.setIsFree(ApiConstants.FREE_FLAG);
                                        EditorConstants.accentColor = intValue;
                                        ((GridStickerDrawable) currentSticker).setColor1(intValue);
                                    } else if (selectionType == 2) {
                                        EditorConstants.baseColor = intValue;
                                        currentSticker.setIsFree(ApiConstants.FREE_FLAG);
                                        ((GridStickerDrawable) currentSticker).setColor2(intValue);
                                    }
                                    editorFragment2.stickerView.invalidate();
                                }
                                // When the pictogram options fragment is present and can show
                                // fragments, its own ColorListFragment2 is told to refresh its
                                // selection.
                                androidx.fragment.app.FragmentManager supportFragmentManager = editorFragment2.getActivity().getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    PictogramOptionsFragment pictogramEditFragment = (PictogramOptionsFragment) supportFragmentManager.findFragmentByTag(PictogramOptionsFragment.class.getName());
                                    if (pictogramEditFragment != null && pictogramEditFragment.canShowFragments()) {
                                        ColorListFragment2 colorListFragment22 = (ColorListFragment2) pictogramEditFragment.getChildFragmentManager().findFragmentByTag(ColorListFragment2.class.getName());
                                        if (colorListFragment22 != null) {
                                            colorListFragment22.updateColorSelection();
                                        }
                                    }
                                }
                                // These two calls run for any current sticker, not only a
                                // GridStickerDrawable, whenever stickerView exists.
                                editorFragment2.applyStickerChange(18, currentSticker);
                                editorFragment2.refreshStickerList();
                            }
                        }
                    } else {
                        // Non-brand colours go to the current editor, which must be a
                        // CardEditorFragment, together with the selectionType.
                        EditorFragment editorCallback33 = colorListFragment2.colorListener;
                        int selectionType = colorListFragment2.selectionType;
                        if (editorCallback33.hasCurrentEditor()) {
                            ((CardEditorFragment) editorCallback33.getCurrentEditor()).onShapeColorChanged(intValue, selectionType);
                        }
                    }
                }
                // The tapped position is kept as selectedIndex, the payload holder's borders and
                // check mark are reset to the unselected look, and every row is rebound.
                colorPickerAdapter2.selectedIndex = childLayoutPosition;
                CardColorHolder cardColorHolder = (CardColorHolder) this.payload;
                cardColorHolder.patternBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                cardColorHolder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                cardColorHolder.checkMark.setVisibility(View.GONE);
                colorPickerAdapter2.notifyDataSetChanged();
                return;
            }
            case 22: {
                // The retry delay is reset and the snackbar dismissed before the failed step is
                // rerun.
                BillingManager.getInstance().resetRetryDelay();
                InstantOfferDialog instantOfferFragment = (InstantOfferDialog) this.holder;
                Snackbar snackbar2 = instantOfferFragment.snackbar;
                if (snackbar2 != null) {
                    snackbar2.dismiss();
                }
                BillingErrorSource billingOperation2 = (BillingErrorSource) this.item;
                ActionType purchaseSource2 = (ActionType) this.payload;
                // The error source's ordinal picks the retry: 0 queries product details, 1 queries
                // purchases, 3 and 4 restart the purchase only when the purchase flow is idle and
                // the dialog's purchaseType is not IN_APP_PURCHASE; other ordinals do nothing.
                int ordinal2 = billingOperation2.ordinal();
                if (ordinal2 == 0) {
                    BillingManager.getInstance().queryProductDetails(true, purchaseSource2);
                    return;
                } else if (ordinal2 == 1) {
                    BillingManager.getInstance().queryPurchasesAsync(true, purchaseSource2);
                    return;
                } else if (ordinal2 != 3 && ordinal2 != 4) {
                    return;
                } else {
                    if (BillingManager.getInstance().isPurchaseFlowIdle()) {
                        PurchaseType purchaseType = instantOfferFragment.purchaseType;
                        PurchaseType purchaseType2 = PurchaseType.IN_APP_PURCHASE;
                        if (purchaseType != purchaseType2) {
                            instantOfferFragment.startPurchase(purchaseType);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            // Same retry scheme as case 22.
            // Retry scheme of case 21, but only ordinal 4 restarts, with no idle check. planType 6
            // passes true.
            // Same as case 24, with selectedPlan 6 passing true to subscription management.
            case 25: {
                BillingManager.getInstance().resetRetryDelay();
                FreeTrialOfferFragment purchaseSwitchFragment = (FreeTrialOfferFragment) this.holder;
                Snackbar snackbar5 = purchaseSwitchFragment.snackbar;
                if (snackbar5 != null) {
                    snackbar5.dismiss();
                }
                BillingErrorSource billingOperation5 = (BillingErrorSource) this.item;
                ActionType purchaseSource5 = (ActionType) this.payload;
                int ordinal5 = billingOperation5.ordinal();
                if (ordinal5 == 0) {
                    BillingManager.getInstance().queryProductDetails(true, purchaseSource5);
                    return;
                } else if (ordinal5 == 1) {
                    BillingManager.getInstance().queryPurchasesAsync(true, purchaseSource5);
                    return;
                } else if (ordinal5 != 4) {
                    return;
                } else {
                    if (purchaseSwitchFragment.selectedPlan == 6) {
                        purchaseSwitchFragment.openSubscriptionManagement(true);
                        return;
                    } else {
                        purchaseSwitchFragment.openSubscriptionManagement(false);
                        return;
                    }
                }
            }
            case 26: {
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.holder;
                if (searchResultAdapter.listener != null) {
                    // The item is cast to a String only when a listener is set.
                    String query = (String) this.item;
                    if (!query.isEmpty()) {
                        ((SearchEventListener) searchResultAdapter.listener).onQueryChosen(query);
                    }
                }
                // endIndex is recorded even when no listener is set or the query is empty; the
                // rows are bound again so the tapped tag shows marked (as MultiModeClickListener does).
                EditorConstants.endIndex = ((RecyclerView.ViewHolder) this.payload).getBindingAdapterPosition();
                searchResultAdapter.notifyDataSetChanged();
                return;
            }
            case 27: {
                CardStickerAdapter contentAdapter = (CardStickerAdapter) this.holder;
                CardViewHolder3 cardViewHolder3 = (CardViewHolder3) this.item;
                CatalogImage cardItem = (CatalogImage) this.payload;
                // Forwards the position with the captured CatalogImage's sample image; nothing
                // happens without a presenter or with an unbound row.
                if (contentAdapter.presenter != null && cardViewHolder3.getBindingAdapterPosition() != -1) {
                    contentAdapter.presenter.onItemClick(cardViewHolder3.getBindingAdapterPosition(), cardItem.getSampleImage());
                    return;
                }
                return;
            }
            case 28: {
                TemplateListAdapter templateListAdapter2 = (TemplateListAdapter) this.holder;
                CardViewHolder4 cardViewHolder4 = (CardViewHolder4) this.item;
                Card card2 = (Card) this.payload;
                // Same call as case 7, with itemCheckListener cast to ListenerCallbacks instead.
                ListenerCallbacks listenerCallbacks = (ListenerCallbacks) templateListAdapter2.itemCheckListener;
                if (listenerCallbacks != null) {
                    listenerCallbacks.onItemChanged(cardViewHolder4.getBindingAdapterPosition(), card2, false, cardViewHolder4.frontCardLayout);
                    return;
                }
                return;
            }
            default: {
                // Counterpart of case 27 for CardStickerAdapter2 through dialogHelper, reached by
                // kinds 11, 21, 23 and 24 as well as by values outside 0..28.
                CardStickerAdapter2 cardStickerAdapter2 = (CardStickerAdapter2) this.holder;
                StickerViewHolder6 stickerViewHolder6 = (StickerViewHolder6) this.item;
                CatalogImage cardItem2 = (CatalogImage) this.payload;
                if (cardStickerAdapter2.dialogHelper != null && stickerViewHolder6.getBindingAdapterPosition() != -1) {
                    cardStickerAdapter2.dialogHelper.onItemClick(stickerViewHolder6.getBindingAdapterPosition(), cardItem2.getSampleImage());
                    return;
                }
                return;
            }
        }
    }
}
