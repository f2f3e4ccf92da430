/*
 * Each row is inflated from item_feature, and its holder looks up the icon and label views once.
 * Binding then copies the FeatureItem at that position into those two views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * The pro-feature list of the free-trial screens: one row per FeatureItem, its icon and its label.
 */
public final class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.FeatureHolder> {
    public final Context context;
    public final ArrayList<FeatureItem> items;

    public FeatureListAdapter(Context context, ArrayList<FeatureItem> items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and binding never have to check for
        // it. A non-null list is kept as the same object, so a caller that changes it later must
        // also call a notify method.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        return new FeatureHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature, parent, false));
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        FeatureItem item = items.get(position);
        // A layout without these ids makes findViewById return null, and the row then binds
        // without that part.
        if (holder.icon != null) holder.icon.setImageResource(item.iconRes);
        if (holder.text != null) holder.text.setText(item.text);
    }

    /** One feature row. */
    public static final class FeatureHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;

        public FeatureHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgFeatureIcon);
            text = itemView.findViewById(R.id.txtFeatureText);
        }
    }
}
