/*
 * Wraps a bound Custom Tabs service interface and its component, and offers static helpers to bind
 * to such a service and to pick a package that provides one. bind passes the application context
 * to the connection callback and binds with the Custom Tabs service action. getPackageNameToUse
 * checks whether the default handler for http links also exposes that service. newSession
 * registers a callback stub with the service and returns a TabsSession only when the service
 * accepts it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomTabsHelper {
    public final ICustomTabsService session;
    public final ComponentName serviceComponent;

    public CustomTabsHelper(ICustomTabsService session, ComponentName serviceComponent) {
        this.session = session;
        this.serviceComponent = serviceComponent;
    }

    public static boolean bind(Context context, String targetPackage, TabsServiceConnection callback) {
        callback.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package leaves the intent implicit.
        if (!TextUtils.isEmpty(targetPackage)) intent.setPackage(targetPackage);
        // Flags 33 are BIND_AUTO_CREATE (1) plus BIND_WAIVE_PRIORITY (32). The call returns false
        // when the bind cannot start.
        return context.bindService(intent, callback, 33);
    }

    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        List packages = new ArrayList();
        // Resolves the default activity for an http VIEW intent. Only that one package becomes a
        // candidate. With no default handler the list stays empty and the method returns null.
        ResolveInfo activity = pm.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (activity != null) {
            String name = activity.activityInfo.packageName;
            packages = new ArrayList(packages.size() + 1);
            packages.add(name);
        }
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (Object packageObj : packages) {
            String pkg = (String) packageObj;
            serviceIntent.setPackage(pkg);
            // The first candidate that also resolves the Custom Tabs service action is returned.
            if (pm.resolveService(serviceIntent, 0) != null) {
                return pkg;
            }
        }
        return null;
    }

    public final TabsSession newSession(TabsCallback callback) {
        CallbackStub wrapper = new CallbackStub(callback);
        try {
            // A refusal and a RemoteException both give null, so callers must handle a missing
            // session.
            if (!this.session.newSession(wrapper)) return null;
        } catch (RemoteException e) {
            return null;
        }
        return new TabsSession(this.session, wrapper, this.serviceComponent);
    }
}
