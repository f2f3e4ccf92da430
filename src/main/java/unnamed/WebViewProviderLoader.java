/*
 * Resolves the WebView provider factory once, when the class is loaded, into PROVIDER_FACTORY. A
 * proxy of the boundary interface is created over the handler from WebViewGlue and passed to
 * ActionDispatcher. If a class is not found, Logger5 is used instead. Any other reflection failure
 * is rethrown as a RuntimeException, which the static initializer surfaces as
 * ExceptionInInitializerError, so the class then cannot be used.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderLoader {
    public static final WebViewProviderHolder PROVIDER_FACTORY;

    static {
        WebViewProviderHolder webViewProviderHolder;
        try {
            InvocationHandler invocationHandler = WebViewGlue.getProviderFactoryHandler();
            // The dynamic proxy forwards each boundary-interface call to the handler obtained
            // above.
            webViewProviderHolder = new ActionDispatcher((WebViewProviderFactoryBoundaryInterface) AssetReader.createProxy(WebViewProviderFactoryBoundaryInterface.class, invocationHandler), 24);
        } catch (ClassNotFoundException unused) {
            // No WebView provider available: fall back to the default holder
            webViewProviderHolder = new Logger5(11);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException(e3);
        }
        PROVIDER_FACTORY = webViewProviderHolder;
    }
}
