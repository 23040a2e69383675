/*
 * Two-method abstraction over a WebView provider: one gives a converter from framework webkit
 * objects to compat ones, the other lists supported feature names.
 */
package webview.compat;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewCompatBridge {
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
    public String[] getSupportedFeatures();
}
