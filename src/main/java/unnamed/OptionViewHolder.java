package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;
import com.ob.obinappsurvey.ui.view.ObInAppSurvey_CustomEditTextView;

/**
 * One answer row of an in-app survey question (MixedItemAdapter type 2): the option text in its
 * container, the selection icons (primary for the state, secondary beside it), and, for an
 * "other" option, the free-text input box in its container. Views missing from the layout stay
 * null; the binder checks each one.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final MixedItemAdapter adapter;
    public final View textContainer;
    public final TextView optionText;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final View inputContainer;
    public final ObInAppSurvey_CustomEditTextView inputBox;

    public OptionViewHolder(MixedItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.textContainer = itemView.findViewById(R.id.layOptionText);
        this.optionText = itemView.findViewById(R.id.txtOption);
        this.primaryIcon = itemView.findViewById(R.id.imgOptionState);
        this.secondaryIcon = itemView.findViewById(R.id.imgOptionSelected);
        this.inputContainer = itemView.findViewById(R.id.layOptionInput);
        this.inputBox = itemView.findViewById(R.id.editOptionInput);
    }
}
