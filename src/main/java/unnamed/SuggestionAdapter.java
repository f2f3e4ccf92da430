/*
 * Suggestion dropdown adapter for an AutoCompleteTextView. items is the list shown and counted,
 * while allItems is a copy of the starting list kept beside it for WordPrefixFilter. getView shows
 * each suggestion with the typed prefix drawn in opaque black, matched without accents or case.
 * Each row's text and two icons get TextClickListener objects with modes 0, 1 and 2.
 * applySuggestion writes a chosen suggestion into the field.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SuggestionAdapter extends ArrayAdapter implements Filterable {
    /**
     * Copy of the starting list made in the constructor, so later changes to items do not reach
     * it.
     */
    public final ArrayList allItems;
    public final LayoutInflater inflater;
    /**
     * The constructor's list itself, not a copy, so it must be an ArrayList or the cast throws.
     */
    public ArrayList items;
    public final AutoCompleteTextView textView;
    public WordPrefixFilter filter;
    /**
     * Empty means no highlighting in getView.
     */
    public String prefix = "";
    public ActivityContext listener;

    public SuggestionAdapter(ActivityContext activityContext, AutoCompleteTextView autoCompleteTextView, List list) {
        super(activityContext, com.bg.socialcardmaker.R.layout.card_search_suggestion, com.bg.socialcardmaker.R.id.suggestion_word, list);
        this.items = (ArrayList) list;
        this.allItems = new ArrayList(this.items);
        this.inflater = LayoutInflater.from(activityContext);
        this.textView = autoCompleteTextView;
    }

    /**
     * Replaces the last occurrence of prefix in the field with suggestion, moves the cursor after
     * it and closes the dropdown. Empty prefix or suggestion does nothing; only mode == 0 also
     * starts a search.
     */
    public static void applySuggestion(SuggestionAdapter suggestionAdapter, String prefix, String suggestion, int mode) {
        // A null adapter throws here, before the try begins.
        suggestionAdapter.getClass();
        try {
            if (suggestion.isEmpty() || prefix.isEmpty()) {
                return;
            }
            AutoCompleteTextView autoCompleteTextView = suggestionAdapter.textView;
            if (autoCompleteTextView == null) {
                return;
            }
            String text = autoCompleteTextView.getText().toString();
            // If prefix is absent, lastIndexOf is -1, replace throws and is only logged, and text
            // keeps the current text.
            int lastIndexOf = text.lastIndexOf(prefix);
            try {
                text = new StringBuilder(text).replace(lastIndexOf, prefix.length() + lastIndexOf, suggestion).toString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (text.isEmpty()) {
                return;
            }
            autoCompleteTextView.setText(text);
            // Cursor goes right after the suggestion. For example, with "hello wor", prefix "wor"
            // and suggestion "world", lastIndexOf is 6, the text becomes "hello world" and the
            // selection is 6 + 5 = 11.
            if (autoCompleteTextView.getText().length() >= suggestion.length() + lastIndexOf) {
                autoCompleteTextView.setSelection(suggestion.length() + lastIndexOf);
            }
            autoCompleteTextView.dismissDropDown();
            ActivityContext activityContext = suggestionAdapter.listener;
            if (activityContext != null && mode == 0) {
                ((com.ui.activity.SearchResultActivityTab) activityContext).searchWithQuery(text);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        // Counts items, not the list held by the ArrayAdapter superclass, so a filter that swaps
        // items changes what the dropdown shows.
        return this.items.size();
    }

    @Override
    public final Filter getFilter() {
        // Created on first use and then reused for every later call.
        if (this.filter == null) {
            this.filter = new WordPrefixFilter(this, 0);
        }
        return this.filter;
    }

    @Override
    public final Object getItem(int position) {
        return (String) this.items.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        String suggestion = (String) this.items.get(position);
        CharSequence label = suggestion;
        // A recycled row view is reused, and a new one is inflated without a parent.
        if (view == null) {
            view = this.inflater.inflate(com.bg.socialcardmaker.R.layout.card_search_suggestion, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(com.bg.socialcardmaker.R.id.suggestion_word);
        ImageView imageView = (ImageView) view.findViewById(com.bg.socialcardmaker.R.id.left_arrow);
        ImageView imageView2 = (ImageView) view.findViewById(com.facebook.R.id.icon);
        if (textView != null) {
            String typedPrefix = this.prefix;
            if (!typedPrefix.isEmpty()) {
                // Highlight the typed prefix, matching without diacritics.
                String normalize = Normalizer.normalize(label, Normalizer.Form.NFD);
                Locale locale = Locale.ENGLISH;
                // For suggestion "Étoile" and prefix "to", the stripped text is "etoile", so the
                // index is 1 and the span covers 1 to 3. This works because the precomposed É is
                // one char in the label.
                int indexOf = normalize.replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(locale).indexOf(typedPrefix.toLowerCase(locale));
                if (indexOf >= 0) {
                    SpannableString spannableString = new SpannableString(label);
                    int min = Math.min(indexOf, suggestion.length());
                    int min2 = Math.min(typedPrefix.length() + indexOf, suggestion.length());
                    // Bounds are clamped to the label length, and only a non-empty range is
                    // colored. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and -16777216 is opaque black.
                    if (spannableString.length() >= min2 && spannableString.length() > min && min < min2) {
                        spannableString.setSpan(new ForegroundColorSpan(-16777216), min, min2, 33);
                    }
                    label = spannableString;
                }
            }
            textView.setText(label);
        }
        if (textView != null) {
            // Fresh listeners are attached on every bind. The icon listeners get the same text
            // view, which may be null.
            textView.setOnClickListener(new TextClickListener(this, textView, 0));
        }
        if (imageView2 != null) {
            imageView2.setOnClickListener(new TextClickListener(this, textView, 1));
        }
        if (imageView != null) {
            imageView.setOnClickListener(new TextClickListener(this, textView, 2));
        }
        return view;
    }
}
