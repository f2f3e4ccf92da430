/*
 * Row holder for a font list. The constructor looks up each row widget once by id so that binding
 * code can reuse the fields, and it keeps the adapter that made the row. It also fills an optional
 * branding logo with a configured placeholder drawable.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.talrono.obfontpicker.ui.view.ObFontMaxHeightLinearLayout;
import com.talrono.obfontpicker.ui.view.ObFontMyCardView;

public final class FontViewHolder4 extends RecyclerView.ViewHolder {
    public final ImageView sampleImage;
    public final LinearLayout proLabel;
    public final RelativeLayout freeLabel;
    public final TextView fontName;
    public final ProgressBar progressBar;
    public final ObFontMaxHeightLinearLayout clickView;
    public final ShimmerFrameLayout shimmerView;
    public final ObFontMyCardView cardView;
    public final AspectRatioAdapter adapter;

    public FontViewHolder4(AspectRatioAdapter aspectRatioAdapter,View view){
        super(view);
        adapter = aspectRatioAdapter;
        // The first two lookups use the view parameter and the rest use itemView. super(view)
        // makes these the same view.
        sampleImage = (ImageView) view.findViewById(ViewIds.imgFontSample);
        freeLabel = (RelativeLayout) view.findViewById(ViewIds.freeLabel);
        progressBar = (ProgressBar) itemView.findViewById(ViewIds.progressBar);
        shimmerView = (ShimmerFrameLayout)itemView.findViewById(ViewIds.shimmer_view_container);
        // The branding logo is only a local variable: it gets its drawable here and is not kept as
        // a field.
        ImageView imageView = (ImageView)itemView.findViewById(ViewIds.imgBrandingLogo);
        proLabel = (LinearLayout)itemView.findViewById(ViewIds.proLabel);
        fontName = (TextView)itemView.findViewById(ViewIds.txtFontFamilyName);
        clickView = (ObFontMaxHeightLinearLayout)itemView.findViewById(ViewIds.obfontclickView);
        cardView = (ObFontMyCardView)itemView.findViewById(ViewIds.obfontlayoutFHostFront);
        // The placeholder is skipped when the layout has no logo view or when the config manager
        // has no drawable set. In that case the logo keeps whatever the layout gives it.
        if(imageView != null && ObFontConfigManager.getInstance().placeholderDrawable != null) imageView.setImageDrawable(ObFontConfigManager.getInstance().placeholderDrawable);

    }
}
