/*
 * A single TextWatcher whose three callbacks branch on the type fixed at construction, cast target
 * to the matching screen and write that screen's fields and views directly. Most search types, on
 * each change, store the query, filter an adapter with upper-cased text, and switch the search box
 * between a selected style (clear button shown) and a default style (mic and voice shown). Form
 * screens such as types 4, 7, 8 and 11 act in afterTextChanged instead, enabling buttons or
 * updating counters. Type and target must agree, or the cast throws ClassCastException.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bg.socialcardmaker.R;
import com.ui.activity.SearchResultActivity;
import com.ui.activity.SearchResultActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;
import com.ui.social_share.activity.CreatePostActivity;
import com.ui.social_share.activity.CreatePostActivityTab;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One watcher serves many screens; type picks the host that target must be. The mapping is 0
 * CreatePostActivity, 1 CreatePostActivityTab, 2 IndustryPreferenceActivity, 3
 * IndustryPreferenceActivityTab, 4 InstagramProfileBottomSheet, 5 LearnDesignFragment, 6
 * LearnToolsFragment, 7 AiCaptionGeneratorFragment, 8 AiHashTagGeneratorFragment, 9
 * FontDownloadFragment, 10 FontSearchFragment, 11 SurveyQuestionFragment, 12
 * SearchFragment, 13 StickerSearchFragment2, 14 SearchResultActivity, 15
 * SearchResultActivityTab and 16 StickerSearchFragment. Any other type means
 * PostCalendarFragment2.
 */
public final class SearchTextWatcher implements TextWatcher {
    /**
     * Chooses the branch in every callback and never changes after construction.
     */
    public final int type;
    /**
     * Cast to a concrete screen inside each branch; its fields are read and written directly, so
     * it must be of the class the type selects.
     */
    public final Object target;

    /**
     * Nothing checks that target fits type; a mismatch shows up only as a ClassCastException in
     * the first callback that casts.
     */
    public SearchTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only type 11 does anything before a change, and it only logs; every other type returns
        // without touching target.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return;
            case 11:
                AppLog.d("MixedItemAdapter", "beforeTextChanged:  --> ");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence userInputText, int start, int before, int count) {
        // Types 7 and 8 do nothing here and type 4 breaks out. Type 9 falls through into the 7/8
        // return after scheduling its search.
        switch (this.type) {
            case 0:
                // Every change re-validates the full current text through the activity, not just
                // the edited range.
                String postText = userInputText.toString();
                String str = CreatePostActivity.LOG_TAG;
                ((CreatePostActivity) this.target).validatePostText(postText, false);
                return;
            case 1:
                // Same as type 0, but on CreatePostActivityTab.
                String postTextTab = userInputText.toString();
                String str2 = CreatePostActivityTab.TAG;
                ((CreatePostActivityTab) this.target).validatePostText(postTextTab, false);
                return;
            case 2: {
                // The raw query is stored on the activity before any filtering, so it is kept even
                // when the adapter is null.
                String industryQuery = String.valueOf(userInputText);
                IndustryPreferenceActivity industryPreferenceActivity = (IndustryPreferenceActivity) this.target;
                industryPreferenceActivity.searchQuery = industryQuery;
                // The filter receives upper-cased text in the default locale, e.g. "tech" is
                // passed as "TECH".
                if (userInputText != null) {
                    TemplateListAdapter industryAdapter = industryPreferenceActivity.adapter;
                    if (industryAdapter != null) {
                        industryAdapter.filterItems(userInputText.toString().toUpperCase());
                    }
                } else {
                    ImageView clearIcon = industryPreferenceActivity.clearButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                // Non-empty text gives the selected border, shows the clear button and hides mic
                // and voice. The views change only when all four are non-null, so a partly built
                // layout is left untouched, but full-size mode is still switched on.
                if (userInputText.length() > 0) {
                    View searchBox = industryPreferenceActivity.searchLayout;
                    if (searchBox != null && industryPreferenceActivity.voiceButton != null && industryPreferenceActivity.clearButton != null && industryPreferenceActivity.micLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(industryPreferenceActivity, R.drawable.app_square_border_selected));
                        industryPreferenceActivity.clearButton.setVisibility(View.VISIBLE);
                        industryPreferenceActivity.micLayout.setVisibility(View.GONE);
                        industryPreferenceActivity.voiceButton.setVisibility(View.GONE);
                    }
                    TemplateListAdapter industryAdapter = industryPreferenceActivity.adapter;
                    if (industryAdapter != null) {
                        industryAdapter.setFullSize(true);
                    }
                } else {
                    // Empty text restores the default border, hides clear, shows mic and voice,
                    // trims the trailing item, refreshes the list and turns full size off.
                    View searchBox = industryPreferenceActivity.searchLayout;
                    if (searchBox != null && industryPreferenceActivity.voiceButton != null && industryPreferenceActivity.clearButton != null && industryPreferenceActivity.micLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(industryPreferenceActivity, R.drawable.search_square_border));
                        industryPreferenceActivity.clearButton.setVisibility(View.GONE);
                        industryPreferenceActivity.micLayout.setVisibility(View.VISIBLE);
                        industryPreferenceActivity.voiceButton.setVisibility(View.VISIBLE);
                    }
                    ArrayList industryList = industryPreferenceActivity.items;
                    if (industryList != null) {
                        // The trailing check reads the last element several times and casts it to
                        // IndustryItem. Any failure is caught and printed, so the refresh and
                        // full-size reset below still run.
                        try {
                            // drop a trailing item whose id is -86
                            if (industryList.size() > 0 && industryList.get(industryList.size() - 1) != null
                                    && ((IndustryItem) industryList.get(industryList.size() - 1)).getViewType() != null
                                    && ((IndustryItem) industryList.get(industryList.size() - 1)).getViewType().intValue() == -86) {
                                // Only the single last item is removed, and only when its
                                // getViewType is -86. An earlier item with the same view type
                                // stays in the list.
                                industryList.remove(industryList.size() - 1);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // Notifying after the removal makes the list redraw without the dropped row.
                    if (industryPreferenceActivity.adapter != null) {
                        industryPreferenceActivity.adapter.notifyDataSetChanged();
                    }
                    // Full size goes off only on empty text; it is switched back on above as soon
                    // as any character is typed.
                    TemplateListAdapter industryAdapter = industryPreferenceActivity.adapter;
                    if (industryAdapter != null) {
                        industryAdapter.setFullSize(false);
                    }
                }
                return;
            }
            case 3: {
                // Same steps as type 2, on IndustryPreferenceActivityTab and its differently named
                // fields: industryText, clearSearchButton, voiceSearchButton and miceLayout.
                String industryQuery = String.valueOf(userInputText);
                IndustryPreferenceActivityTab industryPreferenceActivityTab = (IndustryPreferenceActivityTab) this.target;
                industryPreferenceActivityTab.industryText = industryQuery;
                if (userInputText != null) {
                    TemplateListAdapter industryAdapter = industryPreferenceActivityTab.adapter;
                    if (industryAdapter != null) {
                        // Upper-cased in the default locale before filtering, as in type 2.
                        industryAdapter.filterItems(userInputText.toString().toUpperCase());
                    }
                } else {
                    ImageView clearIcon = industryPreferenceActivityTab.clearSearchButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                // Non-empty text: selected style when all four views exist, then full size on
                // regardless.
                if (userInputText.length() > 0) {
                    View searchBox = industryPreferenceActivityTab.searchLayout;
                    if (searchBox != null && industryPreferenceActivityTab.voiceSearchButton != null && industryPreferenceActivityTab.clearSearchButton != null && industryPreferenceActivityTab.miceLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(industryPreferenceActivityTab, R.drawable.app_square_border_selected));
                        industryPreferenceActivityTab.clearSearchButton.setVisibility(View.VISIBLE);
                        industryPreferenceActivityTab.miceLayout.setVisibility(View.GONE);
                        industryPreferenceActivityTab.voiceSearchButton.setVisibility(View.GONE);
                    }
                    TemplateListAdapter industryAdapter = industryPreferenceActivityTab.adapter;
                    if (industryAdapter != null) {
                        industryAdapter.setFullSize(true);
                    }
                } else {
                    View searchBox = industryPreferenceActivityTab.searchLayout;
                    if (searchBox != null && industryPreferenceActivityTab.voiceSearchButton != null && industryPreferenceActivityTab.clearSearchButton != null && industryPreferenceActivityTab.miceLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(industryPreferenceActivityTab, R.drawable.search_square_border));
                        industryPreferenceActivityTab.clearSearchButton.setVisibility(View.GONE);
                        industryPreferenceActivityTab.miceLayout.setVisibility(View.VISIBLE);
                        industryPreferenceActivityTab.voiceSearchButton.setVisibility(View.VISIBLE);
                    }
                    ArrayList industryList = industryPreferenceActivityTab.items;
                    if (industryList != null) {
                        // As in type 2, a failure while checking or removing the trailing item is
                        // only printed.
                        try {
                            // drop a trailing item whose id is -86
                            if (industryList.size() > 0 && industryList.get(industryList.size() - 1) != null
                                    && ((IndustryItem) industryList.get(industryList.size() - 1)).getViewType() != null
                                    && ((IndustryItem) industryList.get(industryList.size() - 1)).getViewType().intValue() == -86) {
                                industryList.remove(industryList.size() - 1);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                    // The refresh runs even if the trailing check failed, so the list still
                    // redraws.
                    if (industryPreferenceActivityTab.adapter != null) {
                        industryPreferenceActivityTab.adapter.notifyDataSetChanged();
                    }
                    TemplateListAdapter industryAdapter = industryPreferenceActivityTab.adapter;
                    if (industryAdapter != null) {
                        industryAdapter.setFullSize(false);
                    }
                }
                return;
            }
            // Type 4 works only in afterTextChanged; break ends the switch and then the method.
            case 4:
                break;
            case 5: {
                // Works like type 2 but with ItemAdapter.filter, drawables loaded from the
                // fragment's activity field, and no full-size toggle or list trimming.
                LearnDesignFragment searchListFragment = (LearnDesignFragment) this.target;
                if (userInputText != null) {
                    ItemAdapter listAdapter = searchListFragment.adapter;
                    if (listAdapter != null) {
                        listAdapter.filter(userInputText.toString().toUpperCase());
                    }
                } else {
                    ImageView clearIcon = searchListFragment.clearButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                // The non-empty branch breaks out early, so the code after it is the empty-text
                // branch.
                if (userInputText.length() > 0) {
                    View searchBox = searchListFragment.searchLayout;
                    if (searchBox != null && searchListFragment.voiceButton != null && searchListFragment.clearButton != null && searchListFragment.micLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(searchListFragment.activity, R.drawable.app_square_border_selected));
                        searchListFragment.clearButton.setVisibility(View.VISIBLE);
                        searchListFragment.micLayout.setVisibility(View.GONE);
                        searchListFragment.voiceButton.setVisibility(View.GONE);
                    }
                    break;
                }
                // Empty text: default border, clear hidden, mic and voice shown, applied only when
                // all four views exist.
                View searchBox = searchListFragment.searchLayout;
                if (searchBox != null && searchListFragment.voiceButton != null && searchListFragment.clearButton != null && searchListFragment.micLayout != null) {
                    searchBox.setBackground(ResourceCompat.getDrawable(searchListFragment.activity, R.drawable.search_square_border));
                    searchListFragment.clearButton.setVisibility(View.GONE);
                    searchListFragment.micLayout.setVisibility(View.VISIBLE);
                    searchListFragment.voiceButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 6: {
                // Same as type 5 with a ReelSearchFilter adapter, written as an if/else that ends
                // in return.
                LearnToolsFragment filterSearchFragment = (LearnToolsFragment) this.target;
                if (userInputText != null) {
                    ReelSearchFilter filterAdapter = filterSearchFragment.adapter;
                    if (filterAdapter != null) {
                        filterAdapter.filter(userInputText.toString().toUpperCase());
                    }
                } else {
                    ImageView clearIcon = filterSearchFragment.clearButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                // Non-empty and empty text switch the same four views as type 5, again only when
                // none of them is null.
                if (userInputText.length() > 0) {
                    View searchBox = filterSearchFragment.searchLayout;
                    if (searchBox != null && filterSearchFragment.voiceButton != null && filterSearchFragment.clearButton != null && filterSearchFragment.micLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(filterSearchFragment.activity, R.drawable.app_square_border_selected));
                        filterSearchFragment.clearButton.setVisibility(View.VISIBLE);
                        filterSearchFragment.micLayout.setVisibility(View.GONE);
                        filterSearchFragment.voiceButton.setVisibility(View.GONE);
                    }
                } else {
                    View searchBox = filterSearchFragment.searchLayout;
                    if (searchBox != null && filterSearchFragment.voiceButton != null && filterSearchFragment.clearButton != null && filterSearchFragment.micLayout != null) {
                        searchBox.setBackground(ResourceCompat.getDrawable(filterSearchFragment.activity, R.drawable.search_square_border));
                        filterSearchFragment.clearButton.setVisibility(View.GONE);
                        filterSearchFragment.micLayout.setVisibility(View.VISIBLE);
                        filterSearchFragment.voiceButton.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 9: {
                // Length is read before the cast, so the branch depends on the text being
                // non-null.
                int length = userInputText.length();
                FontDownloadFragment querySearchFragment = (FontDownloadFragment) this.target;
                // Non-empty text shows the clear icon and sets isGetFilteredList on the adapter.
                // Empty text clears that flag, hides the icon, and swaps the empty view back out
                // for the list.
                if (length > 0) {
                    ImageView clearIcon = querySearchFragment.imageViewClearSearchText;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.VISIBLE);
                    }
                    FontListAdapter searchAdapter = querySearchFragment.adapter;
                    if (searchAdapter != null) {
                        searchAdapter.isGetFilteredList = true;
                    }
                } else {
                    FontListAdapter searchAdapter = querySearchFragment.adapter;
                    if (searchAdapter != null) {
                        searchAdapter.isGetFilteredList = false;
                    }
                    ImageView clearIcon = querySearchFragment.imageViewClearSearchText;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                    // The empty view and the list are swapped only when both exist, so one is
                    // never hidden without the other being shown.
                    View resultView = querySearchFragment.emptyView;
                    if (resultView != null && querySearchFragment.listView != null) {
                        resultView.setVisibility(View.GONE);
                        querySearchFragment.listView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for both branches: the upper-cased query is stored and downloaded families
                // are reloaded before the delayed task is rescheduled.
                querySearchFragment.textSearched = userInputText.toString().toUpperCase();
                querySearchFragment.fetchDownloadedFamilies();
                // restart the delayed search, 2 seconds after the last change
                querySearchFragment.getCallbackHandler().removeCallbacks(querySearchFragment.removeTask);
                // Because the pending post is removed first, typing five characters within 2000 ms
                // leaves a single removeTask, which runs 2000 ms after the fifth.
                querySearchFragment.getCallbackHandler().postDelayed(querySearchFragment.removeTask, 2000L);
            }
            // With no break, type 9 reaches this shared return; types 7 and 8 act only in
            // afterTextChanged.
            case 7:
            case 8:
                return;
            case 10:
                // Only an emptied field matters here: it resets currSearchTag to an empty string.
                // The clear button is handled in afterTextChanged.
                if (userInputText.length() == 0) {
                    ((FontSearchFragment) this.target).currSearchTag = "";
                }
                return;
            case 11:
                // Type 11 only logs the text here; the answer is recorded in afterTextChanged.
                AppLog.d("MixedItemAdapter", "onTextChanged:  userInputText --> " + userInputText);
                return;
            case 12:
                Objects.toString(userInputText);
                userInputText.length();
                SearchFragment backgroundSearchFragment = (SearchFragment) this.target;
                // The whole current text is kept in lastQuery on every change, including when it
                // becomes empty.
                String valueOf = String.valueOf(userInputText);
                backgroundSearchFragment.lastQuery = valueOf;
                backgroundSearchFragment.lastQuery.length();
                // Empty text shows the default layout and hides results. Neither layout is
                // null-checked, so both must exist whenever text changes.
                if (userInputText.length() == 0) {
                    backgroundSearchFragment.defaultSearchLayout.setVisibility(View.VISIBLE);
                    backgroundSearchFragment.searchResultLayout.setVisibility(View.GONE);
                }
                // Non-empty text: selected border, clear shown, mic and voice hidden. If any of
                // the four views is null, it returns with no change.
                if (userInputText.length() > 0) {
                    View view = backgroundSearchFragment.searchLayout;
                    if (view == null || backgroundSearchFragment.voiceButton == null || backgroundSearchFragment.clearButton == null || backgroundSearchFragment.micLayout == null) {
                        return;
                    }
                    view.setBackground(ResourceCompat.getDrawable(backgroundSearchFragment.activity, R.drawable.app_square_border_selected));
                    backgroundSearchFragment.clearButton.setVisibility(View.VISIBLE);
                    backgroundSearchFragment.micLayout.setVisibility(View.GONE);
                    backgroundSearchFragment.voiceButton.setVisibility(View.GONE);
                    return;
                }
                // Reached only for empty text: default border, clear hidden, mic and voice shown,
                // under the same four-view check.
                View view2 = backgroundSearchFragment.searchLayout;
                if (view2 == null || backgroundSearchFragment.voiceButton == null || backgroundSearchFragment.clearButton == null || backgroundSearchFragment.micLayout == null) {
                    return;
                }
                view2.setBackground(ResourceCompat.getDrawable(backgroundSearchFragment.activity, R.drawable.search_square_border));
                backgroundSearchFragment.clearButton.setVisibility(View.GONE);
                backgroundSearchFragment.micLayout.setVisibility(View.VISIBLE);
                backgroundSearchFragment.voiceButton.setVisibility(View.VISIBLE);
                return;
            case 13:
                Objects.toString(userInputText);
                userInputText.length();
                // Same flow as type 12 on StickerSearchFragment2, with the text saved in
                // lastSearchText.
                StickerSearchFragment2 stickerSearchFragment2 = (StickerSearchFragment2) this.target;
                String valueOf2 = String.valueOf(userInputText);
                stickerSearchFragment2.lastSearchText = valueOf2;
                stickerSearchFragment2.lastSearchText.length();
                // As in type 12, defaultSearchLayout and searchResultLayout must be non-null,
                // since they are used unchecked.
                if (userInputText.length() == 0) {
                    stickerSearchFragment2.defaultSearchLayout.setVisibility(View.VISIBLE);
                    stickerSearchFragment2.searchResultLayout.setVisibility(View.GONE);
                }
                // The selected or default style below follows the same four-view guard as type 12.
                if (userInputText.length() > 0) {
                    View view3 = stickerSearchFragment2.searchLayout;
                    if (view3 == null || stickerSearchFragment2.voiceButton == null || stickerSearchFragment2.clearButton == null || stickerSearchFragment2.micLayout == null) {
                        return;
                    }
                    view3.setBackground(ResourceCompat.getDrawable(stickerSearchFragment2.activity, R.drawable.app_square_border_selected));
                    stickerSearchFragment2.clearButton.setVisibility(View.VISIBLE);
                    stickerSearchFragment2.micLayout.setVisibility(View.GONE);
                    stickerSearchFragment2.voiceButton.setVisibility(View.GONE);
                    return;
                }
                View view4 = stickerSearchFragment2.searchLayout;
                if (view4 == null || stickerSearchFragment2.voiceButton == null || stickerSearchFragment2.clearButton == null || stickerSearchFragment2.micLayout == null) {
                    return;
                }
                view4.setBackground(ResourceCompat.getDrawable(stickerSearchFragment2.activity, R.drawable.search_square_border));
                stickerSearchFragment2.clearButton.setVisibility(View.GONE);
                stickerSearchFragment2.micLayout.setVisibility(View.VISIBLE);
                stickerSearchFragment2.voiceButton.setVisibility(View.VISIBLE);
                return;
            case 14: {
                // Only blank text matters at first. Trimming makes "   " count as empty, which
                // shows popular tags, hides results and clears searchQuery when both layouts
                // exist.
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.target;
                if (userInputText != null) {
                    String trimmedText = userInputText.toString().trim();
                    if (trimmedText != null && trimmedText.isEmpty()) {
                        // defaultCount is read from the class but plays no part in what this
                        // branch does.
                        int defaultCount = SearchResultActivity.defaultCount;
                        View popularTags = searchResultActivity.popularTagLayout;
                        if (popularTags != null && searchResultActivity.searchResultLayout != null) {
                            popularTags.setVisibility(View.VISIBLE);
                            searchResultActivity.searchResultLayout.setVisibility(View.GONE);
                            searchResultActivity.searchQuery = "";
                        }
                    }
                } else {
                    // The clear icon is hidden here only on null input; for real text, visibility
                    // is set by the style switch below.
                    ImageView clearIcon = searchResultActivity.clearButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                // The style uses the untrimmed length, so "   " gets the selected style even while
                // popular tags are shown.
                if (userInputText.length() > 0) {
                    View searchBox = searchResultActivity.searchLayout;
                    if (searchBox == null || searchResultActivity.voiceButton == null || searchResultActivity.clearButton == null || searchResultActivity.micLayout == null) {
                        return;
                    }
                    searchBox.setBackground(ResourceCompat.getDrawable(searchResultActivity, R.drawable.app_square_border_selected));
                    searchResultActivity.clearButton.setVisibility(View.VISIBLE);
                    searchResultActivity.micLayout.setVisibility(View.GONE);
                    searchResultActivity.voiceButton.setVisibility(View.GONE);
                    return;
                }
                // Empty text: default border with mic and voice shown, if all four views exist.
                View searchBox = searchResultActivity.searchLayout;
                if (searchBox == null || searchResultActivity.voiceButton == null || searchResultActivity.clearButton == null || searchResultActivity.micLayout == null) {
                    return;
                }
                searchBox.setBackground(ResourceCompat.getDrawable(searchResultActivity, R.drawable.search_square_border));
                searchResultActivity.clearButton.setVisibility(View.GONE);
                searchResultActivity.micLayout.setVisibility(View.VISIBLE);
                searchResultActivity.voiceButton.setVisibility(View.VISIBLE);
                return;
            }
            case 15: {
                // Same as type 14 on SearchResultActivityTab, with an extra isActivityAlive check
                // before any restyling.
                SearchResultActivityTab searchResultActivityTab = (SearchResultActivityTab) this.target;
                if (userInputText != null) {
                    String trimmedText = userInputText.toString().trim();
                    if (trimmedText != null && trimmedText.isEmpty()) {
                        int defaultCount = SearchResultActivityTab.defaultCount;
                        View popularTags = searchResultActivityTab.popularTagLayout;
                        if (popularTags != null && searchResultActivityTab.searchResultLayout != null) {
                            popularTags.setVisibility(View.VISIBLE);
                            searchResultActivityTab.searchResultLayout.setVisibility(View.GONE);
                            searchResultActivityTab.searchQuery = "";
                        }
                    }
                } else {
                    ImageView clearIcon = searchResultActivityTab.clearButton;
                    if (clearIcon != null) {
                        clearIcon.setVisibility(View.GONE);
                    }
                }
                if (userInputText.length() > 0) {
                    View view6 = searchResultActivityTab.searchLayout;
                    // A dead activity returns here, before getDrawable is called with it as
                    // context.
                    if (view6 == null || searchResultActivityTab.voiceButton == null || searchResultActivityTab.clearButton == null || searchResultActivityTab.micLayout == null || !AppUtils2.isActivityAlive(searchResultActivityTab)) {
                        return;
                    }
                    searchResultActivityTab.searchLayout.setBackground(ResourceCompat.getDrawable(searchResultActivityTab, R.drawable.app_square_border_selected));
                    searchResultActivityTab.clearButton.setVisibility(View.VISIBLE);
                    searchResultActivityTab.micLayout.setVisibility(View.GONE);
                    searchResultActivityTab.voiceButton.setVisibility(View.GONE);
                    return;
                }
                View view7 = searchResultActivityTab.searchLayout;
                // The empty-text restyle has the same liveness check as the non-empty one.
                if (view7 == null || searchResultActivityTab.voiceButton == null || searchResultActivityTab.clearButton == null || searchResultActivityTab.micLayout == null || !AppUtils2.isActivityAlive(searchResultActivityTab)) {
                    return;
                }
                searchResultActivityTab.searchLayout.setBackground(ResourceCompat.getDrawable(searchResultActivityTab, R.drawable.search_square_border));
                searchResultActivityTab.clearButton.setVisibility(View.GONE);
                searchResultActivityTab.micLayout.setVisibility(View.VISIBLE);
                searchResultActivityTab.voiceButton.setVisibility(View.VISIBLE);
                return;
            }
            case 16:
                Objects.toString(userInputText);
                userInputText.length();
                // Same flow as type 12 on StickerSearchFragment, with the text saved in
                // lastTagQuery.
                StickerSearchFragment stickerSearchFragment = (StickerSearchFragment) this.target;
                String valueOf3 = String.valueOf(userInputText);
                stickerSearchFragment.lastTagQuery = valueOf3;
                stickerSearchFragment.lastTagQuery.length();
                // These two layouts are used unchecked, so they must exist before text changes.
                if (userInputText.length() == 0) {
                    stickerSearchFragment.defaultSearchLayout.setVisibility(View.VISIBLE);
                    stickerSearchFragment.searchResultLayout.setVisibility(View.GONE);
                }
                // Non-empty text: selected style; otherwise default style. Both need all four
                // views to be non-null.
                if (userInputText.length() > 0) {
                    View view8 = stickerSearchFragment.searchLayout;
                    if (view8 == null || stickerSearchFragment.voiceButton == null || stickerSearchFragment.clearButton == null || stickerSearchFragment.micLayout == null) {
                        return;
                    }
                    view8.setBackground(ResourceCompat.getDrawable(stickerSearchFragment.activity, R.drawable.app_square_border_selected));
                    stickerSearchFragment.clearButton.setVisibility(View.VISIBLE);
                    stickerSearchFragment.micLayout.setVisibility(View.GONE);
                    stickerSearchFragment.voiceButton.setVisibility(View.GONE);
                    return;
                }
                View view9 = stickerSearchFragment.searchLayout;
                if (view9 == null || stickerSearchFragment.voiceButton == null || stickerSearchFragment.clearButton == null || stickerSearchFragment.micLayout == null) {
                    return;
                }
                view9.setBackground(ResourceCompat.getDrawable(stickerSearchFragment.activity, R.drawable.search_square_border));
                stickerSearchFragment.clearButton.setVisibility(View.GONE);
                stickerSearchFragment.micLayout.setVisibility(View.VISIBLE);
                stickerSearchFragment.voiceButton.setVisibility(View.VISIBLE);
                return;
            default:
                // Any type below 0 or above 16 lands here and casts target to
                // PostCalendarFragment2.
                String valueOf4 = String.valueOf(userInputText);
                PostCalendarFragment2 postCalendarFragment2 = (PostCalendarFragment2) this.target;
                // String.valueOf stores the four-letter "null" if the text is null.
                postCalendarFragment2.searchedTagName = valueOf4;
                // The industry adapter filters on the upper-cased text; null input instead hides
                // btnClear directly.
                if (userInputText != null) {
                    if (postCalendarFragment2.postCalendarIndustryAdapter != null) {
                        postCalendarFragment2.postCalendarIndustryAdapter.filter(userInputText.toString().toUpperCase());
                    }
                } else if (postCalendarFragment2.btnClear != null) {
                    postCalendarFragment2.btnClear.setVisibility(View.GONE);
                }
                // This branch null-checks before reading length, so null text goes to
                // hideClearSearchButton instead of throwing.
                if (userInputText != null && userInputText.length() > 0) {
                    PostCalendarFragment2.showClearSearchButton(postCalendarFragment2);
                    return;
                } else {
                    PostCalendarFragment2.hideClearSearchButton(postCalendarFragment2);
                    return;
                }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Used only by types 7 and 8: set when the text crosses between blank and non-blank.
        boolean z = false;
        // Types 0 to 3, 5 and 6 do nothing after a change; 9 and 10 leave through break, and
        // unlisted types return.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                return;
            case 4:
                InstagramProfileBottomSheet instagramProfileBottomSheet = (InstagramProfileBottomSheet) this.target;
                // Nothing happens unless the activity context is valid and the sheet is added, so
                // a detached sheet keeps its last styling.
                if (AppUtils2.isValidContext(instagramProfileBottomSheet.activity) && instagramProfileBottomSheet.isAdded()) {
                    // Restyling happens only when hasInput flips. For example, typing a second
                    // character keeps it true and skips all view work.
                    boolean hadInput = instagramProfileBottomSheet.hasInput;
                    instagramProfileBottomSheet.hasInput = editable != null && editable.length() > 0;
                    if (hadInput != instagramProfileBottomSheet.hasInput) {
                        // Enabled look: the card uses colorStart and becomes clickable, and the
                        // text turns white with the complete-arrow drawable on its right.
                        if (instagramProfileBottomSheet.hasInput) {
                            CardView cardView = instagramProfileBottomSheet.addChannelCard;
                            if (cardView != null) {
                                cardView.setCardBackgroundColor(ResourceCompat.getColor(instagramProfileBottomSheet.activity, R.color.colorStart));
                                instagramProfileBottomSheet.addChannelCard.setClickable(true);
                            }
                            TextView textView = instagramProfileBottomSheet.addChannelText;
                            if (textView != null) {
                                textView.setTextColor(ResourceCompat.getColor(instagramProfileBottomSheet.activity, R.color.white));
                                instagramProfileBottomSheet.addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(instagramProfileBottomSheet.activity, R.drawable.ic_post_scheduler_left_arrow_complete), null);
                                return;
                            }
                            return;
                        }
                        // Disabled look: disabled card color, card not clickable, and the text and
                        // arrow switched to their disabled variants.
                        CardView cardView2 = instagramProfileBottomSheet.addChannelCard;
                        if (cardView2 != null) {
                            cardView2.setCardBackgroundColor(ResourceCompat.getColor(instagramProfileBottomSheet.activity, R.color.color_disable_add_post));
                            instagramProfileBottomSheet.addChannelCard.setClickable(false);
                        }
                        TextView textView2 = instagramProfileBottomSheet.addChannelText;
                        if (textView2 != null) {
                            textView2.setTextColor(ResourceCompat.getColor(instagramProfileBottomSheet.activity, R.color.color_disable_add_post_txt));
                            instagramProfileBottomSheet.addChannelText.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceCompat.getDrawable(instagramProfileBottomSheet.activity, R.drawable.ic_post_scheduler_left_dark_arrow_complete), null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                AiCaptionGeneratorFragment aiCaptionGeneratorFragment = (AiCaptionGeneratorFragment) this.target;
                // z is set only when the text crosses between blank and non-blank compared with
                // previousText. For example, "" then "a" sets it, but "a" then "ab" does not.
                if (aiCaptionGeneratorFragment.previousText == null || aiCaptionGeneratorFragment.previousText.isEmpty() || aiCaptionGeneratorFragment.previousText.trim().isEmpty()) {
                    if (editable != null && editable.toString().trim().length() > 0) {
                        z = true;
                    }
                } else {
                    // Going from non-blank previous text to blank current text is the other
                    // crossing that sets z.
                    if ((editable == null || editable.toString().trim().length() == 0) && aiCaptionGeneratorFragment.previousText != null && !aiCaptionGeneratorFragment.previousText.trim().isEmpty()) {
                        z = true;
                    }
                }
                // previousText is stored untrimmed, so "  " is saved as-is yet still counts as
                // blank on the next change.
                aiCaptionGeneratorFragment.previousText = (editable == null || editable.toString().isEmpty()) ? "" : editable.toString();
                // The character count updates on every change; the generate button is refreshed
                // only when z is set.
                aiCaptionGeneratorFragment.updateCharacterCount(aiCaptionGeneratorFragment.previousText);
                if (z) {
                    aiCaptionGeneratorFragment.updateGenerateButtonState(aiCaptionGeneratorFragment.previousText);
                    return;
                }
                return;
            case 8:
                // Same as type 7 on AiHashTagGeneratorFragment, using updateCharCounter and
                // updateGenerateButton.
                AiHashTagGeneratorFragment aiHashTagGeneratorFragment = (AiHashTagGeneratorFragment) this.target;
                if (aiHashTagGeneratorFragment.previousText == null || aiHashTagGeneratorFragment.previousText.isEmpty() || aiHashTagGeneratorFragment.previousText.trim().isEmpty()) {
                    if (editable != null && editable.toString().trim().length() > 0) {
                        z = true;
                    }
                } else {
                    if ((editable == null || editable.toString().trim().length() == 0) && aiHashTagGeneratorFragment.previousText != null && !aiHashTagGeneratorFragment.previousText.trim().isEmpty()) {
                        z = true;
                    }
                }
                // Saved untrimmed here as well; blank checks trim it on the next call.
                aiHashTagGeneratorFragment.previousText = (editable == null || editable.toString().isEmpty()) ? "" : editable.toString();
                aiHashTagGeneratorFragment.updateCharCounter(aiHashTagGeneratorFragment.previousText);
                if (z) {
                    aiHashTagGeneratorFragment.updateGenerateButton(aiHashTagGeneratorFragment.previousText);
                    return;
                }
                return;
            case 9:
                break;
            case 10:
                // Length is taken from the untrimmed text, so a single space still shows the clear
                // button.
                int length = editable.toString().length();
                FontSearchFragment fontSearchFragment = (FontSearchFragment) this.target;
                if (length > 0) {
                    fontSearchFragment.showClearButton();
                    break;
                }
                // An emptied field resets the whole search view rather than only hiding the clear
                // button.
                fontSearchFragment.resetSearchView();
                break;
            case 11:
                AppLog.d("MixedItemAdapter", "afterTextChanged:  --> ");
                SurveyQuestionFragment surveyQuestionFragment = (SurveyQuestionFragment) this.target;
                // The button state changes only when there is a current question with a non-null
                // compulsory flag; otherwise it is left as it is.
                SurveyQuestion surveyQuestion = surveyQuestionFragment.currentQuestion;
                if (surveyQuestion != null && surveyQuestion.getCompulsoryAnswer() != null) {
                    boolean booleanValue = surveyQuestionFragment.currentQuestion.getCompulsoryAnswer();
                    AppLog.d("MixedItemAdapter", "onClickOption: isCompulsoryAnswer --> " + booleanValue);
                    // Compulsory questions enable the button only for text that is non-blank after
                    // trimming, e.g. "  " disables it. Optional questions always enable it.
                    if (booleanValue) {
                        if (editable != null && editable.length() > 0 && editable.toString() != null && editable.toString().trim() != null && editable.toString().trim().length() > 0) {
                            surveyQuestionFragment.updateButtonState(true);
                        } else {
                            surveyQuestionFragment.updateButtonState(false);
                        }
                    } else {
                        surveyQuestionFragment.updateButtonState(true);
                    }
                }
                // The typed text is copied into the first option's user input, or an empty string
                // when the field is empty. Other options are untouched, and failures are printed
                // rather than thrown.
                try {
                    ArrayList arrayList = surveyQuestionFragment.options;
                    // The first option is written only when the list exists, is non-empty and has
                    // a non-null first entry.
                    if (arrayList != null && arrayList.size() > 0 && surveyQuestionFragment.options.get(0) != null) {
                        if (editable != null && editable.length() > 0) {
                            ((AnswerOption) surveyQuestionFragment.options.get(0)).setUserInput(editable.toString());
                            return;
                        } else {
                            ((AnswerOption) surveyQuestionFragment.options.get(0)).setUserInput("");
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Unlisted types do nothing after a change.
            default:
                return;
        }
    }
}
