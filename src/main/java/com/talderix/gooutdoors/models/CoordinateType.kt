/*
 * Names which of the two coordinate axes a value is on.
 */
package com.talderix.gooutdoors.models

enum class CoordinateType {
    LATITUDE,
    LONGITUDE
}
