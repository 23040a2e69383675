/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderH {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderH(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
