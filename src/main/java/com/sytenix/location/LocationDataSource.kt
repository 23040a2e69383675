package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreErrorChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreStartCallbackCallbackListener
import com.sytenix.internal.jni.CoreStopCallbackCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Abstract class that represents a location data source.
 */
public sealed class LocationDataSource(
    internal val coreLocationDataSource: CoreLocationDataSource
) {
    /** The error that occurred during normal operations. */
    private val _error = MutableStateFlow(
        coreLocationDataSource.error?.convertToPublic()
    )

    /**
     * Starts from whatever error the core already holds, so collectors see an existing error
     * before any change callback fires. A StateFlow drops a new value equal to the current one.
     */
    public val error: StateFlow<Throwable?> = _error.asStateFlow()

    private val errorChangedCallbackListener = CoreErrorChangedCallbackListener { coreError ->
        _error.value = coreError?.convertToPublic()
    }

    /** The status of the location data source. */
    private val _status = MutableStateFlow(
        LocationDataSourceStatus.Factory.convertToPublic(coreLocationDataSource.status)
    )

    public val status: StateFlow<LocationDataSourceStatus> = _status.asStateFlow()

    private val statusChangedCallbackListener = CoreLocationDataSourceStatusChangedCallbackListener { coreStatus ->
        _status.value = LocationDataSourceStatus.Factory.convertToPublic(coreStatus)
    }

    /**
     * Emits each heading reported by the location data source.
     */
    private val _headingChanged = MutableSharedFlow<Double>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With replay 0, headings reported while nothing is collecting are not kept. The unbounded
     * extra buffer means tryEmit never suspends or fails for slow collectors.
     */
    public val headingChanged: SharedFlow<Double> = _headingChanged.asSharedFlow()

    private val headingChangedCallbackListener = CoreLocationDataSourceHeadingChangedCallbackListener {
        heading ->
        _headingChanged.tryEmit(heading)
    }

    /**
     * A location provider implementation can override this method to be called when the location data
     * source is being asked to start.
     */
    public abstract suspend fun onStart(): Result<Unit>

    /**
     * The core invokes this synchronously, so onStart runs in a coroutine on the environment
     * scope. Both a returned failure and a thrown exception end up in the same Result.
     */
    private val locationDataSourceStartCallbackListener = CoreStartCallbackCallbackListener {
        ArcGISEnvironment.scope.launch {
            val result = runCatching {
                onStart()
            }.getOrElse { throwable ->
                Result.failure(throwable)
            }
            // Called on every path; a null exception reports success and any non-null one reports
            // a failed start.
            coreLocationDataSource.handleStart(result.exceptionOrNull())
        }
    }

    /**
     * A location provider implementation can override this method to be called when the location data
     * source is being asked to stop.
     */
    public abstract suspend fun onStop()

    /**
     * Any exception from onStop is discarded, so handleStop is always reached and the core is
     * always told the stop finished.
     */
    private val locationDataSourceStopCallbackListener = CoreStopCallbackCallbackListener {
        ArcGISEnvironment.scope.launch {
            runCatching {
                onStop()
            }
            coreLocationDataSource.handleStop()
        }
    }

    /**
     * Emits each location reported by the location data source.
     */
    private val _locationChanged = MutableSharedFlow<Location>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Open so a subclass can replace this stream. Such a replacement no longer carries values
     * pushed through the core callback below.
     */
    public open val locationChanged: SharedFlow<Location> = _locationChanged.asSharedFlow()

    /**
     * The double-bang assumes the core location always converts to a non-null value; a null would
     * throw inside the callback.
     */
    private val locationChangedCallbackListener =
        CoreLocationDataSourceLocationChangedCallbackListener { location ->
            _locationChanged.tryEmit(Location.Factory.convertToPublic(location)!!)
        }

    /** The JNI type for this location data source. */
    internal val objectType: LocationDataSourceType
        get() = LocationDataSourceType.Factory.convertToPublic(coreLocationDataSource.objectType)

    /**
     * Allows the user to store an arbitrary Object in this location data source.
     *
     * @see CoreLocationDataSource.userDefinedFailure
     */
    internal val userDefinedFailure: Any?
        get() = coreLocationDataSource.userDefinedFailure

    /**
     * Must stay after every listener property, since initializers run in declaration order and an
     * earlier init would register nulls.
     */
    init {
        coreLocationDataSource.setErrorChangedCallback(errorChangedCallbackListener)
        coreLocationDataSource.setStatusChangedCallback(statusChangedCallbackListener)
        coreLocationDataSource.setHeadingChangedCallback(headingChangedCallbackListener)
        coreLocationDataSource.setLocationDataSourceStartCallback(locationDataSourceStartCallbackListener)
        coreLocationDataSource.setLocationDataSourceStopCallback(locationDataSourceStopCallbackListener)
        coreLocationDataSource.setLocationChangedCallback(locationChangedCallbackListener)
    }

    /**
     * Starts the location data source.
     */
    public suspend fun start(): Result<Unit> {
        val result = runCatching {
            // The core task is wrapped and awaited, so this suspends until the core finishes
            // starting and surfaces its failure as a thrown exception.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.startAsync())!! as CoreTaskWrapper
            taskWrapper.await()
            Unit
        }
        // Cancellation is propagated instead of being reported as a failure.
        val throwable = result.exceptionOrNull()
        if (throwable != null && throwable is CancellationException) {
            throw throwable
        }
        return result
    }

    /**
     * Stops the location data source.
     */
    public suspend fun stop(): Result<Unit> {
        val result = runCatching {
            // Same pattern as start: suspends until the core stop task completes.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.stopAsync())!! as CoreTaskWrapper
            taskWrapper.await()
            Unit
        }
        // Cancellation is propagated instead of being reported as a failure.
        val throwable = result.exceptionOrNull()
        if (throwable != null && throwable is CancellationException) {
            throw throwable
        }
        return result
    }

    /** Receives a new heading coming from the location source, e.g. a sensor. */
    internal fun updateHeading(heading: Double) {
        coreLocationDataSource.updateHeading(heading)
    }

    /** Receives a new location coming from the location source, e.g. a sensor. */
    internal fun updateLocation(location: Location) {
        coreLocationDataSource.updateLocation(location.coreLocation)
    }

    /**
     * Factory for creating a new instance of a LocationDataSource.
     */
    public object Factory: LocationDataSourceFactory()
}
