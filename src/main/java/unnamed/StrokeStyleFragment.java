/*
 * Shows a picker for three stroke styles, line (1), dash (2) and dot (3), and paints the chosen
 * one as highlighted. Clicking one of the three option layouts stores its number in selectedStyle,
 * passes it to the listener's applyStrokeStyle and repaints. A repaint first resets all three
 * options to the unselected look, then highlights one. The highlighted style is re-derived from
 * ViewDefaults flags on every repaint, so those flags override a click. View fields are filled in
 * onCreateView and nulled in onDestroyView, and painting checks them, the host context and
 * isAdded, so repaints from lifecycle callbacks outside the view's life draw nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public class StrokeStyleFragment extends BaseFragment3 implements View.OnClickListener {
    /**
     * Copy of baseActivity taken in onAttach and cleared in onDestroy and onDetach; painting reads
     * baseActivity instead.
     */
    public Activity activity;
    /**
     * Not assigned in this class; while it is null, a click only repaints locally.
     */
    public EditorFragment listener;
    public LinearLayout dashLayout;
    public LinearLayout dotLayout;
    public ImageView lineImage;
    public ImageView dashImage;
    public ImageView dotImage;
    public LinearLayout lineLayout;
    /**
     * Current style: 1 line, 2 dash, 3 dot; starts at line.
     */
    public int selectedStyle = 1;
    public TextView lineText;
    public TextView dashText;
    public TextView dotText;
    /**
     * Set in onAttach to whether the device is a tablet; only then does a configuration change
     * trigger a repaint.
     */
    public boolean reloadOnConfigChange = false;

    /**
     * Paints all three options with the unselected background and a black tint. It does nothing
     * unless the context is alive, the fragment is attached and all nine views exist, so a partly
     * torn-down view is left alone.
     */
    public final void resetStyleColors() {
        if (!(!Util.isContextAlive(this.baseActivity)
                || !isAdded()
                || this.lineText == null
                || this.dotText == null
                || this.dashText == null
                || this.lineLayout == null
                || this.dashLayout == null
                || this.dotLayout == null
                || this.lineImage == null
                || this.dashImage == null
                || this.dotImage == null)) {
            this.lineLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.bg_editor_dis_selected_icon));
            this.dashLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.bg_editor_dis_selected_icon));
            this.dotLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.bg_editor_dis_selected_icon));
            this.lineImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new), PorterDuff.Mode.SRC_IN);
            this.dashImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new), PorterDuff.Mode.SRC_IN);
            this.dotImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new), PorterDuff.Mode.SRC_IN);
            this.lineText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new));
            this.dashText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new));
            this.dotText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.color_black_new));
        }
    }

    /**
     * Gives one option the gradient background and a white tint; it relies on resetStyleColors
     * having run first to clear the others.
     */
    public final void highlightSelectedStyle() {
        if (Util.isContextAlive(this.baseActivity)) {
            if (isAdded()) {
                int i;
                i = 1;
                // The ViewDefaults fields are checked in order, and the first equal to 1 sets the
                // style (paddingLeft gives 1, paddingTop 2, paddingRight 3). If none equals 1,
                // selectedStyle keeps its value. Example: a click on dot sets 3, but if
                // paddingLeft is 1 here the line option is highlighted instead.
                if (ViewDefaults.paddingLeft == i) {
                    this.selectedStyle = i;
                } else if (ViewDefaults.paddingTop == i) {
                    this.selectedStyle = 2;
                } else if (ViewDefaults.paddingRight == i) {
                    this.selectedStyle = 3;
                }
                i = this.selectedStyle;
                // A selectedStyle outside 1 to 3 only gives the line option the gradient
                // background and leaves its black tint.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (isAdded() && this.lineText != null && this.lineLayout != null && this.lineImage != null) {
                                this.lineLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.app_gradient_round_square));
                            }
                        } else if (this.dotText != null && this.dotLayout != null && this.dotImage != null && isAdded()) {
                            this.dotLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.app_gradient_round_square));
                            this.dotImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.white), PorterDuff.Mode.SRC_IN);
                            this.dotText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.white));
                        }
                    } else if (this.dashText != null && this.dashLayout != null && this.dashImage != null && isAdded()) {
                        this.dashLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.app_gradient_round_square));
                        this.dashImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.white), PorterDuff.Mode.SRC_IN);
                        this.dashText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.white));
                    }
                } else if (this.lineText != null && this.lineLayout != null && this.lineImage != null && isAdded()) {
                    this.lineLayout.setBackground(ResourceCompat.getDrawable(this.baseActivity, R.drawable.app_gradient_round_square));
                    this.lineImage.setColorFilter(ResourceCompat.getColor(this.baseActivity, R.color.white), PorterDuff.Mode.SRC_IN);
                    this.lineText.setTextColor(ResourceCompat.getColor(this.baseActivity, R.color.white));
                }
            }
        }
    }

    /**
     * The reset must come first; otherwise a previously highlighted option would keep its white
     * tint next to the new one.
     */
    public final void refreshStyles() {
        resetStyleColors();
        highlightSelectedStyle();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.reloadOnConfigChange = Util.isTablet(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each option layout id maps to its style number, and the listener is told before the
        // repaint; clicks on any other id are ignored.
        switch (view.getId()) {
            case R.id.layStrokeDash:
                this.selectedStyle = 2;
                EditorFragment editorFragment = this.listener;
                if (editorFragment != null) {
                    editorFragment.applyStrokeStyle(2);
                }
                refreshStyles();
                break;
            case R.id.layStrokeDot:
                this.selectedStyle = 3;
                editorFragment = this.listener;
                if (editorFragment != null) {
                    editorFragment.applyStrokeStyle(3);
                }
                refreshStyles();
                break;
            case R.id.layStrokeLine:
                this.selectedStyle = 1;
                editorFragment = this.listener;
                if (editorFragment != null) {
                    editorFragment.applyStrokeStyle(1);
                }
                refreshStyles();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // On phones reloadOnConfigChange is false, so nothing is repainted here.
        if (Util.isContextAlive(this.baseActivity)) {
            if (isAdded()) {
                if (this.reloadOnConfigChange) {
                    refreshStyles();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // findViewById returns null for an id missing from the layout, and the painting guards
        // then skip the work that needs that view.
        View view = layoutInflater.inflate(R.layout.stroke_style_fragment, viewGroup, false);
        this.lineLayout = (LinearLayout) view.findViewById(R.id.layStrokeLine);
        this.dashLayout = (LinearLayout) view.findViewById(R.id.layStrokeDash);
        this.dotLayout = (LinearLayout) view.findViewById(R.id.layStrokeDot);
        this.lineImage = (ImageView) view.findViewById(R.id.imgStrokeLine);
        this.dashImage = (ImageView) view.findViewById(R.id.imgStrokeDash);
        this.dotImage = (ImageView) view.findViewById(R.id.imgStrokeDot);
        this.lineText = (TextView) view.findViewById(R.id.txtStrokeLine);
        this.dashText = (TextView) view.findViewById(R.id.txtStrokeDash);
        this.dotText = (TextView) view.findViewById(R.id.txtStrokeDot);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Each layout is emptied, click listeners on the images and texts are cleared, and every
        // view field is nulled, so later refreshStyles calls skip painting.
        LinearLayout linearLayout = this.lineLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            this.lineLayout = null;
        }
        linearLayout = this.dashLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            this.dashLayout = null;
        }
        linearLayout = this.dotLayout;
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            this.dotLayout = null;
        }
        ImageView imageView = this.lineImage;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.lineImage = null;
        }
        imageView = this.dashImage;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.dashImage = null;
        }
        imageView = this.dotImage;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.dotImage = null;
        }
        TextView textView = this.dashText;
        if (textView != null) {
            textView.setOnClickListener(null);
            this.dashText = null;
        }
        textView = this.dotText;
        if (textView != null) {
            textView.setOnClickListener(null);
            this.dotText = null;
        }
        textView = this.lineText;
        if (textView != null) {
            textView.setOnClickListener(null);
            this.lineText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Paints before the click listeners are attached, so the first highlight comes from
        // ViewDefaults or the default line style without any click.
        refreshStyles();
        view = this.lineLayout;
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = this.dashLayout;
        if (view != null) {
            view.setOnClickListener(this);
        }
        view = this.dotLayout;
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a repaint, and before the views exist the guards make it
        // draw nothing.
        if (isVisibleToUser) {
            refreshStyles();
        }
    }
}
