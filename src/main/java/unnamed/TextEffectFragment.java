/*
 * A fragment showing a horizontal list of text effects. onViewCreated builds seven EffectItems
 * from parallel name and image arrays, creates a TextEffectAdapter over that list with a
 * CallbackHub and an EffectSelector, and highlights the entry named by the shared
 * EditorConstants.shapeName. refreshSelection reads that name again, redraws the list and scrolls
 * to the entry; it runs on visibility hints, and on configuration changes in the tablet layout.
 * The lifecycle callbacks drop the adapter's listener and the list's adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.socialcardmaker.R;

import java.util.ArrayList;

public class TextEffectFragment extends BaseFragment {


    public TextEffectAdapter adapter;

    public RecyclerView recyclerView;
    public EditorFragment presenter;

    public final ArrayList<EffectItem> effects = new ArrayList<>();
    public String[] effectNames, effectImages;
    public TextEffect selectedEffect;

    /**
     * Set in onAttach from isTablet. It picks the tab layout and enables refreshing on
     * configuration changes.
     */
    public boolean useTabLayout = false;

    public final void scrollToSelectedEffect() {
        if (recyclerView != null && effects != null && effects.size() > 0) {
            for (int i = 0; i < effects.size(); i++) {
                // A match needs a non-null shapeName other than "None", e.g. "Echo" scrolls to
                // position 4. With no match, the list scrolls to 0.
                if (effects.get(i) != null && EditorConstants.shapeName != null && !EditorConstants.shapeName.equals("None") && EditorConstants.shapeName.equals(effects.get(i).getEffectName())) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            }
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public final void refreshSelection() {
        try {
            if (adapter != null) {
                // Copies the shared name into the adapter before redrawing, so the highlight
                // follows changes made elsewhere.
                adapter.selectedName = EditorConstants.shapeName;
                adapter.notifyDataSetChanged();
                scrollToSelectedEffect();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        useTabLayout = ActivityUtils.isTablet(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ActivityUtils.isContextAlive(context) && isAdded() && useTabLayout) {
            refreshSelection();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the adapter exists. refreshSelection then does nothing.
        refreshSelection();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The tab layout and the regular layout both must contain listAllOption.
        View inflate = useTabLayout ? inflater.inflate(R.layout.text_effect_fragment_tab, viewGroup, false) : inflater.inflate(R.layout.text_effect_fragment, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllOption);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Both onDestroy and onDetach clear the adapter. Whichever runs second finds it
            // already null.
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaches the adapter from the list before the view reference is dropped.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter.listener = null;
            adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Cleared so that recreating the view does not add the effects twice.
        effects.clear();
        effectNames = new String[]{"None", "Lift", "Hollow", "Splice", "Echo", "Glitch", "Neon"};
        // Parallel to effectNames: index i in both arrays describes the same effect, and both hold
        // seven entries.
        effectImages = new String[]{"text_effect_new/img_text_effect_none.webp"
                , "text_effect_new/img_text_effect_lift.webp"
                , "text_effect_new/img_text_effect_hollow.webp"
                , "text_effect_new/img_text_effect_splice.webp"
                , "text_effect_new/img_text_effect_echo.webp"
                , "text_effect_new/img_text_effect_glitch.webp"
                , "text_effect_new/img_text_effect_neon.webp"};
        for (int i = 0; i < effectNames.length; i++) {
            EffectItem effectItem = new EffectItem();
            effectItem.setEffectName(effectNames[i]);
            effectItem.setEffectImage(effectImages[i]);
            effects.add(effectItem);
        }
        // The adapter is built only while the context is alive and the fragment is attached.
        if (ActivityUtils.isContextAlive(this.context) && isAdded()) {
            Context context = this.context;
            ImageLoader2 imageLoader = new ImageLoader2(context.getApplicationContext());
            TextEffectAdapter textEffectAdapter = new TextEffectAdapter();
            textEffectAdapter.selectedPos = -1;
            textEffectAdapter.selectedName = "";
            // This new list is cleared and then replaced by effects, so the adapter shares the
            // fragment's list.
            ArrayList items = textEffectAdapter.textEffects = new ArrayList<>();
            textEffectAdapter.context = context;
            textEffectAdapter.imageLoader = imageLoader;
            items.clear();
            textEffectAdapter.textEffects = effects;
            adapter = textEffectAdapter;
            textEffectAdapter.listener = new CallbackHub(this, 4);
            textEffectAdapter.selector = new EffectSelector(this);
            textEffectAdapter.selectedName = EditorConstants.shapeName;
            textEffectAdapter.notifyDataSetChanged();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // The layout manager and adapter are attached only if the view was inflated.
            if (recyclerView != null && adapter != null) {
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                scrollToSelectedEffect();
            }
        }
    }
}
