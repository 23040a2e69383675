/*
 * Coroutine body that removes one entry from the owning dispatcher's registry. Calling invoke
 * makes a new instance via create, tied to the supplied continuation, and runs invokeSuspend on
 * that instance. The removal happens in that one step, and Unit is returned without suspending.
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

public final class RemoveSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallbackDispatcher owner;

    /**
     * Stored as EntryBase but set only from an Entry parameter, so the casts to Entry in create
     * and invokeSuspend always hold.
     */
    public final EntryBase entry;

    public RemoveSuspendLambda(Continuation continuation, CallbackDispatcher owner,
                               Entry entry) {
        super(2, continuation);
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Entry target = (Entry) this.entry;
        return new RemoveSuspendLambda(continuation, this.owner, target);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope parameter is only cast; the fresh copy returned by create does the removal.
        return ((RemoveSuspendLambda) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the exception inside a failed result first, so remove is skipped when the resume
        // failed.
        ResultKt.throwOnFailure(result);
        this.owner.registry.remove((Entry) this.entry);
        return Unit.INSTANCE;
    }
}
