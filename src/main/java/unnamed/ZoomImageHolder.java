package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Font-picker screen 4: one image shown full size with pinch zoom. The image address comes in the
 * argument {@link #ARG_IMAGE_URL}; a progress bar shows until the bitmap is ready
 * (ResourceReadyDispatcher case 10 turns zoom on and hides it).
 */
public class ZoomImageHolder extends BaseObFontFragment {
    public static final String ARG_IMAGE_URL = "image_url";

    public SubsamplingScaleImageView imgScale;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        imgScale = new SubsamplingScaleImageView(inflater.getContext());
        root.addView(imgScale, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getArguments() != null ? getArguments().getString(ARG_IMAGE_URL) : null;
        if (url == null || url.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).asBitmap().load(url).into(new ResourceReadyDispatcher(this, targetKind()));
    }

    /** The ResourceReadyDispatcher case that shows the bitmap in this screen. */
    protected int targetKind() {
        return 10;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imgScale != null) {
            imgScale.recycle();
            imgScale = null;
        }
        progressBar = null;
    }
}
