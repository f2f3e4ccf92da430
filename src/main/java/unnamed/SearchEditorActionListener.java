/*
 * Routes the keyboard's action key on a search or link field to the screen held in target, chosen
 * by kind. onEditorAction first filters for a search, done or go action or an Enter key-down, then
 * reads the trimmed text and casts target to the type its kind expects, so a mismatched pair
 * throws ClassCastException. Returning true tells the field the event was consumed; other keys and
 * unknown kinds (3, 4, 7 and above 11) return false so the field's default handling runs.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ui.activity.SearchResultActivityTab;
import com.ui.post_calender.IndustryPreferenceActivity;
import com.ui.post_calender.IndustryPreferenceActivityTab;

/**
 * The keyboard's search/done key on the search and link fields, picked by kind: it runs the
 * same action as the screen's search or apply button. 0 and 1 industry lists (filtered as
 * typed; the key only closes the keyboard), 2 font search, 5 sticker search, 6 and 9 tag
 * search, 8 template search, 10 and 11 sticker links.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Each case casts this without checking, so its type must match kind.
     */
    public final Object target;
    public final int kind;

    public SearchEditorActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * A hardware keyboard sends no IME action but an Enter key event; only its key-down counts, so
     * one press acts once.
     */
    private static boolean isActionKey(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
    }

    /**
     * Trimmed, so a query of only spaces becomes empty and is skipped by the cases that test for
     * an empty query.
     */
    private static String text(TextView view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!isActionKey(actionId, event)) {
            return false;
        }
        String query = text(view);
        switch (kind) {
            // Industry lists filter as the user types, so the key only closes the keyboard.
            case 0: {
                IndustryPreferenceActivity activity = (IndustryPreferenceActivity) target;
                ActivityUtils.hideKeyboard(activity);
                return true;
            }
            case 1: {
                IndustryPreferenceActivityTab activity = (IndustryPreferenceActivityTab) target;
                ActivityUtils.hideKeyboard(activity);
                return true;
            }
            // An empty query or a dead activity does nothing, yet the key is still reported as
            // handled.
            case 2: {
                FontSearchFragment fragment = (FontSearchFragment) target;
                if (!query.isEmpty() && ActivityUtils.isValidActivity(fragment.getActivity())) {
                    fragment.performSearch(query);
                    if (fragment.searchTagText != null) {
                        fragment.searchTagText.dismissDropDown();
                    }
                    ActivityUtils.hideKeyboard(fragment.getActivity());
                }
                return true;
            }
            case 5: {
                SearchFragment fragment = (SearchFragment) target;
                if (!query.isEmpty()) {
                    fragment.searchTag(query);
                }
                hideKeyboard(fragment.getActivity(), view);
                return true;
            }
            case 6: {
                StickerSearchFragment2 fragment = (StickerSearchFragment2) target;
                if (!query.isEmpty()) {
                    fragment.performSearch(query);
                }
                hideKeyboard(fragment.getActivity(), view);
                return true;
            }
            // Unlike the other searches, this one is called even with an empty query.
            case 8: {
                SearchResultActivityTab activity = (SearchResultActivityTab) target;
                activity.searchWithQuery(query);
                return true;
            }
            case 9: {
                StickerSearchFragment fragment = (StickerSearchFragment) target;
                if (!query.isEmpty()) {
                    fragment.searchFor(query);
                }
                hideKeyboard(fragment.getActivity(), view);
                return true;
            }
            // The link cases ignore the query and leave the work to the sheet's or dialog's
            // applyLink.
            case 10:
                ((StickerLinkSheet) target).applyLink();
                return true;
            case 11:
                ((StickerLinkDialog) target).applyLink();
                return true;
            default:
                return false;
        }
    }

    /**
     * Closes the suggestion dropdown first when the field is an AutoCompleteTextView, so it does
     * not stay open once the keyboard hides.
     */
    private static void hideKeyboard(Activity activity, TextView view) {
        if (view instanceof android.widget.AutoCompleteTextView) {
            ((android.widget.AutoCompleteTextView) view).dismissDropDown();
        }
        ActivityUtils.hideKeyboard(activity);
    }
}
