/*
 * Listener contract whose loadItems takes a list plus a continuation, suspend style.
 */
package app.callbacks3;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface ItemLoader extends CallbackListener {

    Object loadItems(List items, Continuation continuation
    );
}
