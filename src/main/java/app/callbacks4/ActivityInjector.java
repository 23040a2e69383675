package app.callbacks4;

/**
 * MainActivity's injector, implemented by the activity component (ViewModelComponent).
 * MainActivity has no injected fields, so it declares no injection method.
 */
public interface ActivityInjector {
}
