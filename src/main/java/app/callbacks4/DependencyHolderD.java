/*
 * Holds one SwitchingProvider in a public final field set by the constructor.
 */
package app.callbacks4;

public final class DependencyHolderD {

    public final SwitchingProvider switchingProvider;

    public DependencyHolderD(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
