/*
 * Holds the shared list of date and time patterns in one constant.
 */
package com.talderix.gooutdoors.utilities;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class DateParser {
    /**
     * Nine patterns kept in the order written, ranging from full timestamps to date-only,
     * time-only "HH:mm" and compact "yyyyMMdd" forms.
     */
    public static final List<String> dateFormats = CollectionsKt.listOf(new String[]{"M/d/yyyy h:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyyMMdd", "MM/dd/yy' 'HH:mm:ss", "MMM dd, yyyy hh:mm:ss a", "MMM dd, yyyy HH:mm:ss", "HH:mm", "MM/dd/yyyy"});

}
