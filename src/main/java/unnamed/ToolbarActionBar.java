/*
 * Action bar built on a Toolbar. Its state lives in a ToolbarMenuState wrapper that holds the
 * toolbar, its display flags, the title and a title lock. Title changes reach the widget only when
 * flag bit 8 is set, and a locked title is never replaced. The menu is set up lazily: ensureMenu
 * registers the panel and presenter callbacks once. invalidateMenu merges refresh requests by
 * removing and then reposting refreshRunnable for the next animation frame. Key shortcuts and the
 * menu key are routed to the menu and the overflow.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarActionBar extends BaseActionBar {
    public final ToolbarMenuState toolbarWrapper;
    public final ActionBarCallback callback;
    public final AdapterCallback menuCallback;
    public boolean menuPrepared;
    public final ArrayList listeners = new ArrayList();
    /**
     * A single shared instance, so invalidateMenu and cancelRefresh can remove exactly the
     * runnable that was posted.
     */
    public final TaskRunnable7 refreshRunnable = new TaskRunnable7(this, 8);
    public boolean titleSet;
    /**
     * Last menu visibility reported. dispatchMenuVisibilityChanged acts only when this value
     * changes.
     */
    public boolean collapsed;

    public ToolbarActionBar(@NonNull Toolbar toolbar, @NonNull CharSequence title,
                            @NonNull ActionBarCallback callback) {
        // Passed to the toolbar below so that menu item clicks are routed through this action bar.
        CallbackHub menuItemClickListener = new CallbackHub(this, 8);

        this.toolbarWrapper = new ToolbarMenuState(toolbar, false);

        // A null callback is rejected before any listener is set on the toolbar.
        if (callback == null) {
            throw new NullPointerException();
        } else {
            this.callback = callback;
            this.toolbarWrapper.windowCallback = callback;
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
            // The title follows the same rules as setTitle: it is skipped when locked and written
            // to the widget only when bit 8 is set.
            if (!this.toolbarWrapper.titleLocked) {
                this.toolbarWrapper.title = title;
                if ((this.toolbarWrapper.flags & 8) != 0) {
                    Toolbar toolbarView = this.toolbarWrapper.toolbar;
                    toolbarView.setTitle(title);
                    if (this.toolbarWrapper.titleLocked) {
                        ViewTags.applyTitle(toolbarView.getRootView(), title);
                    }
                }
            }

            this.menuCallback = new AdapterCallback(this, 19);
        }
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbarWrapper.toolbar.hideOverflowMenu();
    }

    @Override
    public final boolean collapseActionView() {
        ToolbarMenuState wrapper = this.toolbarWrapper;
        // Returns whether an expanded action view was collapsed, so the caller knows whether the
        // event was consumed.
        if (wrapper.toolbar.hasExpandedActionView()) {
            wrapper.toolbar.collapseActionView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean isShowing) {
        if (isShowing != this.collapsed) {
            this.collapsed = isShowing;
            ArrayList listeners = this.listeners;
            if (listeners.size() > 0) {
                listeners.get(0);
                throw new ClassCastException();
            }
        }
    }

    @Override
    public final int getFlags() {
        return this.toolbarWrapper.flags;
    }

    @Override
    public final Context getContext() {
        return this.toolbarWrapper.toolbar.getContext();
    }

    @Override
    public final void hide() {
        // The value 8 is View.GONE, so the hidden toolbar also takes up no layout space.
        this.toolbarWrapper.toolbar.setVisibility(8);
    }

    @Override
    public final boolean invalidateMenu() {
        ToolbarMenuState wrapper = this.toolbarWrapper;
        // Removing before posting means several calls within one frame schedule only one refresh.
        wrapper.toolbar.removeCallbacks(this.refreshRunnable);
        View toolbarView = wrapper.toolbar;
        toolbarView.postOnAnimation(this.refreshRunnable);
        return true;
    }

    @Override
    public final void onConfigurationChanged() {
    }

    @Override
    public final void cancelRefresh() {
        this.toolbarWrapper.toolbar.removeCallbacks(this.refreshRunnable);
    }

    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Menu menu = this.ensureMenu();
        // Without a menu, the shortcut is not handled and false is returned.
        if (menu != null) {
            // A null event loads the key map for device id -1, which is the virtual keyboard.
            int deviceId = event != null ? event.getDeviceId() : -1;
            int keyboardType = KeyCharacterMap.load(deviceId).getKeyboardType();
            // Keyboard type 1 is NUMERIC. Every other keyboard type switches the menu to qwerty
            // mode for shortcut matching.
            boolean qwertyMode = keyboardType != 1;
            menu.setQwertyMode(qwertyMode);
            return menu.performShortcut(keyCode, event, 0);
        } else {
            return false;
        }
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent event) {
        // Action 1 is ACTION_UP, so the overflow opens on key release. The event is reported as
        // handled on both the press and the release.
        if (event.getAction() == 1) {
            this.showOverflowMenu();
        }

        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        return this.toolbarWrapper.toolbar.showOverflowMenu();
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) {
    }

    @Override
    public final void setDisplayHomeAsUpEnabled(boolean enabled) {
        ToolbarMenuState wrapper = toolbarWrapper;

        // Clears bit 4, then sets it again only when enabled. For example, flags 12 with false
        // become 8, and with true they stay 12.
        int newFlags = wrapper.flags & ~4 | (enabled ? 4 : 0);
        wrapper.setFlags(newFlags);
    }

    @Override
    public final void hideTitle() {
        ToolbarMenuState wrapper = toolbarWrapper;
        // With bit 8 cleared, later setTitle calls update the stored title but not the widget.
        int newFlags = wrapper.flags & ~8;
        wrapper.setFlags(newFlags);
    }

    @Override
    public final void setElevation(float elevation) {
        View view = toolbarWrapper.toolbar;
        ViewSupport.setElevation(view, elevation);
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean enabled) {
    }

    @Override
    public final void clearTitle() {
        ToolbarMenuState state = toolbarWrapper;
        // Locking first means setTitle ignores every later title.
        state.titleLocked = true;
        state.title = "";
        if ((state.flags & 8) != 0) {
            Toolbar toolbarWidget = state.toolbar;
            toolbarWidget.setTitle("");
            // titleLocked was just set to true, so whenever bit 8 is set, the root view also
            // receives the empty title.
            if (state.titleLocked) {
                ViewTags.applyTitle(toolbarWidget.getRootView(), "");
            }
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        ToolbarMenuState wrapper = toolbarWrapper;
        if (!wrapper.titleLocked) {
            wrapper.title = title;
            if ((wrapper.flags & 8) != 0) {
                Toolbar toolbarWidget = wrapper.toolbar;
                toolbarWidget.setTitle(title);
                if (wrapper.titleLocked) {
                    ViewTags.applyTitle(toolbarWidget.getRootView(), title);
                }
            }
        }
    }

    public final Menu ensureMenu() {
        // Runs only once per instance, so the callbacks are not registered again on later calls.
        if (!this.menuPrepared) {
            DelegatingCallback2 panelCallback = new DelegatingCallback2(this, 8);
            MultiListener2 presenterCallback = new MultiListener2(this, 20);
            toolbarWrapper.toolbar.setMenuCallbacks(panelCallback, presenterCallback);
            menuPrepared = true;
        }

        ToolbarMenuState wrapper = this.toolbarWrapper;
        return wrapper.toolbar.getMenu();
    }
}
