/*
 * Holds the views of one banner row for MultiTypeAdapter's RecyclerView, looking each one up once
 * when the holder is built. The constructor also sizes the image container for a tablet or a
 * phone. It puts a brand logo in place, taking the drawable from the BgRemoverConfig singleton
 * when one is set and a bundled drawable otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final TextView heading;
    public final TextView description;
    public final ImageView image;
    public final ProgressBar progressBar;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * The adapter's host is cast to BaseActivity in the constructor, so the host must be one or
     * the cast throws ClassCastException.
     */
    public final MultiTypeAdapter owner;

    public BannerViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);

        ImageView imageView;

        this.owner = adapter;
        this.heading = (TextView) view.findViewById(BgRemoverViewIds.tvHeading);
        this.description = (TextView) view.findViewById(BgRemoverViewIds.tvDescription);
        // Kept only as a local, because the logo is set once here and not touched again by this
        // holder.
        ImageView brandLogo = (ImageView) view.findViewById(BgRemoverViewIds.brandLogoOne);
        this.image = (ImageView) view.findViewById(BgRemoverViewIds.imageOne);
        this.progressBar = (ProgressBar) view.findViewById(BgRemoverViewIds.progressBarOne);

        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(BgRemoverViewIds.shimmerOne);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(BgRemoverViewIds.relativeLastImage);
        BaseActivity baseActivity = (BaseActivity) adapter.host;
        // The container is resized only while the activity is alive and the layout contains
        // relativeLastImage; otherwise it keeps the size from its XML.
        if (ContextUtils.isContextAlive(baseActivity) && relativeLayout != null) {
            if (ContextUtils.isTablet(baseActivity)) {
                // Tablet 650 by 393 dp and phone 342 by 207 dp both keep a ratio of about 1.65 to
                // 1. dpToPx gives pixels, and the int cast truncates any fraction.
                relativeLayout.getLayoutParams().width = (int) AppUtils3.dpToPx(baseActivity, 650.0f);
                relativeLayout.getLayoutParams().height = (int) AppUtils3.dpToPx(baseActivity, 393.0f);
                // Changing LayoutParams fields in place does not start a new layout pass, so one
                // is requested explicitly.
                relativeLayout.requestLayout();
            } else {
                relativeLayout.getLayoutParams().width = (int) AppUtils3.dpToPx(baseActivity, 342.0f);
                relativeLayout.getLayoutParams().height = (int) AppUtils3.dpToPx(baseActivity, 207.0f);
                relativeLayout.requestLayout();
            }
        }
        if (brandLogo != null) {
            // A placeholder set on the shared config takes priority over the bundled branding
            // drawable.
            if (BgRemoverConfig.getInstance().placeholder != null) {
                imageView = brandLogo;
                imageView.setImageDrawable(BgRemoverConfig.getInstance().placeholder);
            } else {
                imageView = brandLogo;
                imageView.setImageDrawable(ResourceCompat.getDrawable(baseActivity, BgRemoverDrawables.ob_bg_remover_ic_branding_svg));
            }
        }
    }
}
