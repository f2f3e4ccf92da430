/*
 * Shows a list of drawables as image tiles in a RecyclerView, sizing each tile from the screen
 * width. updateLayoutSizes must run before binding for the computed sizes to apply; until
 * itemWidth and itemHeight are both positive, tiles keep their layout's own size.
 * onCreateViewHolder inflates a tile and finds its image. onBindViewHolder sizes the tile, sets
 * the drawable as the image background and attaches a click listener, or hides the tile when no
 * drawable exists at that position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

// Home tools adapter
public final class HomeToolsAdapter extends RecyclerView.Adapter {
    
    public ToolsListFragment callback;
    
    public ArrayList drawables;
    
    public float screenWidth;

    /**
     * Holds the value returned by AppUtils.getDensity and is passed to computeItemWidth as its
     * second argument.
     */
    public float screenHeight;

    public float itemWidth;

    public float itemHeight;

    public boolean tablet;

    /**
     * Base width used on phones; tablets use landscapeBaseWidth in both orientations.
     */
    public float baseItemWidth;

    public float landscapeBaseWidth;

    public HomeToolsAdapter() {
    }

    public final void updateLayoutSizes(Activity activity) {
        if (AppUtils2.isContextAlive(activity)) {
            this.screenWidth = AppUtils.getScreenWidth(activity);
            this.screenHeight = AppUtils.getDensity(activity);
            if (this.tablet) {
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE: tablets pass 3 as the last
                // computeItemWidth argument in landscape and 2 otherwise, while phones pass 1.
                if (activity.getResources().getConfiguration().orientation == 2) {
                    float width = this.screenWidth;
                    // A non-positive width leaves itemWidth at its previous value.
                    if (width > 0.0f) {
                        this.itemWidth = ListUtils.computeItemWidth(this.landscapeBaseWidth, this.screenHeight, width, 3.0f);
                    }
                } else {
                    float width = this.screenWidth;
                    if (width > 0.0f) {
                        this.itemWidth = ListUtils.computeItemWidth(this.landscapeBaseWidth, this.screenHeight, width, 2.0f);
                    }
                }
            } else {
                float width = this.screenWidth;
                if (width > 0.0f) {
                    this.itemWidth = ListUtils.computeItemWidth(this.baseItemWidth, this.screenHeight, width, 1.0f);
                }
            }
            // Height follows width at a fixed 525:1401 ratio; e.g. itemWidth 467 gives itemHeight
            // 175.
            this.itemHeight = (this.itemWidth * 525.0f) / 1401.0f;
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.drawables;
        if (arrayList == null || arrayList.size() <= 0) {
            return 0;
        }
        return this.drawables.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder pVar, int i) {
        Drawable drawable = null;
        if ((pVar instanceof HomeToolViewHolder) && pVar!= null && pVar.itemView != null) {
            try {
                // Sizes are cast to int, which truncates any fraction; e.g. 300.7 becomes 300.
                if (((HomeToolViewHolder) pVar).itemView != null && this.itemHeight > 0.0f && this.itemWidth > 0.0f) {
                    ((HomeToolViewHolder) pVar).itemView.getLayoutParams().width = (int) this.itemWidth;
                    ((HomeToolViewHolder) pVar).itemView.getLayoutParams().height = (int) this.itemHeight;
                     ((HomeToolViewHolder) pVar).itemView.requestLayout();
                }
                ArrayList arrayList = this.drawables;
                // An index past the end of the list or a null entry leaves drawable null, so the
                // tile is hidden below instead of failing.
                if (arrayList != null && i < arrayList.size() && this.drawables.get(i) != null) {
                    drawable = (Drawable) this.drawables.get(i);
                }
                if (drawable != null) {
                    ((HomeToolViewHolder) pVar).itemView.setVisibility(View.VISIBLE);
                    if (((HomeToolViewHolder) pVar).toolImage != null) {
                        ((HomeToolViewHolder) pVar).toolImage.setBackground(drawable);
                    }
                    ((HomeToolViewHolder) pVar).itemView.setOnClickListener(new ActionClickListener2(22, this, pVar));
                } else {
                    ((HomeToolViewHolder) pVar).itemView.setVisibility(View.GONE);
                }
            } catch (Throwable th) {
                // Any failure while binding is printed and swallowed, which can leave the holder
                // only partly bound.
                th.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the view itself.
        View f = ListUtils.inflateView(viewGroup, R.layout.item_view_home_tools, viewGroup, false);
        HomeToolViewHolder holder = new HomeToolViewHolder(f);
        holder.toolImage = (ImageView) f.findViewById(R.id.imgTool);
        return holder;
    }
}
