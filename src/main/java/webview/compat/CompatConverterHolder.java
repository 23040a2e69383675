/*
 * Holds one converter, created when the class loads, that wraps the shared provider's
 * webkit-to-compat converter.
 */
package webview.compat;

import delegates.Delegate;

public abstract class CompatConverterHolder {

    public static final Delegate converter =
            new Delegate(20, ProviderFactoryHolder.provider.getWebkitToCompatConverter());

}
