package app.offline;

import T5.l0_2;

import android.content.Context;
import android.widget.Toast;

import e9.B_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that shows a short failure toast for the fragment. It never suspends, so it
 * finishes in a single step.
 */
public final class ShowDownloadFailureToast extends E7.j_2 implements Function2 {

    public final PortalItemsFragment fragment;


    public ShowDownloadFailureToast(PortalItemsFragment fragment, C7.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final C7.d_2 create(Object obj, C7.d_2 continuation) {
        // Each launch gets a fresh instance, so runs never share state.
        ShowDownloadFailureToast continuation2 = new ShowDownloadFailureToast(this.fragment, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowDownloadFailureToast) this.create((B_2) coroutineScope, (C7.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        D7.a_2 suspended = D7.a_2.COROUTINE_SUSPENDED;
        l0_2.x0($result);
        Context context = this.fragment.getContext();
        // The final argument 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, "Offline Map Failed to Download", 0).show();
        return Unit.INSTANCE;
    }

}
