/*
 * Shows one preview tile per aspect-ratio sample in a RecyclerView. Each bind sizes the tile to
 * the sample's width-to-height ratio inside a square box scaled by screen density. It highlights
 * the tile at the shared static selected position, numbers the tile from one and starts its image
 * through the shared ImageLoader3, picking the load path by ad-free purchase state. Recycling a
 * holder clears its image through the same loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public final class AspectRatioPreviewAdapter extends RecyclerView.Adapter {
    public BaseActivity hostActivity;
    public float previewScale;
    public final ImageLoader3 imageManager;
    public final ArrayList samples;

    /**
     * previewScale stays 1 unless the activity is still alive, in which case it becomes the screen
     * density. The box side in onBindViewHolder is 100 times this value.
     */
    public AspectRatioPreviewAdapter(BaseActivity activity, ImageLoader3 imageManager, ArrayList<AspectRatioSample> samples) {
        new ArrayList<>();
        this.previewScale = 1.0f;
        this.imageManager = imageManager;
        this.samples = samples;
        if (AppUtils2.isContextAlive(activity)) {
            this.previewScale = AppUtils.getDensity(activity);
        }
    }

    @Override
    public int getItemCount() {
        return samples.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AspectSampleViewHolder holder = (AspectSampleViewHolder) viewHolder;
        AspectRatioSample sample = (AspectRatioSample) samples.get(position);

        if (sample == null) {
            return;
        }

        String sampleImage = sample.getSampleImage();
        // Side of the square box, so a density of 2.0 gives 200.
        float adjustedWidth = previewScale * 100.0f;
        float widthAspect = sample.getWidth();
        float heightAspect = sample.getHeight();

        // Fit the sample's aspect ratio into a square of the preview size
        if (heightAspect > 0.0f && widthAspect > 0.0f && adjustedWidth > 0.0f) {
            // Reached only with positive dimensions; otherwise the aspect layout keeps whatever
            // ratio its previous bind gave it.
            float adjustedHeight;
            // Taller or square samples fill the box height and shrink the width. For 9 by 16 in a
            // 200 box, height is 200, width is 9*200/16 = 112.5 and the ratio is 0.5625. A 16 by 9
            // sample instead keeps width 200 and gets height 112.5.
            if (heightAspect >= widthAspect) {
                adjustedHeight = adjustedWidth;
                adjustedWidth = widthAspect * adjustedWidth / heightAspect;
            } else {
                adjustedHeight = heightAspect * adjustedWidth / widthAspect;
            }
            holder.aspectLayout.setAspectRatio(adjustedWidth / adjustedHeight, adjustedWidth, adjustedHeight);
        }

        // The highlight comes from a static field, so a change there shows only after the rows are
        // bound again.
        if (AppConstants.selectedPosition == position) {
            holder.layPreview.setBackgroundResource(R.drawable.bg_preview_img);
        } else {
            holder.layPreview.setBackgroundColor(0);
        }

        if (sampleImage != null && !sampleImage.isEmpty()) {
            String imageUri = FileUtils.normalizeUri(sampleImage);
            View loadingView = holder.loadingView;
            // The loading view is shown just before a load is started and hidden on every path
            // that starts none, including a throw while starting it.
            if (imageUri != null && !imageUri.isEmpty() && holder.imgSample != null) {
                try {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    // Ad-free users get the image loaded straight into imgSample. Others go
                    // through loadWithTarget with an ImageResourceTarget. Each path uses its own
                    // ImageLoadListener4 mode, and both load at immediate priority.
                    if (AppStateStore.getInstance().isPurchasedAdFree()) {
                        ImageLoader3 imgMgr = holder.adapter.imageManager;
                        ImageView targetImg = holder.imgSample;
                        ImageLoadListener4 listener = new ImageLoadListener4(holder, 0);
                        imgMgr.loadImage(targetImg, imageUri, listener, false, LoadPriority.IMMEDIATE);
                    } else {
                        holder.adapter.imageManager.loadWithTarget(imageUri, new ImageLoadListener4(holder, 1), new ImageResourceTarget(3), LoadPriority.IMMEDIATE);
                    }
                } catch (Throwable th) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            } else if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } else if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }

        if (position >= 0) {
            holder.txtIndex.setText(String.valueOf(position + 1));
        }

        holder.itemView.setOnClickListener(new ActionClickListener2(19, this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ListUtils.inflate(parent, R.layout.item_view_aspect_ratio_preview_sample_img, parent, false);
        return new AspectSampleViewHolder(this, view);
    }

    /**
     * Hands imgSample to the loader's clearImage when a holder is recycled, before the holder is
     * bound to another sample.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder itemViewHolder) {
        AspectSampleViewHolder aspectSample = (AspectSampleViewHolder) itemViewHolder;
        super.onViewRecycled(aspectSample);
        if (aspectSample != null) {
            ImageLoader3 imageLoader = this.imageManager;
            if (imageLoader != null) {
                ImageView imgView = aspectSample.imgSample;
                if (imgView != null) {
                    imageLoader.clearImage(imgView);
                }
            }
        }
    }
}
