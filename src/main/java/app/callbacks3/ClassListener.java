/*
 * Listener contract notified with a Class when that class changes.
 */
package app.callbacks3;

public interface ClassListener extends CallbackListener {

    void onClassChanged(Class type);
}
