/*
 * Lazily creates one SystemLocationDataSource per instance, exposing its location change stream
 * and passing start and stop calls straight through to it.
 */
package com.sytenix.internal.location.indoors

import com.sytenix.location.SystemLocationDataSource

/**
 * Provides location change events.
 */
internal class LocationProvider {

  private val systemLocationDataSource: SystemLocationDataSource by lazy {
    SystemLocationDataSource()
  }

  /**
   * Reading this property first creates the data source if it does not exist yet.
   */
  val locationChanged by lazy {
    systemLocationDataSource.locationChanged
  }

  suspend fun start() = systemLocationDataSource.start()

  suspend fun stop() = systemLocationDataSource.stop()

}
