package com.talderix.gooutdoors.utilities;

/**
 * Implementers put fix-ups for Gson-built state in gsonPostProcess.
 */
public interface PostProcessable {

    // Performs any post-processing on the object as indicated
    void gsonPostProcess();

}
