/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderF {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderF(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
