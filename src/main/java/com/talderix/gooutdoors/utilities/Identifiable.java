/*
 * For any object exposing an id typed as Number.
 */
package com.talderix.gooutdoors.utilities;

public interface Identifiable {
    public Number getId();
}
