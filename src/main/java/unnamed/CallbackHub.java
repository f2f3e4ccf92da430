/*
 * Routes callbacks from many editor screens to one handler object: the kind field picks the branch
 * inside the shared multi-case methods, and methods without a switch always treat owner as one
 * fixed type. Most branches read and write the owner's public fields directly, and several read or
 * set static values on ViewDefaults. For kind 0, run hands this same instance to ServiceLocator,
 * and the results come back through onItemsReady, which rebuilds the sticker tabs. The other paths
 * start from UI events: range changes, dialog buttons, checks, clicks and gradient picks.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bg.socialcardmaker.R;
import com.google.android.material.tabs.TabLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.ui.activity.ToolsShareImgActivity;
import com.ui.activity.ToolsShareImgActivityTab;
import com.ui.social_share.activity.ViewPostActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One object serves many callback interfaces. Each method casts owner to the type it expects, so
 * an instance must only be registered for callbacks matching its owner, or a ClassCastException
 * follows.
 * Cases copied from library internals that no app code constructs are left out (see README).
 */
public final class CallbackHub implements Runnable, ListResultListener, ItemCallback2, PageRenderListener, RangeSeekBarListener, ErrorCallback, ItemCallback, DialogClickListener {

    /**
     * Selects the branch in onDialogClick, onItemChecked and the Object overload of onItemClick;
     * the values handled there are 4, 7, 9 and 12, and any other value takes the default branch or
     * does nothing.
     */
    public final int kind;
    /**
     * The screen or fragment whose fields each callback reads and writes; it is fixed for the life
     * of the hub.
     */
    public final Object owner;

    public CallbackHub(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }



    /**
     * Kind 0 (catalog tabs): the saved purchases are loaded on the locator's worker, and
     * onItemsReady then builds the tabs on the main thread.
     */
    @Override
    public void run() {
        // The hub passes itself so the locator's result arrives at onItemsReady on this same
        // instance, which needs owner to be a CatalogResponseListener2.
        ServiceLocator.getInstance().execute(this);
    }

    /** PageRenderListener: a failed gradient edit leaves the current gradient as it is. */
    @Override
    public void onError() {
    }

    private void onCheckedChange(int position, Boolean isChecked) {
    }

    private void onBundleResult(int status, Bundle data) {
    }

    private void onViewResult(int status, View view) {
    }

    private void onStringResult(int status, String path) {
    }

    private void onBundleEvent(int action, Bundle data) {
    }

    private void onViewEvent(int action, View view) {
    }

    private void onStringEvent(int action, String code) {
    }

    private void onBundleAction(int action, Bundle data) {
    }

    private void onViewAction(int action, View target) {
    }

    private void onObjectAction(int action, Object payload) {
    }

    private void onStringAction(int action, String value) {
    }



    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar) {
        // The first thumb's value is truncated to an int, and only exact stops are acted on: a
        // value of 37.5 becomes 37, matches no case, and leaves ringCount unchanged.
        int intSum = (int) rangeSeekBar.getRangeSeekBarState()[0].value;
        PatternSizeFragment3 patternSizeFragment = (PatternSizeFragment3) this.owner;

        // Each stop maps to value / 25 + 1 rings, so 0 gives 1 and 100 gives 5. ringCount is set
        // even when there is no presenter, and the text style is then re-applied with identical
        // arguments so the new count is drawn.
        switch (intSum) {
            case 0:
                ViewDefaults.ringCount = 1;
                if (patternSizeFragment.presenter != null) {
                    patternSizeFragment.presenter.applyTextStyle(-1, null, patternSizeFragment.title, 3, false);
                    break;
                }
                break;
            case 25:
                ViewDefaults.ringCount = 2;
                if (patternSizeFragment.presenter != null) {
                    patternSizeFragment.presenter.applyTextStyle(-1, null, patternSizeFragment.title, 3, false);
                    break;
                }
                break;
            case 50:
                ViewDefaults.ringCount = 3;
                if (patternSizeFragment.presenter != null) {
                    patternSizeFragment.presenter.applyTextStyle(-1, null, patternSizeFragment.title, 3, false);
                    break;
                }
                break;
            case 75:
                ViewDefaults.ringCount = 4;
                if (patternSizeFragment.presenter != null) {
                    patternSizeFragment.presenter.applyTextStyle(-1, null, patternSizeFragment.title, 3, false);
                    break;
                }
                break;
            case 100:
                ViewDefaults.ringCount = 5;
                if (patternSizeFragment.presenter != null) {
                    patternSizeFragment.presenter.applyTextStyle(-1, null, patternSizeFragment.title, 3, false);
                    break;
                }
                break;
        }
    }



    public void onEnabledChanged(boolean isEnabled) {
    }


    public void postRefresh(int page) {
        // View.post queues the LayoutRunnable on the main thread, so the refresh for this page
        // runs after the current UI work rather than inside it.
        PostCalendarFragment2 fragmentReminder = (PostCalendarFragment2) this.owner;
        fragmentReminder.listBgImg.post(new LayoutRunnable(page, 13, this));
    }


    public void onDismissed() {
    }


    @Override
    public void onDialogClick(DialogInterface dialog, int which, Integer position) {
        // Kind 12 is the social-account verify dialog; every other kind expects a ViewPostActivity
        // owner.
        switch (this.kind) {
            case 12:
                // Only the positive button acts: it closes the passed dialog and then the
                // VerifySocialAccountDialog owner itself. Other buttons leave both open.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (dialog != null) {
                        dialog.dismiss();

                    }
                    ((VerifySocialAccountDialog) this.owner).dismiss();
                }


                break;
            default:
                // Any button closes the dialog, but only while isAlive reports the owning activity
                // as still alive.
                if (ViewPostActivity.isAlive((ViewPostActivity) this.owner) && dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }


    @Override
    public void onGradientChanged(GradientModel gradientModel, int isFree) {
        GradientColor gradientColor = new GradientColor();
        // With a null or empty colour array nothing happens: neither the presenter nor the adapter
        // sees the pick.
        if (gradientModel.getColorArray() != null && gradientModel.getColorArray().length > 0) {
            gradientColor.setAngle((float) gradientModel.getAngle());
            gradientColor.setGradientRadius(gradientModel.getGradientRadius());
            gradientColor.setGradientType(gradientModel.getGradientType());
            gradientColor.setColorList(AppUtils2.colorArrayToStrings(gradientModel.getColorArray()));
            gradientColor.setIsFree(isFree);

            GradientColorFragment4 gradientFragment = (GradientColorFragment4) this.owner;
            if (gradientFragment.colorPresenter != null) {
                // The new gradient reaches the presenter first. The adapter then gets it as its
                // selection and redraws every row.
                gradientFragment.colorPresenter.applyBackground(-1, gradientColor, "", 2);
            }

            if (gradientFragment.gradientAdapter != null) {
                Objects.toString(gradientColor);
                gradientFragment.gradientAdapter.selected = gradientColor;
                gradientFragment.gradientAdapter.notifyDataSetChanged();
            }
        }
    }




    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        // Kind 4 resets the text effect, kind 7 ignores checks, and every other kind updates the
        // hashtag select-all box and counter.
        switch (this.kind) {
            case 4:
                TextEffectFragment fragment = (TextEffectFragment) this.owner;
                if (fragment.presenter != null) {

                    // The position and isChecked are not read. Kind 4 always applies a fresh
                    // effect named "None", built from the ViewDefaults values, with both X and Y
                    // direction set to defaultStroke.
                    TextEffect culturesModel = new TextEffect();
                    culturesModel.setEffectName("None");
                    culturesModel.setTextEffectType("None");
                    culturesModel.setTextEffectIntensity(ViewDefaults.defaultAlpha);
                    culturesModel.setTextEffectThickness(ViewDefaults.defaultSaturation);
                    culturesModel.setTextEffectDirectionX(ViewDefaults.defaultStroke);
                    culturesModel.setTextEffectDirectionY(ViewDefaults.defaultStroke);
                    culturesModel.setTextEffectColor(AppUtils2.toHexColor(ViewDefaults.defaultColor));
                    culturesModel.setGlitchColorOne(AppUtils2.toHexColor(ViewDefaults.gradientStartColor));
                    culturesModel.setGlitchColorTwo(AppUtils2.toHexColor(ViewDefaults.gradientEndColor));

                    if (fragment.presenter != null) {
                        fragment.presenter.applyTextEffect(culturesModel);
                    }
                }
                break;
            case 7: //for TextEffectListFragment
                break;
            default:
                // The owner's type picks the layout: the phone activity is handled here, and
                // anything else is cast to the tablet activity.
                if (this.owner instanceof ToolsShareImgActivity) {
                    // The phone screen: its box follows the tags as the tablet's does below.
                    ToolsShareImgActivity phone = (ToolsShareImgActivity) this.owner;
                    int selected = phone.hashTagAdapter.getSelectedItems().size();
                    // isReady is true only while the box is set by code and is false again
                    // afterwards; keep this pair around setChecked.
                    phone.isReady = true;
                    // The box is checked only when at least one tag is selected and all of them
                    // are. For example, 5 of 5 checks it, while 3 of 5 or 0 of 0 clears it.
                    phone.selectAllCheckBox.setChecked(selected > 0 && selected == phone.hashTags.size());
                    phone.isReady = false;
                    ChannelCheckListener.showCount(phone.hashTagAdapter, phone.hashTagCounter, phone.hashTags);
                    break;
                }
                ToolsShareImgActivityTab f = (ToolsShareImgActivityTab) this.owner;
                // A missing adapter counts as nothing selected, so the box is cleared and the
                // counter shows zero.
                ArrayList selectedTags =
                        f.hashTagAdapter != null ? f.hashTagAdapter.getSelectedItems() : new ArrayList<>();

                f.isReady = true;
                if (selectedTags.size() > 0) {
                    if (f.selectAllCheckBox != null) {
                        if (selectedTags.size() == f.hashTags.size()) {
                            f.selectAllCheckBox.setChecked(true);
                        } else {
                            f.selectAllCheckBox.setChecked(false);
                        }
                    }
                } else {
                    if (f.selectAllCheckBox != null) {
                        f.selectAllCheckBox.setChecked(false);
                    }
                }

                if (f.hashTagCounterText != null) {
                    // The counter is filled from the format string with selected and total counts,
                    // for example 3 and 8. It turns to the all-selected colour only when every tag
                    // is selected, as with 8 of 8.
                    int selectedCount = selectedTags.size() > 0 ? selectedTags.size() : 0;
                    int totalCount = f.hashTags.size();
                    String counterFormat = f.getString(R.string.ai_tools_select_tool_counter);
                    f.hashTagCounterText.setText(String.format(counterFormat, selectedCount, totalCount));

                    if (selectedTags.size() > 0 && selectedTags.size() == f.hashTags.size()) {
                        f.hashTagCounterText.setTextColor(f.activity.getResources().getColor(R.color.color_ai_tools_hashtag_all_selected));
                    } else {
                        f.hashTagCounterText.setTextColor(f.activity.getResources().getColor(R.color.color_ai_tools_hashtag_some_selected));
                    }
                }

                f.isReady = false;
                break;
        }
    }


    @Override
    public void onItemClick(int position, Bundle data) {

        switch (this.kind) {


        }
    }


    @Override
    public void onItemClick(int position, Object data) {
        switch (this.kind) {
            case 4:
                // The setters act on the clicked object itself, not a copy, so any picked effect
                // is stored and applied with the default intensity and thickness.
                TextEffect culturesModel = (TextEffect) data;
                TextEffectFragment fragment = (TextEffectFragment) this.owner;

                fragment.selectedEffect = culturesModel;
                fragment.selectedEffect.setTextEffectIntensity(ViewDefaults.defaultAlpha);
                fragment.selectedEffect.setTextEffectThickness(ViewDefaults.defaultSaturation);

                if (fragment.presenter != null) {
                    fragment.selectedEffect.setTextEffectIntensity(ViewDefaults.defaultAlpha);
                    fragment.selectedEffect.setTextEffectThickness(ViewDefaults.defaultSaturation);
                    fragment.presenter.applyTextEffect(fragment.selectedEffect);
                }

                break;
            case 9: {
                // Post calendar industry list: the closing "add industry" row (type -86) opens the
                // add-industry screen; an industry row goes to the fragment's industry handler.
                PostCalendarFragment2 calendarFragment = (PostCalendarFragment2) this.owner;
                if (data instanceof FeedItem && Integer.valueOf(-86).equals(((FeedItem) data).getItemType())) {
                    calendarFragment.openAddIndustry();
                } else if (calendarFragment.postCalendarIndustryAdapter != null
                        && calendarFragment.postCalendarIndustryAdapter.itemCheckListener != null) {
                    // An industry row is forwarded only when both the adapter and its listener
                    // exist; otherwise the click is dropped.
                    calendarFragment.postCalendarIndustryAdapter.itemCheckListener.onItemClick(position, data);
                }
                break;
            }
            case 7:
                // Clicks are debounced at 500 ms from the last accepted one. With the last click
                // at 10,000, a click at 10,400 is ignored, while one at 10,600 is handled and
                // becomes the new mark.
                long now = SystemClock.elapsedRealtime();
                TextEffectListFragment listFragment = (TextEffectListFragment) this.owner;
                if (now - listFragment.timestamp > 500) {
                    listFragment.timestamp = SystemClock.elapsedRealtime();
                    if (data != null) {
                        try {
                            // Only SavedProject items are handled; a click on any other type does
                            // nothing.
                            if (data instanceof SavedProject) {
                                SavedProject textModel = (SavedProject) data;
                                if (textModel.getSampleImg() != null && textModel.getJsonId() != null) {
                                    // The asset is loaded whenever the project has a sample image
                                    // and a JSON id, before the lock check, so locked items are
                                    // loaded too.
                                    AssetReader.loadAsset(listFragment.categoryName, String.valueOf(textModel.getJsonId()),
                                            textModel.getSampleImg(), "text_themes", "text_theme", listFragment.isProValue, "");
                                }

                                // An item is locked when getIsFree() is 0 and ad-free has not been
                                // bought. A locked item opens the purchase flow instead of the
                                // theme, and only while the activity is alive.
                                if (textModel.getIsFree() == 0 && !AppStateStore.getInstance().isPurchasedAdFree()) {
                                    androidx.fragment.app.FragmentActivity currentActivity = listFragment.getActivity();
                                    if (AppUtils2.isActivityAlive(currentActivity)) {
                                        KeyboardUtils.hideKeyboard(currentActivity);
                                        Bundle purchaseBundle = new Bundle();
                                        purchaseBundle.putString("come_from", "text_theme");
                                        purchaseBundle.putString("extra_parameter_1", "" + textModel.getJsonId());
                                        if (listFragment.categoryName != null && !listFragment.categoryName.isEmpty()) {
                                            // The category is sent in lower case, and it is left
                                            // out entirely when it is null or empty.
                                            purchaseBundle.putString("extra_parameter_2", listFragment.categoryName.toLowerCase());
                                        }
                                        purchaseBundle.putString("screen_name", "text_theme_screen");

                                        PurchaseScreenManager.getInstance().showOtherPlacementFlow(
                                                currentActivity,
                                                purchaseBundle,
                                                new AdLoadCallback(currentActivity, purchaseBundle, 5)
                                        );
                                    }
                                } else {
                                    // The project is kept as the current item, and its theme JSON
                                    // is requested by id; with no id nothing is requested.
                                    listFragment.textItem = textModel;
                                    if (listFragment.textItem.getJsonId() != null) {
                                        TextEffectListFragment.requestJsonById(listFragment, listFragment.textItem.getJsonId());
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            // Any failure in this branch is printed and swallowed, so a bad item
                            // leaves the screen unchanged.
                            throwable.printStackTrace();
                        }
                    }
                }
                break;
        }
    }


    @Override
    public void onItemClick(int position, String name) {
        switch (this.kind) {


        }
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (this.kind) {


        }
    }


    @Override
    public void onItemChosen(int position, TabItem data) {
        SubOptionsFragment3 subOptionsFragment = (SubOptionsFragment3) this.owner;
        // The index is stored first. Any positive position locks the sticker, while 0 or a
        // negative value unlocks it.
        subOptionsFragment.selectedIndex = position;
        if (position > 0) {
            if (subOptionsFragment.listener != null) {
                subOptionsFragment.listener.setStickerLocked(true);
            }
        } else {
            if (subOptionsFragment.listener != null) {
                subOptionsFragment.listener.setStickerLocked(false);
            }
        }

        // A position of -1 skips the scroll but still refreshes the editor and shows the fragment.
        if (subOptionsFragment.recyclerView != null && position != -1)
            subOptionsFragment.recyclerView.smoothScrollToPosition(position);

        if (subOptionsFragment.listener != null) subOptionsFragment.listener.refreshEditor();

        if (data.getFragment() != null) {
            subOptionsFragment.showFragment(data.getFragment());
        }
    }


    @Override
    public void onItemsReady(ArrayList data) {
        // owner must be a CatalogResponseListener2; the tabs are built on its fragment.
        StickerMainFragment mainFragment = ((CatalogResponseListener2) this.owner).fragment;
        LinearLayout relativeLayout;
        ImageView icon;
        TextView txtTabName;
        try {
            // Without a pager adapter or view pager the result is dropped and no tabs change.
            if (mainFragment.pagerAdapter == null || mainFragment.viewPager == null)
                return;
            TabPagerAdapter pagerAdapter = mainFragment.pagerAdapter;
            StickerMainFragment fragmentNeedToRendered = (StickerMainFragment) pagerAdapter.host;
            // The old pages are torn down completely, and the adapter is detached so that setting
            // it again later rebinds the rebuilt lists.
            fragmentNeedToRendered.tabLayout.removeAllTabs();
            fragmentNeedToRendered.viewPager.removeAllViews();
            pagerAdapter.fragments.clear();
            pagerAdapter.titles.clear();
            fragmentNeedToRendered.viewPager.setAdapter(null);
            Bundle catalogBundle = new Bundle();
            // Page 0 is always Search, with id -1. The fragments, titles and itemIds lists are
            // parallel, so each page must add one entry to all three, in the same order.
            androidx.fragment.app.Fragment fragment = new StickerSearchFragment();
            catalogBundle.putInt("orientation", 1);
            catalogBundle.putInt("logo_sticker_type", mainFragment.stickerType);
            fragment.setArguments(catalogBundle);
            // The custom tab view is inflated without a parent here and attached to tab 0 only
            // after the pager is set up.
            relativeLayout = (LinearLayout) LayoutInflater.from(mainFragment.activity).inflate(R.layout.custom_tab_layout, null);
            icon = relativeLayout.findViewById(R.id.icTabIcon);
            txtTabName = relativeLayout.findViewById(R.id.txtTabName);
            String tabTitle = "Search";
            int catalogId = -1;
            TabPagerAdapter adapter = mainFragment.pagerAdapter;
            adapter.fragments.add(fragment);
            adapter.titles.add(tabTitle);
            adapter.itemIds.add(Integer.valueOf(catalogId));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
            // If this setup fails, the catalog tabs are not built at all.
            return;
        }
        try {
            ArrayList<Integer> purchasedList = mainFragment.pendingItems;
            // pendingItems is replaced by the delivered ids, which are later matched against
            // catalog ids.
            purchasedList.clear();
            purchasedList.addAll(data);
            // an exception in any catalog entry stops building the remaining tabs
            for (int i = 0; i < mainFragment.catalogList.size(); i++) {
                Bundle catalogBundle = new Bundle();
                androidx.fragment.app.Fragment catalogFragment = new StickerListFragment();
                String tabTitle = ((CatalogItem) mainFragment.catalogList.get(i)).getName();
                Integer catalogId = ((CatalogItem) mainFragment.catalogList.get(i)).getCatalogId();
                // The premium flag is true when getIsFree() is 1. A page is marked free when that
                // flag is set, when ad-free was bought, or when its id is in the delivered list.
                // For example, catalog 42 with isFree 0 and a list of [42] is free.
                boolean isPremium = (((CatalogItem) mainFragment.catalogList.get(i)).getIsFree() == 1);
                catalogBundle.putInt("catalog_id", catalogId);
                catalogBundle.putString("catalog_name", tabTitle);
                catalogBundle.putInt("orientation", 1);
                catalogBundle.putString("category_name", ((CatalogItem) mainFragment.catalogList.get(i)).getName());
                catalogBundle.putInt("logo_sticker_type", mainFragment.stickerType);
                catalogBundle.putString("content_is_pro", ((CatalogItem) mainFragment.catalogList.get(i)).getIsFree() + "");
                catalogBundle.putBoolean("is_free", isPremium || AppStateStore.getInstance().isPurchasedAdFree()
                        || (purchasedList.size() > 0 && purchasedList.contains(catalogId)));
                catalogFragment.setArguments(catalogBundle);
                TabPagerAdapter adapter = mainFragment.pagerAdapter;
                String title = ((CatalogItem) mainFragment.catalogList.get(i)).getName();
                Integer id = ((CatalogItem) mainFragment.catalogList.get(i)).getCatalogId();
                adapter.fragments.add(catalogFragment);
                adapter.titles.add(title);
                adapter.itemIds.add(id);
            }
            if (mainFragment.pageChangeListener != null) {
                // The previous listener is removed before the new one is added, so rebuilds do not
                // stack listeners.
                mainFragment.viewPager.removeOnPageChangeListener(mainFragment.pageChangeListener);
            }
            mainFragment.pageChangeListener = new PatternTabPageListener(mainFragment, txtTabName, icon, 2);
            mainFragment.viewPager.addOnPageChangeListener(mainFragment.pageChangeListener);
            // Page 1 is the first catalog tab after Search. It is selected only when not replacing
            // a sticker; otherwise search visibility is updated and the pager stays where it is.
            int raw = 1;
            mainFragment.viewPager.setAdapter(mainFragment.pagerAdapter);
            mainFragment.tabLayout.setupWithViewPager(mainFragment.viewPager);
            mainFragment.tabLayout.setSmoothScrollingEnabled(true);
            // Tab 0, the Search tab, gets the custom view inflated above, if it exists.
            TabLayout.Tab tab = (mainFragment.tabLayout.getTabCount() > 0 && mainFragment.tabLayout.getTabAt(0) != null) ? mainFragment.tabLayout.getTabAt(0) : null;
            if (tab != null) {
                tab.setCustomView(relativeLayout);
            }
            if (mainFragment.replaceSticker) {
                mainFragment.updateSearchVisibility();
            } else {
                mainFragment.viewPager.setCurrentItem(raw);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
