/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderC {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderC(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
