/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderI {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderI(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }
}
