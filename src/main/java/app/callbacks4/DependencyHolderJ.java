/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderJ {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderJ(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
