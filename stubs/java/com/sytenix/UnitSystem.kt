// Stand-in for the unserved map SDK: the unit system a portal user prefers.
package com.sytenix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class UnitSystem {
    @SerialName("imperial") Imperial,
    @SerialName("metric") Metric
}
