/*
 * Turns a menu-item click into either a reflective method call or a call to another listener,
 * depending on which constructor ran. The no-argument form leaves target and listener unset, so
 * the caller must assign the Method and its receiver before any click arrives. The other form
 * passes the item through the mapper's wrap before delegating.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickAdapter implements MenuItem.OnMenuItemClickListener {
    public static final Class[] paramTypes = new Class[]{MenuItem.class};
    public Object listener;
    public Object target;
    public final int mode;

    public MenuItemClickAdapter() {
        this.mode = 0;
    }

    public MenuItemClickAdapter(MenuItemMapper provider, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.mode = 1;
        this.listener = onMenuItemClickListener;
        this.target = provider;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean booleanValue;
        switch (this.mode) {
            case 0:
                // Reflective handler: target is the Method, listener the object it is invoked on.
                Method method = (Method) this.target;
                try {
                    // A void or other non-boolean method counts as handled, so the click reports
                    // true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        booleanValue = ((Boolean) method.invoke(this.listener, new Object[]{menuItem})).booleanValue();
                    } else {
                        method.invoke(this.listener, new Object[]{menuItem});
                        booleanValue = true;
                    }
                    return booleanValue;
                } catch (Exception e) {
                    // Invocation and access failures are rethrown unchecked, so they surface from
                    // the click callback.
                    throw new RuntimeException(e);
                }
            default:
                // The delegate sees the wrapped item, not the raw MenuItem, and its return value
                // is passed back unchanged.
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((MenuItemMapper) this.target).wrap(menuItem));
        }
    }
}
