// Stand-in for the unserved map SDK: the peer of its location data source. It runs the start and
// stop handshake with the public data source and passes on the locations and headings it is given.
package com.sytenix.internal.jni

enum class CoreLocationDataSourceStatus { STOPPED, STARTING, STARTED, STOPPING, FAILEDTOSTART }

enum class CoreLocationDataSourceType { SYSTEMLOCATIONDATASOURCE, CUSTOMLOCATIONDATASOURCE, SIMULATEDLOCATIONDATASOURCE }

enum class CoreSensorType { ACCELEROMETER, GYROSCOPE, MAGNETOMETER }

/** A location fix. */
class CoreLocation(
    val x: Double,
    val y: Double,
    val z: Double?,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double,
    val speed: Double,
    val course: Double,
    val timestamp: java.time.Instant,
    val isLastKnown: Boolean
)

fun interface CoreErrorChangedCallbackListener { fun errorChanged(error: CoreError?) }
fun interface CoreLocationDataSourceStatusChangedCallbackListener { fun statusChanged(status: CoreLocationDataSourceStatus) }
fun interface CoreLocationDataSourceHeadingChangedCallbackListener { fun headingChanged(heading: Double) }
fun interface CoreLocationDataSourceLocationChangedCallbackListener { fun locationChanged(location: CoreLocation) }
fun interface CoreStartCallbackCallbackListener { fun start() }
fun interface CoreStopCallbackCallbackListener { fun stop() }

class CoreLocationDataSource(val objectType: CoreLocationDataSourceType) {

    var error: CoreError? = null
        private set

    var status: CoreLocationDataSourceStatus = CoreLocationDataSourceStatus.STOPPED
        private set

    /** A failure the public data source recorded for the core, if any. */
    var userDefinedFailure: Any? = null

    private var errorChanged: CoreErrorChangedCallbackListener? = null
    private var statusChanged: CoreLocationDataSourceStatusChangedCallbackListener? = null
    private var headingChanged: CoreLocationDataSourceHeadingChangedCallbackListener? = null
    private var locationChanged: CoreLocationDataSourceLocationChangedCallbackListener? = null
    private var startCallback: CoreStartCallbackCallbackListener? = null
    private var stopCallback: CoreStopCallbackCallbackListener? = null

    private var startTask: CoreTask? = null
    private var stopTask: CoreTask? = null

    fun setErrorChangedCallback(listener: CoreErrorChangedCallbackListener?) { errorChanged = listener }
    fun setStatusChangedCallback(listener: CoreLocationDataSourceStatusChangedCallbackListener?) { statusChanged = listener }
    fun setHeadingChangedCallback(listener: CoreLocationDataSourceHeadingChangedCallbackListener?) { headingChanged = listener }
    fun setLocationChangedCallback(listener: CoreLocationDataSourceLocationChangedCallbackListener?) { locationChanged = listener }
    fun setLocationDataSourceStartCallback(listener: CoreStartCallbackCallbackListener?) { startCallback = listener }
    fun setLocationDataSourceStopCallback(listener: CoreStopCallbackCallbackListener?) { stopCallback = listener }

    private fun setStatus(value: CoreLocationDataSourceStatus) {
        status = value
        statusChanged?.statusChanged(value)
    }

    /** Starts the source; the task completes when the public source reports through [handleStart]. */
    @Synchronized
    fun startAsync(): CoreTask {
        if (status == CoreLocationDataSourceStatus.STARTED) return CoreTask.completed(null)
        startTask?.let { return it }
        val task = CoreTask()
        startTask = task
        setStatus(CoreLocationDataSourceStatus.STARTING)
        val callback = startCallback
        if (callback == null) handleStart(null) else callback.start()
        return task
    }

    @Synchronized
    fun handleStart(failure: Throwable?) {
        val task = startTask ?: return
        startTask = null
        if (failure == null) {
            setStatus(CoreLocationDataSourceStatus.STARTED)
            task.complete(null)
        } else {
            error = CoreError(CoreErrorType.UNKNOWN, failure.message ?: "Start failed", cause = failure)
            errorChanged?.errorChanged(error)
            setStatus(CoreLocationDataSourceStatus.FAILEDTOSTART)
            task.fail(failure)
        }
    }

    /** Stops the source; the task completes when the public source reports through [handleStop]. */
    @Synchronized
    fun stopAsync(): CoreTask {
        if (status == CoreLocationDataSourceStatus.STOPPED) return CoreTask.completed(null)
        stopTask?.let { return it }
        val task = CoreTask()
        stopTask = task
        setStatus(CoreLocationDataSourceStatus.STOPPING)
        val callback = stopCallback
        if (callback == null) handleStop() else callback.stop()
        return task
    }

    @Synchronized
    fun handleStop() {
        val task = stopTask ?: return
        stopTask = null
        setStatus(CoreLocationDataSourceStatus.STOPPED)
        task.complete(null)
    }

    fun updateHeading(heading: Double) {
        headingChanged?.headingChanged(heading)
    }

    fun updateLocation(location: CoreLocation) {
        locationChanged?.locationChanged(location)
    }
}
