/*
 * Copies the provider's supported feature names into a set once, at class load, so membership
 * checks are by hash and duplicate names collapse.
 */
package webview.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class WebViewFeatureSet {

    public static final HashSet<String> supportedFeatures = new HashSet<String>(
            Arrays.asList(ProviderFactoryHolder.provider.getSupportedFeatures())
    );
}
