/*
 * Coroutine body that shows a short "Forms Deleted" toast on SettingsFragment, then calls
 * setupGameCheckForms and empties the fragment's modules list. create binds a new instance to the
 * same fragment with the given completion, and invoke builds one that way and runs it at once with
 * Unit. invokeSuspend finishes in a single step and never returns the suspended marker.
 */
package app.ui2;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class DeleteFormsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment owner;

    public DeleteFormsContinuation(SettingsFragment owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteFormsContinuation(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFormsContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value holds a failure, so the toast and refresh are skipped after
        // an error.
        ResultKt.throwOnFailure(result);
        SettingsFragment fragment = owner;
        // A duration of 0 is Toast.LENGTH_SHORT. requireContext throws if the fragment is not
        // attached when this runs.
        Toast.makeText(fragment.requireContext(), "Forms Deleted", 0).show();
        fragment.setupGameCheckForms();
        // The list is cleared only after setupGameCheckForms returns.
        fragment.modules.clear();
        return Unit.INSTANCE;
    }
}
