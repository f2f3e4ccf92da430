package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Position click of several lists (one R8-merged listener; the position is fixed when the row is
 * bound, kind picks the adapter). Kinds 0 and 4: the custom-gradient row of a MixedItemAdapter
 * (the adapter's callback opens the gradient editor through onItemChecked). Kind 2: a
 * FontHowToAdapter tile (tiles 0 and 1 open font-picker screens 4 and 2, tiles 2 to 4 a keyboard
 * help page). Kind 3: the add-new tile of ChannelCollection (onItemClick(position, "")).
 * Kind 6: a ThemeCardAdapter sample card (applies its text theme and marks it selected).
 * OpacityClickHandler holds the same cases under the names of other adapters.
 */
public final class ItemClickListener4 implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener4(RecyclerView.Adapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 4: {
                Object callback = ((MixedItemAdapter) adapter).context;
                if (callback instanceof ItemCallback) {
                    ((ItemCallback) callback).onItemChecked(position, Boolean.TRUE);
                }
                return;
            }
            case 2: {
                FontHowToAdapter fontAdapter = (FontHowToAdapter) adapter;
                if (position == 0) {
                    fontAdapter.openFragment(4);
                } else if (position == 1) {
                    fontAdapter.openFragment(2);
                } else if (position == 2) {
                    openHelp(fontAdapter, "https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                } else if (position == 3) {
                    openHelp(fontAdapter, "https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                } else if (position == 4) {
                    openHelp(fontAdapter, "https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
                }
                return;
            }
            case 3: {
                ItemCallback callback = ((ChannelCollection) adapter).itemCallback;
                // A position of -1 is treated as no position, and the click is ignored.
                if (callback != null && position != -1) {
                    callback.onItemClick(position, "");
                }
                return;
            }
            default: {
                ThemeCardAdapter themeAdapter = (ThemeCardAdapter) adapter;
                SavedProject item = (SavedProject) themeAdapter.items.get(position);
                ShadowFragment shadowFragment = (ShadowFragment) themeAdapter.listener.target;
                if (item != null && item.getTextJson() != null && !item.getTextJson().isEmpty() && item.getTextJson().get(0) != null) {
                    shadowFragment.selectedJson = item.getTextJson().get(0);
                }
                // Without a usable text JSON the previously selected one is applied again.
                EditorFragment editor = shadowFragment.editor;
                if (editor != null && editor.isReady()) {
                    ((EditorFragment2) editor.getCurrentEditor()).applyTextJson2(shadowFragment.selectedJson);
                }
                themeAdapter.selectedPattern = item != null ? item.getSampleImg() : null;
                themeAdapter.notifyDataSetChanged();
            }
        }
    }

    /** A keyboard help page in the browser; a toast when no app can open it. */
    private static void openHelp(FontHowToAdapter fontAdapter, String url) {
        if (!ActivityUtils.isActivityValid(fontAdapter.activity)) {
            return;
        }
        try {
            ActivityUtils.openUrl(fontAdapter.activity, url);
        } catch (Throwable unused) {
            Toast.makeText(fontAdapter.activity, StringResources.ob_font_err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }
}
