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
        sampleImage = view.findViewById(ViewIds2.imgFontSample);
        fontName = view.findViewById(ViewIds2.txtFontFamilyName);
        freeLabel = view.findViewById(ViewIds2.freeLabel);
        proLabel = view.findViewById(ViewIds2.proLabel);
        progressBar = view.findViewById(ViewIds2.progressBar);
    }
}
