/*
 * Shows a list of images, one card per Integer item, each handed to an image loader. Before each
 * load a shimmer is shown in offline mode, or a progress bar otherwise, and the loader's listener
 * is given the holder. A tap on the image goes to ItemClickListener4 with the row position.
 * openFragment starts the font picker activity, choosing the tablet variant by device.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivity;
import com.talrono.obfontpicker.ui.activity.ObFontBaseFragmentActivityTab;

import java.util.ArrayList;

public final class FontHowToAdapter extends RecyclerView.Adapter {

    /**
     * Holds Integer values; its size is the item count, and each entry is unboxed while binding.
     */
    public ArrayList items;
    public Activity activity;
    public ImageLoader3 clickHelper;

    /**
     * Opens the font picker screen with fragmentType as the fragment extra, using the tab variant on tablets.
     * Does nothing if the activity is not valid.
     */
    public final void openFragment(int fragmentType) {
        Activity activity = this.activity;
        if (ActivityUtils.isActivityValid(activity)) {
            Class cls = ObFontBaseFragmentActivity.class;
            // Tablets get the tab activity; the extra put on the intent is the same either way.
            if (ActivityUtils.isTablet(activity)) {
                cls = ObFontBaseFragmentActivityTab.class;
            }
            Intent intent = new Intent(activity, cls);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragmentType);
            activity.startActivity(intent);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CardToolViewHolder viewHolder = (CardToolViewHolder) holder;

        int intValue = ((Integer) this.items.get(position)).intValue();
        // Only one indicator is made visible per bind, and each one is skipped when the holder
        // lacks that view.
        if (ObFontConfigManager.getInstance().offlineMode) {
            View view = viewHolder.shimmerContainer;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            View progressBar = viewHolder.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // The unboxed item value is what gets loaded into toolImage.
        this.clickHelper.loadImage(viewHolder.toolImage, intValue, new ImageLoadListener2(viewHolder, 16));
        viewHolder.toolImage.setOnClickListener(new ItemClickListener4(this, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardToolViewHolder(LayoutInflater.from(this.activity).inflate(Layouts.ob_font_how_to_use_item, parent, false));
    }
}
