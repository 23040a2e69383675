/*
 * Callback that receives an error as a single String.
 */
package com.talderix.gooutdoors.utilities;

public interface ErrorListener {
    void onError(String str);
}
