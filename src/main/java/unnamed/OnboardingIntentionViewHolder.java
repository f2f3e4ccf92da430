package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the purchase screen that shows the picture of the goal the user chose in onboarding.
 */
public final class OnboardingIntentionViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public OnboardingIntentionViewHolder(View itemView) {
        super(itemView);
    }
}
