/*
 * Builds an image loader on attach, finds the list and the add tile on view creation, and sets up
 * a horizontal list whose adapter reads the fragment's own images list. Each resume rebuilds that
 * list from the stored brand JSON, putting the logo first and then the brand images, and then
 * refreshes the adapter. A tile tap goes from the adapter to addImage, which passes the path to
 * the current editor only when it is a CardEditorFragment. onDestroyView drops the view references
 * and the adapter, and onViewCreated builds them again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ui.fragment.brand_kit.BrandProfileActivity;
import com.ui.fragment.brand_kit.BrandProfileActivityTab;

import java.util.ArrayList;

/**
 * Image tab of the editor's brand kit panel: the saved brand logo and brand images in a row.
 * Tapping one adds it to the design as an image sticker; with none saved, the add tile opens the
 * brand profile screen.
 */
public class ImageTabFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Set by the host; while it is null, addImage ignores every tap.
     */
    public EditorFragment listener;
    public RecyclerView imagesView;
    public View addImagesLayout;
    public ImageLoader3 imageLoader;
    /**
     * The adapter reads this list directly, with no copy of its own, so any change must be
     * followed by notifyDataSetChanged.
     */
    public final ArrayList<String> images = new ArrayList<>();
    public BrandImageAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The loader is built from the application context, not from the activity it is attached
        // to.
        imageLoader = new ImageLoader3(context.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_image_brand_kit, container, false);
        imagesView = view.findViewById(R.id.lay_images);
        addImagesLayout = view.findViewById(R.id.lay_add_images);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (addImagesLayout != null) {
            addImagesLayout.setOnClickListener(this);
        }
        if (imagesView != null) {
            adapter = new BrandImageAdapter(this);
            imagesView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            imagesView.setAdapter(adapter);
        }
    }

    /** The stored brand data is read again on every resume, so edits made meanwhile show up. */
    @Override
    public void onResume() {
        super.onResume();
        // Cleared first, so repeated resumes rebuild the list instead of adding to it.
        images.clear();
        String brandData = AppStateStore.getInstance().getBrandData();
        if (brandData != null && !brandData.isEmpty()) {
            // For example, logo "a.png" with images ["a.png", "b.png", ""] gives ["a.png",
            // "b.png"]: empty paths and repeats are skipped, and the logo keeps first place.
            BrandJsonList brandKit = TypedHolder.getMainInstance().getExposeGson().fromJson(brandData, BrandJsonList.class);
            if (brandKit != null) {
                if (brandKit.getBrandLogo() != null && !brandKit.getBrandLogo().isEmpty()) {
                    images.add(brandKit.getBrandLogo());
                }
                if (brandKit.getBrandImages() != null) {
                    for (String path : brandKit.getBrandImages()) {
                        if (path != null && !path.isEmpty() && !images.contains(path)) {
                            images.add(path);
                        }
                    }
                }
            }
        }
        // The adapter is null between onDestroyView and the next onViewCreated; the list still
        // refreshes then and is shown once a new adapter binds it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (addImagesLayout != null) {
            // The add tile shows only when there is neither a logo nor any brand image.
            addImagesLayout.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The id is checked as well, though only the add tile registers this listener.
        if (v.getId() == R.id.lay_add_images && AppUtils2.isContextAlive(baseActivity) && isAdded()) {
            // Tablets get their own brand profile screen.
            Class<?> screen = AppUtils2.isTablet(baseActivity) ? BrandProfileActivityTab.class : BrandProfileActivity.class;
            startActivity(new Intent(baseActivity, screen));
        }
    }

    /** Adds the picked image to the current page of the design. */
    public final void addImage(String path) {
        if (listener == null || path == null || path.isEmpty()) {
            return;
        }
        // Taps made while any other kind of editor is current are dropped.
        if (listener.getCurrentEditor() instanceof CardEditorFragment) {
            ((CardEditorFragment) listener.getCurrentEditor()).addImageSticker(path);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imagesView != null) {
            // Detaching the adapter lets the list release its bound tiles along with the destroyed
            // view.
            imagesView.setAdapter(null);
            imagesView = null;
        }
        if (addImagesLayout != null) {
            addImagesLayout.setOnClickListener(null);
            addImagesLayout = null;
        }
        adapter = null;
    }

    /** Square thumbnails of the brand images; a tap hands the path to the fragment. */
    public static final class BrandImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ImageTabFragment fragment;

        BrandImageAdapter(ImageTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 64dp tiles with an 8dp gap.
            int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
            ImageView tile = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            // The end margin is one eighth of the tile size; at density 2, size is 128 px and the
            // margin is 16 px.
            params.setMarginEnd(size / 8);
            tile.setLayoutParams(params);
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String path = fragment.images.get(position);
            ImageView tile = (ImageView) holder.itemView;
            if (fragment.imageLoader != null) {
                fragment.imageLoader.loadImage(tile, path, null);
            }
            tile.setOnClickListener(v -> {
                // The position is read when the tap happens, not when the tile was bound, and it
                // is checked against the list size, since onResume may have rebuilt the list since
                // then.
                int at = holder.getBindingAdapterPosition();
                if (at != RecyclerView.NO_POSITION && at < fragment.images.size()) {
                    fragment.addImage(fragment.images.get(at));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count always follows the fragment's list, so the list and this count cannot
            // drift apart.
            return fragment.images.size();
        }
    }
}
