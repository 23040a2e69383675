/*
 * Sorts objects, each cast to Module, by getOrder ascending; compareValues ranks a null value
 * below any non-null one.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.Module;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class ModuleOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t5) {
        return ComparisonsKt.compareValues(((Module) t).getOrder(), ((Module) t5).getOrder());
    }
}
