/*
 * Empty marker interface, an EventListener, that the listener contracts here extend.
 */
package app.callbacks3;

import java.util.EventListener;

public interface CallbackListener extends EventListener {
}
