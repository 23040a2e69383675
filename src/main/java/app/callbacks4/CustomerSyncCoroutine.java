/*
 * Collects the ids of every customer held by the activity's data manager. It then asks the
 * activity's data sync service to sync the id list given at construction against them, with the
 * tag "APIWorker" and two true flags. It does not suspend: the work runs inside invokeSuspend,
 * which returns Unit.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.models.Customer;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CustomerSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final List customerIds;

    public CustomerSyncCoroutine(final MainActivity activity, final ArrayList customerIds, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.customerIds = customerIds;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The constructor only takes an ArrayList, so this cast holds for any value it stored.
        final ArrayList customerIds = (ArrayList) this.customerIds;
        return new CustomerSyncCoroutine(this.activity, customerIds, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CustomerSyncCoroutine) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MainActivity activity = this.activity;
        final Iterable<Customer> customerList = (Iterable) activity.getDataManager().getCustomers().getCustomerList();
        // Presized to the customer count when the list is a Collection, otherwise to 10. Customers
        // with ids 4 and 9 give [4, 9], and an empty customer list gives an empty id list.
        final ArrayList<Integer> customerIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customerList, 10));
        for (Customer customer : customerList) {
            final int intValue = customer.getId();
            customerIdList.add(new Integer(intValue));
        }
        activity.getDataSyncService().syncItemsOnRequest(this.customerIds, customerIdList, true, "APIWorker", true);
        return Unit.INSTANCE;
    }
}
