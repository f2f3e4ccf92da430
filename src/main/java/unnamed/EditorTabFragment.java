package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A tab over the border options (EditorSubOptFragment) that shows the border pattern in use
 * ({@link KeyboardUtils#selectedUrl}) large, opened from the pattern list's current-pattern cell.
 * Back tells the editor ({@link #listener}) to close its open panel and hides the tab's container.
 */
public class EditorTabFragment extends BaseFragment3 {
    public EditorFragment listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.content.Context context = inflater.getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(v -> close());
        root.addView(back, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        ImageView preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(0, pad * 8, 1f);
        previewParams.setMarginStart(pad);
        root.addView(preview, previewParams);
        String url = KeyboardUtils.selectedUrl;
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(preview);
        }
        return root;
    }

    private void close() {
        if (listener != null) {
            listener.closeActivePanel();
        }
        if (getParentFragment() instanceof EditorSubOptFragment) {
            View holder = ((EditorSubOptFragment) getParentFragment()).subFragmentContainer;
            if (holder != null) {
                holder.setVisibility(View.GONE);
            }
        }
    }
}
