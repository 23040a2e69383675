/*
 * Resolves the WebView compat provider once, at class load, and keeps it in a static field that
 * the other holders read. A missing class gives a MissingProvider fallback. Reflection access,
 * invocation or missing-method failures are rethrown as RuntimeException, so the first use of the
 * class fails with ExceptionInInitializerError.
 */
package webview.compat;

import boundary.AppSettings;

import delegates.Delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class ProviderFactoryHolder {

    public static final WebViewCompatBridge provider;
    static {
        WebViewCompatBridge webViewCompatBridge;
        load: {
            InvocationHandler handler;
            try {
                handler = AppSettings.createFactoryHandler();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                // No WebView provider with the support library boundary is present.
                webViewCompatBridge = new MissingProvider();
                // Leaves the labeled block, so the proxy setup is skipped and provider gets the
                // fallback.
                break load;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            // Exposes the handler as the boundary factory interface through a dynamic proxy.
            WebViewProviderFactoryBoundaryInterface factory =
                    (WebViewProviderFactoryBoundaryInterface) AppSettings.createProxy(
                            WebViewProviderFactoryBoundaryInterface.class,
                            handler
                    );
            // The Delegate acts as the bridge, with the proxied factory as its target.
            Delegate delegate = new Delegate(19);
            webViewCompatBridge = delegate;
            delegate.target = factory;
        }
        provider = webViewCompatBridge;
    }
}
