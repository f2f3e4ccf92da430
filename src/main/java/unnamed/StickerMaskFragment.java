/*
 * Shows four mask tools, erase, fuzzy, restore and fuzzy restore, each a tappable layout with an
 * icon and a label, and keeps the chosen one in mode. A tap sets mode, repaints all four through
 * resetButtonStates then highlightSelected, and passes the same number to listener.applyMaskMode.
 * onCreateView picks one of two layouts from useTabLayout and looks up every view, and
 * onDestroyView releases them. Both painting methods read resources from context and skip all work
 * when it is not alive or the fragment is not added.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bg.socialcardmaker.R;

public class StickerMaskFragment extends BaseFragment3 implements View.OnClickListener
{
	/**
	 * When null, taps still set mode and repaint; only applyMaskMode is skipped.
	 */
	public EditorFragment listener;
	
	/**
	 * Tappable tool layouts; onClick switches on their ids.
	 */
	public LinearLayout restoreButton;
	public LinearLayout fuzzyRestoreButton;
	public LinearLayout eraseButton;
	public LinearLayout fuzzyButton;
	/**
	 * Reloaded and tinted black by resetButtonStates, tinted white by highlightSelected.
	 */
	public ImageView restoreIcon;
	public ImageView fuzzyRestoreIcon;
	public ImageView eraseIcon;
	public ImageView fuzzyIcon;
	/**
	 * Label colors switch between color_black_new when unselected and white when selected.
	 */
	public TextView eraseText;
	public TextView fuzzyText;
	public TextView restoreText;
	public TextView fuzzyRestoreText;

	// 1 = erase, 2 = fuzzy, 3 = restore, 4 = fuzzy restore
	public int mode = 1;
	/**
	 * Set in onAttach, which runs before onCreateView, where it picks the _tab layout.
	 */
	public boolean useTabLayout = false;

	public StickerMaskFragment()
	{

	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.useTabLayout = AppUtils2.isTablet(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			arguments.getString("analytic_event_param_name");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Click listeners go on the layouts, not on the icons or labels.
		if (eraseButton != null)
		{
			eraseButton.setOnClickListener(this);
		}

		if (fuzzyButton != null)
		{
			fuzzyButton.setOnClickListener(this);
		}

		if (restoreButton != null)
		{
			restoreButton.setOnClickListener(this);
		}

		if (fuzzyRestoreButton != null)
		{
			fuzzyRestoreButton.setOnClickListener(this);
		}

		// Only the unselected look is applied here; mode is highlighted later by refreshViews or a
		// tap.
		resetButtonStates();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Each layout is emptied of children and dropped, and the icons and labels are released,
		// so the fragment keeps no views once its view is gone.
		if (eraseButton != null)
		{
			eraseButton.removeAllViews();
			eraseButton = null;
		}

		if (fuzzyButton != null)
		{
			fuzzyButton.removeAllViews();
			fuzzyButton = null;
		}

		if (fuzzyRestoreButton != null)
		{
			fuzzyRestoreButton.removeAllViews();
			fuzzyRestoreButton = null;
		}

		if (restoreButton != null)
		{
			restoreButton.removeAllViews();
			restoreButton = null;
		}

		if (eraseButton != null)
		{
			eraseButton.removeAllViews();
			eraseButton = null;
		}

		if (eraseIcon != null)
		{
			eraseIcon.setOnClickListener(null);
			eraseIcon = null;
		}

		if (fuzzyIcon != null)
		{
			fuzzyIcon.setOnClickListener(null);
			fuzzyIcon = null;
		}

		if (fuzzyRestoreIcon != null)
		{
			fuzzyRestoreIcon.setOnClickListener(null);
			fuzzyRestoreIcon = null;
		}

		if (restoreIcon != null)
		{
			restoreIcon.setOnClickListener(null);
			restoreIcon = null;
		}

		if (eraseText != null)
		{
			eraseText = null;
		}

		if (fuzzyText != null)
		{
			fuzzyText = null;
		}

		if (fuzzyRestoreText != null)
		{
			fuzzyRestoreText = null;
		}

		if (restoreText != null)
		{
			restoreText = null;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view;
		
		if (useTabLayout)
		{
			view = inflater.inflate(R.layout.sticker_mask_fragment_tab, container, false);
		}
		else
		{
			view = inflater.inflate(R.layout.sticker_mask_fragment, container, false);
		}

		// findViewById gives null for an id missing from the chosen layout, and every later use
		// checks for null; any other exception is printed and the view is still returned.
		try
		{
			eraseButton = view.findViewById(R.id.btnErase);
			fuzzyButton = view.findViewById(R.id.btnFuzzy);
			restoreButton = view.findViewById(R.id.btnRestore);
			fuzzyRestoreButton = view.findViewById(R.id.btnFuzzyRestore);

			eraseIcon = view.findViewById(R.id.imgEraser);
			fuzzyIcon = view.findViewById(R.id.imgFuzzy);
			restoreIcon = view.findViewById(R.id.imgRestore);
			fuzzyRestoreIcon = view.findViewById(R.id.imgFuzzyRestore);

			fuzzyText = view.findViewById(R.id.txtFuzzy);
			eraseText = view.findViewById(R.id.txtErase);
			restoreText = view.findViewById(R.id.txtRestore);
			fuzzyRestoreText = view.findViewById(R.id.txtFuzzyRestore);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Called by StickerEditFragment2 when another sticker is selected: repaints the four tools so
	 * that only the current mode shows as selected.
	 */
	public void refreshViews()
	{
		resetButtonStates();
		highlightSelected();
	}

	/**
	 * Puts all four tools back in the unselected look. Icons are reloaded and tinted black with
	 * SRC_IN, which replaces the white tint set by highlightSelected. It returns early when
	 * context is invalid or the fragment is not added, because every resource is read from
	 * context.
	 */
	public void resetButtonStates()
	{
		if (!AppUtils2.isContextAlive(context) || !isAdded())
		{
			return;
		}

		if (eraseButton != null)
		{
			// A missing view is skipped on its own, so the remaining tools still repaint.
			eraseButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_editor_dis_selected_icon));
		}
		if (fuzzyButton != null)
		{
			fuzzyButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_editor_dis_selected_icon));
		}
		if (restoreButton != null)
		{
			restoreButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_editor_dis_selected_icon));
		}
		if (fuzzyRestoreButton != null)
		{
			fuzzyRestoreButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.bg_editor_dis_selected_icon));
		}

		if (eraseIcon != null)
		{
			eraseIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_mask_erase));
			eraseIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		}
		if (fuzzyIcon != null)
		{
			fuzzyIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_mask_fuzzy_white));
			fuzzyIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		}
		if (restoreIcon != null)
		{
			restoreIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_mask_restore));
			restoreIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		}
		if (fuzzyRestoreIcon != null)
		{
			fuzzyRestoreIcon.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_sticker_mask_fuzzy_restore_white));
			fuzzyRestoreIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		}

		// Labels go back to color_black_new, undoing the white from highlightSelected.
		if (eraseText != null)
		{
			eraseText.setTextColor(ResourceCompat.getColor(context, R.color.color_black_new));
		}
		if (fuzzyText != null)
		{
			fuzzyText.setTextColor(ResourceCompat.getColor(context, R.color.color_black_new));
		}
		if (restoreText != null)
		{
			restoreText.setTextColor(ResourceCompat.getColor(context, R.color.color_black_new));
		}
		if (fuzzyRestoreText != null)
		{
			fuzzyRestoreText.setTextColor(ResourceCompat.getColor(context, R.color.color_black_new));
		}
	}

	/**
	 * Styles only the tool matching mode with the gradient background, white SRC_IN tint and white
	 * label, without clearing the others, so callers run resetButtonStates first. A mode outside
	 * 1..4 styles nothing, and a tool is styled only if its layout, icon and label all exist.
	 */
	public void highlightSelected()
	{
		if (!AppUtils2.isContextAlive(context) || !isAdded())
		{
			return;
		}

		switch (mode)
		{
		// Example: after a tap on btnErase, mode 1 paints the erase tool.
		case 1:
			if (eraseButton != null && eraseIcon != null && eraseText != null)
			{
				eraseButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.app_gradient_round_square));
				eraseIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
				eraseText.setTextColor(ResourceCompat.getColor(context, R.color.white));
			}
			break;

		case 2:
			if (fuzzyButton != null && fuzzyIcon != null && fuzzyText != null)
			{
				fuzzyButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.app_gradient_round_square));
				fuzzyIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
				fuzzyText.setTextColor(ResourceCompat.getColor(context, R.color.white));
			}
			break;

		case 3:
			if (restoreButton != null && restoreIcon != null && restoreText != null)
			{
				restoreButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.app_gradient_round_square));
				restoreIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
				restoreText.setTextColor(ResourceCompat.getColor(context, R.color.white));
			}
			break;

		case 4:
			if (fuzzyRestoreButton != null && fuzzyRestoreText != null && fuzzyRestoreIcon != null)
			{
				fuzzyRestoreButton.setBackground(ResourceCompat.getDrawable(context, R.drawable.app_gradient_round_square));
				fuzzyRestoreIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
				fuzzyRestoreText.setTextColor(ResourceCompat.getColor(context, R.color.white));
			}
			break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Shown again: every tool is reset to unselected, without highlighting mode.
		if (isVisibleToUser)
		{
			resetButtonStates();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Each branch sets mode first, because highlightSelected reads it, then resets, highlights
		// and notifies. E.g. tapping btnRestore gives mode 3, the restore tool in gradient and
		// white, and applyMaskMode(3). Other ids do nothing.
		switch (v.getId())
		{
		case R.id.btnErase:
			mode = 1;
			resetButtonStates();
			highlightSelected();
			if (listener != null)
			{
				listener.applyMaskMode(1);
			}
			break;

		case R.id.btnFuzzy:
			mode = 2;
			resetButtonStates();
			highlightSelected();
			if (listener != null)
			{
				listener.applyMaskMode(2);
			}
			break;

		case R.id.btnRestore:
			mode = 3;
			resetButtonStates();
			highlightSelected();
			if (listener != null)
			{
				listener.applyMaskMode(3);
			}
			break;

		case R.id.btnFuzzyRestore:
			mode = 4;
			resetButtonStates();
			highlightSelected();
			if (listener != null)
			{
				listener.applyMaskMode(4);
			}
			break;
		}
	}
}
