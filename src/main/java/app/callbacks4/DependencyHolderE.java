/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderE {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderE(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
