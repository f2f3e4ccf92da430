package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of fixed options at the start of the text colour list (text_static_options): the colour
 * picker and canvas-colour picker entries with their pro labels. The adapter looks the views up.
 */
public final class OptionHolder extends RecyclerView.ViewHolder {
    public View colorPickerCard;
    public View canvasColorPickerLayout;
    public View canvasProLabel;
    public View colorProLabel;

    public OptionHolder(View itemView) {
        super(itemView);
    }
}
