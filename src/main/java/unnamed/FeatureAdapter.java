package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Pro-feature strip of the purchase screen: one picture per entry of items (asset paths such as
 * "billing/purchase_feature_post_scheduler.webp"). With isEnabled the strip repeats endlessly, so
 * the screen's auto-scroll never reaches an end; position modulo the item count picks the picture.
 */
public final class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureHolder> {
    public boolean isEnabled;
    public ImageLoader3 imageLoader;
    public ArrayList<String> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return isEnabled ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        String path = items.get(position % items.size());
        if (holder.image != null && imageLoader != null && path != null && !path.isEmpty()) {
            String url = path.contains("://") ? path : "file:///android_asset/" + path;
            imageLoader.load(holder.image, url, null, LoadPriority.IMMEDIATE);
        }
    }

    /** One feature picture. */
    public static final class FeatureHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public FeatureHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgFeature);
        }
    }
}
