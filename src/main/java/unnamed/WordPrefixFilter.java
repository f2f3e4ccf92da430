/*
 * Narrows a SuggestionAdapter's allItems to the entries that begin with the word under the cursor,
 * cut at the cursor position. performFiltering stores the typed text as the adapter's prefix,
 * finds the word holding the text view's selection start, and matches on that fragment.
 * publishResults swaps the adapter's items for the matches, then refreshes or invalidates the
 * list. Both modes run the same steps.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters the adapter's items by the prefix of the word at the cursor.
 */
public final class WordPrefixFilter extends Filter {
    /**
     * Cast to SuggestionAdapter in every branch; its textView, prefix and allItems are read, and
     * prefix and items are written.
     */
    public final ArrayAdapter adapter;

    /**
     * 0 for a {@link SuggestionAdapter}, any other value for a {@link SuggestionAdapter}.
     */
    public final int mode;

    public WordPrefixFilter(ArrayAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        switch (this.mode) {
            case 0:
                FilterResults filterResults = new FilterResults();
                if (charSequence != null) {
                    // The word is extracted only for non-empty text with an attached text view;
                    // otherwise the whole text is the query.
                    if (charSequence.length() > 0 && ((SuggestionAdapter) this.adapter).textView != null) {
                        ((SuggestionAdapter) this.adapter).prefix = charSequence.toString();
                        int selectionStart = ((SuggestionAdapter) this.adapter).textView.getSelectionStart();
                        String currentWord = "";
                        int length = 0;
                        // Length adds each word plus one separator, so length minus the word
                        // length minus 1 is the word's start. For "red blu" with the cursor at 6:
                        // "red" brings length to 4, which is not past 6; "blu" brings it to 8,
                        // giving substring(0, 6 - 4) = "bl".
                        for (String s : charSequence.toString().split(" ")) {
                            length += s.length() + 1;
                            if (length > selectionStart) {
                                currentWord = s.substring(0, selectionStart - ((length - s.length()) - 1));
                                break;
                            }
                        }

                        String currentPrefix = ((SuggestionAdapter) this.adapter).prefix;
                        // An empty fragment keeps the full text. That happens with the cursor at a
                        // word start (position 4 in "red blu" gives substring(0, 0)) or after a
                        // trailing space, since split drops trailing empty strings.
                        if (currentPrefix != null && !currentPrefix.isEmpty() && !currentWord.isEmpty()) {
                            ((SuggestionAdapter) this.adapter).prefix = currentWord;
                            charSequence = currentWord;
                        }
                    }
                    ((SuggestionAdapter) this.adapter).allItems.getClass();
                    // An empty query returns null values and a count of 0, which publishResults
                    // turns into an empty list.
                    if (charSequence.length() == 0) {
                        return filterResults;
                    }
                    String lowerCase = String.valueOf(charSequence).toLowerCase();
                    ArrayList list = ((SuggestionAdapter) this.adapter).allItems;
                    int size = list.size();
                    // Matches keep allItems order; every item must be a String or the cast throws.
                    // Case is ignored by lowercasing both sides.
                    ArrayList arrayList = new ArrayList(size);
                    for (int i = 0; i < size; i++) {
                        String item = (String) list.get(i);
                        if (item.toLowerCase().startsWith(lowerCase)) {
                            arrayList.add(item);
                        }
                    }
                    filterResults.values = arrayList;
                    filterResults.count = arrayList.size();
                }
                return filterResults;
            default:
                FilterResults filterResults2 = new FilterResults();
                if (charSequence != null && charSequence.length() > 0 && ((SuggestionAdapter) this.adapter).textView != null) {
                    ((SuggestionAdapter) this.adapter).prefix = charSequence.toString();
                    int selectionStart2 = ((SuggestionAdapter) this.adapter).textView.getSelectionStart();
                    String currentWord = "";
                    int wordEnd = 0;
                    for (String word : charSequence.toString().split(" ")) {
                        wordEnd += word.length() + 1;
                        if (wordEnd > selectionStart2) {
                            currentWord = word.substring(0, selectionStart2 - ((wordEnd - word.length()) - 1));
                            break;
                        }
                    }

                    String currentPrefix2 = ((SuggestionAdapter) this.adapter).prefix;
                    if (currentPrefix2 != null && !currentPrefix2.isEmpty() && !currentWord.isEmpty()) {
                        ((SuggestionAdapter) this.adapter).prefix = currentWord;
                        charSequence = currentWord;
                    }
                }
                ((SuggestionAdapter) this.adapter).allItems.getClass();
                // As in mode 0, null or empty input leaves values null and count 0.
                if (charSequence == null || charSequence.length() == 0) {
                    ArrayList list2 = ((SuggestionAdapter) this.adapter).allItems;
                } else {
                    String lowerCase2 = charSequence.toString().toLowerCase();
                    ArrayList list3 = ((SuggestionAdapter) this.adapter).allItems;
                    int size2 = list3.size();
                    ArrayList arrayList2 = new ArrayList(size2);
                    for (int i = 0; i < size2; i++) {
                        String item = (String) list3.get(i);
                        if (item.toLowerCase().startsWith(lowerCase2)) {
                            arrayList2.add(item);
                        }
                    }
                    filterResults2.values = arrayList2;
                    filterResults2.count = arrayList2.size();
                }
                return filterResults2;
        }
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (this.mode) {
            case 0:
                // Null values become a fresh empty list, so items is never null after publishing.
                if (filterResults.values != null) {
                    ((SuggestionAdapter) this.adapter).items = (ArrayList) filterResults.values;
                } else {
                    ((SuggestionAdapter) this.adapter).items = new ArrayList();
                }
                // Invalidation is used when nothing matched; otherwise the adapter is told its
                // data changed.
                if (filterResults.count > 0) {
                    ((SuggestionAdapter) this.adapter).notifyDataSetChanged();
                    return;
                } else {
                    ((SuggestionAdapter) this.adapter).notifyDataSetInvalidated();
                    return;
                }
            default:
                // Same publishing rules as mode 0.
                if (filterResults.values != null) {
                    ((SuggestionAdapter) this.adapter).items = (ArrayList) filterResults.values;
                } else {
                    ((SuggestionAdapter) this.adapter).items = new ArrayList();
                }
                if (filterResults.count > 0) {
                    ((SuggestionAdapter) this.adapter).notifyDataSetChanged();
                    return;
                } else {
                    ((SuggestionAdapter) this.adapter).notifyDataSetInvalidated();
                    return;
                }
        }
    }
}
