package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

/**
 * One answer row of an onboarding question (item_view_onboarding_option_list): the answer card
 * with its text, or for an "other" answer the free-text input with its hint; the answer's icon on
 * its coloured card (or the built-in "other" icon) with a placeholder and a loading spinner until
 * the icon arrives. Views missing from the layout stay null; the adapter checks each one.
 */
public final class OnboardingOptionViewHolder extends RecyclerView.ViewHolder {
    public final OnboardingOptionAdapter adapter;
    public final CardView card;
    public final View textContainer;
    public final TextView textView;
    public final View inputContainer;
    public final EditText inputField;
    public final TextView hintView;
    public final ImageView iconView;
    public final CardView backgroundCard;
    public final View placeholderView;
    public final ImageView otherIconView;
    public final CardView otherCard;
    public final View loadingView;

    public OnboardingOptionViewHolder(OnboardingOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        card = itemView.findViewById(R.id.cardOption);
        textContainer = itemView.findViewById(R.id.layOptionText);
        textView = itemView.findViewById(R.id.txtOption);
        inputContainer = itemView.findViewById(R.id.layOptionInput);
        inputField = itemView.findViewById(R.id.editOptionInput);
        hintView = itemView.findViewById(R.id.txtOptionHint);
        iconView = itemView.findViewById(R.id.imgOptionIcon);
        backgroundCard = itemView.findViewById(R.id.cardOptionIcon);
        placeholderView = itemView.findViewById(R.id.viewIconPlaceholder);
        otherIconView = itemView.findViewById(R.id.imgOtherIcon);
        otherCard = itemView.findViewById(R.id.cardOtherIcon);
        loadingView = itemView.findViewById(R.id.progressIcon);
    }
}
