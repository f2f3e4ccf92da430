package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

/**
 * Sticker colour panel of StickerEditFragment2: a strip of two tabs, solid colour
 * (ColorOptionFragment) and gradient (ColorOptionFragment2). The chosen tab's fragment is shown
 * in layoutMain, tagged with its class name.
 */
public class ColorFragment2 extends BaseFragment3 implements View.OnClickListener {
    public static final int TAB_SOLID = 39;
    public static final int TAB_GRADIENT = 40;

    /** The editor, set by StickerEditFragment2 before the panel is shown. */
    public EditorFragment listener;
    /** The editor as the tab callback reads it (the same object as listener). */
    public EditorFragment editorFragment;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public SubOptAdapter adapter;
    public ColorOptionFragment solidFragment;
    public ColorOptionFragment2 gradientFragment;
    public boolean isTablet = false;
    public final ArrayList<TabItem> tabs = new ArrayList<>();

    public final boolean isReady() {
        return AppUtils2.isContextAlive(this.activity) && isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.isTablet = AppUtils2.isTablet(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(this.isTablet ? R.layout.fragment_common_editor_sub_opt_tab
                : R.layout.fragment_common_editor_sub_opt, container, false);
        this.recyclerView = view.findViewById(R.id.recycleSubOpt);
        this.backButton = view.findViewById(R.id.btnBack);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isReady()) {
            return;
        }
        this.editorFragment = this.listener;
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        ColorOptionFragment solid = new ColorOptionFragment();
        solid.listener = this.listener;
        this.solidFragment = solid;
        ColorOptionFragment2 gradient = new ColorOptionFragment2();
        gradient.colorHelper = this.listener;
        this.gradientFragment = gradient;

        // Cleared first so a recreated view does not add the tabs twice.
        this.tabs.clear();
        this.tabs.add(new TabItem(TAB_SOLID, getString(R.string.text_solid), solid));
        this.tabs.add(new TabItem(TAB_GRADIENT, getString(R.string.text_gradient), gradient));

        this.adapter = new SubOptAdapter(this.activity, this.tabs);
        this.adapter.selectedId = TAB_SOLID;
        // The tab callback scrolls the strip, tells the editor and shows the tab's fragment.
        this.adapter.callback = new MultiplexedCallback(this, 0);
        if (this.recyclerView != null) {
            LinearLayoutManager layoutManager = LayoutManagerFactory.createLinear(0);
            this.recyclerView.setLayoutManager(layoutManager);
            this.recyclerView.setAdapter(this.adapter);
        }
        changeFragment(solid);
    }

    /** Shows the given tab fragment in layoutMain; nothing happens unless the panel is ready. */
    public final void changeFragment(Fragment fragment) {
        try {
            if (isReady() && fragment != null) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.anim_bottom_to_top_enter, R.anim.anim_current_to_bottom_exit);
                transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Brings both tabs in line with the current sticker (after an undo, a new selection...). */
    public final void refreshViews() {
        try {
            if (isReady()) {
                FragmentManager fm = getChildFragmentManager();
                ColorOptionFragment solid = (ColorOptionFragment) fm.findFragmentByTag(ColorOptionFragment.class.getName());
                if (solid != null) {
                    solid.refreshViews();
                }
                ColorOptionFragment2 gradient = (ColorOptionFragment2) fm.findFragmentByTag(ColorOptionFragment2.class.getName());
                if (gradient != null) {
                    gradient.refreshViews();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isReady() && this.isTablet) {
            refreshViews();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshViews();
        }
    }

    /** Back closes the menu and hides the panel in StickerEditFragment2. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            if (this.listener != null) {
                this.listener.onMenuClosed();
            }
            Fragment parent = getParentFragment();
            if (parent instanceof StickerEditFragment2) {
                ((StickerEditFragment2) parent).hideSubPanel();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.backButton != null) {
            this.backButton.setOnClickListener(null);
            this.backButton = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
    }
}
