package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceStatus

/**
 * An enumeration of location data source statuses.
 */
public abstract class LocationDataSourceStatus private constructor(
    internal val coreLocationDataSourceStatus: CoreLocationDataSourceStatus
) {

    /**
     * The initial status of a location data source that has not been started, or a location data
     * source that has stopped.
     * See Also: *Stopped*
     */
    public object Stopped: LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPED)

    /**
     * The status of a location data source that is between the *Stopped* and *Started* statuses.
     *
     * @see Starting
     */
    public object Starting: LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTING)

    /**
     * The status of a location data source that is running normally.
     * See Also:
     * * *Starting*
     * * *Stopping*
     */
    public object Started: LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTED)

    /**
     * The status of a location data source that is between the *Started* and *Stopped* statuses.
     * See Also:
     * * *Started*
     * * *Stopped*
     */
    public object Stopping: LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPING)

    /**
     * The status of a location data source that has failed to start.
     * See Also: |Stopped|
     */
    public object FailedToStart: LocationDataSourceStatus(CoreLocationDataSourceStatus.FAILEDTOSTART)

    /**
     * There is no else branch, so every core status needs a case here or this expression stops
     * compiling. Each status maps to a single object, so statuses compare by identity and the
     * status StateFlow skips repeats.
     */
    internal object Factory {
        fun convertToPublic(coreLocationDataSourceStatus: CoreLocationDataSourceStatus): LocationDataSourceStatus =
            when (coreLocationDataSourceStatus) {
                CoreLocationDataSourceStatus.STOPPED -> Stopped
                CoreLocationDataSourceStatus.STARTING -> Starting
                CoreLocationDataSourceStatus.STARTED -> Started
                CoreLocationDataSourceStatus.STOPPING -> Stopping
                CoreLocationDataSourceStatus.FAILEDTOSTART -> FailedToStart
            }
    }
}
