/*
 * Holds the saved frame for a suspended migrateCustomers call on the stored activity, with slots
 * for lists, an iterator and the current LicenseMigrationRecord. invokeSuspend stores the resume
 * value and sets label's sign bit while its low bits stay as they were, so 0 becomes
 * Integer.MIN_VALUE. It then calls migrateCustomers again with this object.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.models.LicenseMigrationRecord;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

    public MainActivity currentActivity;
    public List customers;
    public List pending;
    public Iterator iterator;
    public LicenseMigrationRecord record;
    public Object savedItem;
    public Object savedState;
    public Object result;
    public int label;
    public final MainActivity activity;

    public SyncContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.migrateCustomers(this);
    }
}
