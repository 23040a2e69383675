/*
 * Orders Customer objects by their primary-user flag.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.Customer;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class PrimaryUserFirstComparator implements Comparator {
    // Primary users sort before everyone else.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Negating the flag maps a primary user to false, and false compares below true, so
        // primary users come first; two equal flags return zero.
        return ComparisonsKt.compareValues(!((Customer) obj).isPrimaryUser(), !((Customer) obj2).isPrimaryUser());
    }
}
