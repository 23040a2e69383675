/*
 * Compares two objects, cast to Module, by getOrder from low to high; a non-Module argument throws
 * ClassCastException at the cast.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.Module;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

public final class ModuleSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t5) {
        return ComparisonsKt.compareValues(((Module) t).getOrder(), ((Module) t5).getOrder());
    }
}
