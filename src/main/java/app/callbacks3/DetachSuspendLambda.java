/*
 * Coroutine body that detaches one entry from the owning dispatcher's registry. invoke builds a
 * copy through create, bound to the given continuation, and runs invokeSuspend on it. That call
 * finishes the detach at once and returns Unit, so the coroutine never suspends here.
 */
package app.callbacks3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.entries.Entry;
import app.entries.EntryBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetachSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallbackDispatcher owner;

    /**
     * Declared as EntryBase, yet only an Entry can be stored, because the constructor takes an
     * Entry; create and invokeSuspend cast it back.
     */
    public final EntryBase entry;

    public DetachSuspendLambda(Continuation continuation, CallbackDispatcher owner, Entry entry) {
        super(2, continuation);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Entry target = (Entry) this.entry;
        return new DetachSuspendLambda(continuation, this.owner, target);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Only the continuation matters here; the scope is cast for its type and then ignored.
        return ((DetachSuspendLambda) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure carried by a failed result, so detach runs only on success.
        ResultKt.throwOnFailure(result);
        this.owner.registry.detach((Entry) this.entry);
        return Unit.INSTANCE;
    }
}
