/*
 * Shows pictogram icon names read from the pictogramStatic.json asset in a horizontal
 * RecyclerView, with a null row at each end. When ViewDefaults.subtitleText is an http or https
 * URL, that value becomes the second row. onViewCreated configures the shared IconConfig, builds
 * iconList and the CardAdapter, then calls refreshSelection, which highlights subtitleText and
 * scrolls to it, inserting it at index 1 if it is missing. searchIcons narrows iconList against a
 * snapshot kept in allIcons. onIconSelected forwards a chosen item to the EditorFragment listener;
 * other members send feedback mail, analytics and a purchase flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictogramIconFragment extends BaseFragment3 {
    /**
     * Used as the layout manager orientation, where 0 is RecyclerView's HORIZONTAL.
     */
    public static final int DEFAULT_TAB = 0;
    public Activity activity;
    public CardAdapter adapter;
    /**
     * Rows passed to the adapter: null at both ends, with icon names or a URL string between.
     */
    public final ArrayList iconList = new ArrayList();
    public EditorFragment listener;
    public RecyclerView recyclerView;
    /**
     * Set in onAttach. It picks the tablet layout in onCreateView and gates refreshSelection on
     * configuration changes.
     */
    public boolean tabletMode = false;

    /** Full list while a search narrows iconList; filled on the first search. */
    public final ArrayList allIcons = new ArrayList();

    /**
     * Keeps the icons whose name contains the query (ignoring case), plus the null edge rows; an
     * empty query shows every icon again.
     */
    public final void searchIcons(String query) {
        // The snapshot is taken only while allIcons is empty, so each search works from the full
        // list rather than an already filtered iconList. onViewCreated clears both lists, so a
        // reload takes a new snapshot.
        if (allIcons.isEmpty()) {
            allIcons.addAll(iconList);
        }
        // A null query counts as empty. Trimming and lower-casing let " Star " match an entry such
        // as StarOutline.
        String q = query == null ? "" : query.trim().toLowerCase();
        iconList.clear();
        for (Object icon : allIcons) {
            if (icon == null || q.isEmpty() || icon.toString().toLowerCase().contains(q)) {
                iconList.add(icon);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void refreshSelection() {
        // Falls back to clearing the adapter's highlight with an empty string when there is no
        // subtitleText or the view is not ready. After onDestroyView has nulled recyclerView and
        // adapter, nothing runs at all.
        if (this.iconList == null || ViewDefaults.subtitleText == null || ViewDefaults.subtitleText.isEmpty() || this.adapter == null || this.recyclerView == null) {
            CardAdapter e = this.adapter;
            if (e != null) {
                e.findPosition("");
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.iconList.size();
            int i = 0;
            // Scans linearly for the first row equal to subtitleText. A match is highlighted and
            // scrolled to, and the method returns without changing the list.
            while (i < this.iconList.size()) {
                if (this.iconList.get(i) == null || !ViewDefaults.subtitleText.equals(this.iconList.get(i))) {
                    i++;
                } else {
                    this.adapter.findPosition(ViewDefaults.subtitleText);
                    this.recyclerView.scrollToPosition(i);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
            }
            this.iconList.size();
            // An absent subtitleText goes into index 1, just after the leading null row. With more
            // than 12 rows the row at 1 is replaced, so 20 rows stay 20. With exactly 12 it is
            // inserted, so 12 becomes 13. With fewer than 12, the list and highlight are left as
            // they are.
            if (this.iconList.size() > 12) {
                this.iconList.remove(1);
                this.iconList.add(1, ViewDefaults.subtitleText);
                this.adapter.findPosition(ViewDefaults.subtitleText);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
            } else if (this.iconList.size() == 12) {
                this.iconList.add(1, ViewDefaults.subtitleText);
                this.adapter.findPosition(ViewDefaults.subtitleText);
                this.recyclerView.scrollToPosition(1);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void logEvent(Bundle b, String eventName) {
        // Sends only non-empty event names; eventName must not be null.
        if (!eventName.isEmpty()) {
            TypedHolder.getSharedInstance().sendAnalyticsEvent(eventName, b);
        }
    }

    public final void sendFeedbackEmail(String feedbackType) {
        String str = feedbackType;
        // Nothing is sent for null or empty feedback.
        if (str == null || str.isEmpty()) {
            return;
        }
        String messageBody = "Option: Icon Request\n Feedback: ".concat(str);
        Activity context = this.activity;
        String subject = "Feedback Support (" + getString(R.string.app_name) + ")";
        if (AppUtils2.isContextAlive(context)) {
            Intent emailIntent = new Intent("android.intent.action.SEND");
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            emailIntent.setPackage("com.google.android.gm");
            emailIntent.putExtra("android.intent.extra.TEXT", messageBody + AppUtils2.buildSupportInfo(context));
            // resolveActivity guards startActivity, so when no app in the pinned package handles
            // the send intent the call quietly does nothing.
            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(emailIntent);
            }
        }
    }

    public final void onIconSelected(Object selectedItem) {
        if (selectedItem instanceof IconItem) {
            IconItem iconItem = (IconItem) selectedItem;
            iconItem.getIconId();
            iconItem.getIconName();
            Objects.toString(iconItem.getIconValue());
            iconItem.getOriginalIconName();
        }
        // Forwards every selection, including values that are not IconItem, whenever a listener is
        // set.
        EditorFragment listener = this.listener;
        if (listener != null) {
            listener.onIconSelected(selectedItem);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Read here because onAttach runs before onCreateView, which uses it to pick the layout.
        this.tabletMode = AppUtils2.isTablet(context);
        this.activity = this.baseActivity;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes re-run refreshSelection only on tablets and while attached; any
        // exception is printed and swallowed.
        if (AppUtils2.isContextAlive(this.baseActivity) && isAdded() && this.tabletMode) {
            try {
                refreshSelection();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("analytic_event_param_name");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.tabletMode) {
            view = inflater.inflate(com.bg.socialcardmaker.R.layout.pictogram_icon_fragment_tab, container, false);
        } else {
            view = inflater.inflate(com.bg.socialcardmaker.R.layout.pictogram_icon_fragment, container, false);
        }
        // Both layouts must contain listAllTexture; otherwise recyclerView stays null and
        // onViewCreated skips attaching the adapter.
        this.recyclerView = (RecyclerView) view.findViewById(com.bg.socialcardmaker.R.id.listAllTexture);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops both references, so the fragment keeps no view references
        // once its view is destroyed.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // IconConfig is a shared instance, so these settings apply wherever it is read. They
        // include the tint, a maximum of 50 selections, the purchase state from AppStateStore, and
        // this fragment as host. They are skipped if the activity is not alive.
        if (AppUtils2.isActivityAlive(this.activity)) {
            IconConfig config = IconConfig.getInstance();
            config.strokeColor = this.activity.getResources().getColor(com.bg.socialcardmaker.R.color.pictogram_lib_icon_color);
            config.iconTintEnabled = true;
            config.host = this;
            config.unit = DimensionUnit.DP;
            config.maxSelection = 50;
            config.fillColor = -16776961;
            config.selectionEnabled = true;
            config.isPurchased = AppStateStore.getInstance().isPurchasedAdFree();
            config.premiumCheckEnabled = true;
        }
        try {
            // Both lists are cleared so a recreated view does not duplicate rows and the search
            // snapshot is retaken.
            this.iconList.clear();
            this.allIcons.clear();
            JSONArray jsonArray = new JSONObject(AssetReader.readAsset(this.activity, "pictogramStatic.json")).getJSONArray("pictogram_json");
            this.iconList.add(null);
            if (ViewDefaults.subtitleText != null && !ViewDefaults.subtitleText.isEmpty() && (ViewDefaults.subtitleText.startsWith("https://") || ViewDefaults.subtitleText.startsWith("http://"))) {
                this.iconList.add(ViewDefaults.subtitleText);
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.iconList.add(jsonArray.getJSONObject(i).getString("originalIconName"));
                }
            }
            this.iconList.add(null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.iconList.size();
        // The adapter is built even when loading failed, so its list may be partial.
        this.adapter = new CardAdapter(this.activity, this.iconList, new DelegatingCallbacks(this, 21));
        this.adapter.findPosition(ViewDefaults.subtitleText);
        this.adapter.findPosition(ViewDefaults.subtitleText);
        LinearLayoutManager mLayoutManagerListAllTexture = new LinearLayoutManager(this.activity);
        mLayoutManagerListAllTexture.setOrientation(DEFAULT_TAB);
        // The adapter is attached only when the layout supplied a RecyclerView.
        if (!(this.recyclerView == null || this.adapter == null)) {
            this.recyclerView.setLayoutManager(mLayoutManagerListAllTexture);
            this.recyclerView.setAdapter(this.adapter);
        }
        // Runs last so the highlight and any index-1 insertion act on the fully built list.
        refreshSelection();
    }

    public final void logIconUse(int iconId, BaseActivity activity2, String typePage) {
        // Runs only for a live activity. It hides the keyboard, then opens the purchase screen's
        // other-placement flow with extras naming the pictogram source, the icon id as text and,
        // if given, typePage.
        if (AppUtils2.isContextAlive(activity2)) {
            KeyboardUtils.hideKeyboard(activity2);
            Bundle extras = new Bundle();
            extras.putString("come_from", "pictogram");
            extras.putString("extra_parameter_1", "" + iconId);
            if (typePage != null && !typePage.isEmpty()) {
                extras.putString("extra_parameter_2", typePage);
            }
            extras.putString("screen_name", "editor_pictogram_screen");
            PurchaseScreenManager.getInstance().showOtherPlacementFlow(activity2, extras, new EmojiEditTextDelegate(17, activity2, extras));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on every visibility change, whether shown or hidden; errors are printed and
        // swallowed.
        try {
            refreshSelection();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
