/*
 * Looks up the row's five views once, when the holder is made, so binding reads fields instead of
 * searching the view tree. The ids come from ViewIds, not R.id. An id absent from the inflated
 * layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one font family row in the font search results.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final ImageView sampleImage;
    public final TextView fontName;
    public final View freeLabel;
    public final View proLabel;
    public final ProgressBar progressBar;

    public SearchResultViewHolder(View view) {
        super(view);
        sampleImage = view.findViewById(ViewIds.imgFontSample);
        fontName = view.findViewById(ViewIds.txtFontFamilyName);
        freeLabel = view.findViewById(ViewIds.freeLabel);
        proLabel = view.findViewById(ViewIds.proLabel);
        progressBar = view.findViewById(ViewIds.progressBar);
    }
}
