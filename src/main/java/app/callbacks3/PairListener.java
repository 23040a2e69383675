/*
 * Listener contract receiving a ModelObject together with a ModelDetail in one call.
 */
package app.callbacks3;

import app.model.ModelDetail;
import app.model.ModelObject;

public interface PairListener extends CallbackListener {
    void onPairReceived(ModelObject first, ModelDetail second);
}
