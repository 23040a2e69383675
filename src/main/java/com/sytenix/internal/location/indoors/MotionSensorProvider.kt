package com.sytenix.internal.location.indoors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.sytenix.internal.jni.CoreSensorType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.time.Instant

/**
 * Provides motion sensor readings.
 */
internal class MotionSensorProvider(private val context: Context) : SensorEventListener {

  /**
   * One reading from a single sensor. The type is the Android sensor type constant, and the
   * timestamp is taken when the reading arrives.
   */
  data class SensorData(
    val type: Int,
    val scanFinishedTimestamp: Instant,
    val x: Float,
    val y: Float,
    val z: Float
  )

  /**
   * Both values are in microseconds, as registerListener expects. The report latency lets the
   * system batch events up to that delay.
   */
  private val sensorDelay = 5000 // Sampling period: 5 ms (200 Hz)
  private val maxReportLatency = 5000 // 5 ms

  private val sensorManager: SensorManager? by lazy {
    context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
  }

  private val accelerometer: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
  }

  private val gyroscope: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
  }

  private val magnetometer: Sensor? by lazy {
    sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
  }

  /**
   * All sensors share this flow, and it holds only the newest reading; type tells which sensor
   * produced it.
   */
  private val _sensorDataReceived = MutableStateFlow<SensorData?>(null)

  /**
   * Returns a sensor based on the provided [CoreSensorType].
   *
   * @param sensorType The type of sensor to retrieve.
   * @return The corresponding [Sensor] object, or `null` if the sensor is not available or invalid.
   */
  private fun getSensor(sensorType: CoreSensorType): Sensor? {
    // Any other type maps to null, so starting it fails as if the device lacked the sensor.
    return when (sensorType) {
      CoreSensorType.ACCELEROMETER -> accelerometer
      CoreSensorType.GYROSCOPE -> gyroscope
      CoreSensorType.MAGNETOMETER -> magnetometer
      else -> null
    }
  }

  val sensorDataReceived
    get() = _sensorDataReceived.asStateFlow()

  override fun onSensorChanged(event: SensorEvent?) {
    event ?: return
    // Uses wall-clock time at delivery rather than the event's own timestamp. Three values are
    // read because each handled sensor reports x, y and z.
    _sensorDataReceived.value =
      SensorData(
        type = event.sensor.type,
        java.time.Instant.now(),
        event.values[0],
        event.values[1],
        event.values[2]
      )
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    // No-op
  }

  /**
   * Starts receiving sensor data from the specified [CoreSensorType]
   *
   * @param sensorType The type of sensor to start receiving data from.
   * @return A [Result] indicating the success or failure of the start operation.
   */
  fun startSensorUpdates(sensorType: CoreSensorType): Result<Unit> {
    val sensorManager = sensorManager ?: return Result.failure(
      Exception("Start failed. SENSOR_SERVICE is not available.")
    )
    val sensor = getSensor(sensorType) ?: return Result.failure(
      Exception("Start failed. The device does not have an ${sensorType.name}.")
    )

    return if (sensorManager.registerListener(
        this,
        sensor,
        sensorDelay,
        maxReportLatency
      )
    ) {
      // Listener was successfully registered.
      Result.success(Unit)
    } else {
      // Listener was unable to be registered.
      Result.failure(Exception("Failed to start ${sensor.name}."))
    }
  }

  /**
   * Stops receiving sensor data from the specified [CoreSensorType]
   *
   * @param sensorType The type of sensor to stop receiving data from.
   * @return `null` if the sensor manager is not available.
   */
  fun stopSensorUpdates(sensorType: CoreSensorType): Unit? =
    sensorManager?.unregisterListener(this, getSensor(sensorType))

}
