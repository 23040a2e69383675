package com.talderix.gooutdoors.models

import com.google.gson.Gson
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * A tag number with its business PIN: a business tag, and the JSON answer of a
 * HarvestTagBusinessPIN question.
 */
class HarvestTagBusinessPin : EmbeddedRealmObject {
    var tagNum: Int? = null
    var businessPin: Int? = null

    /**
     * True when neither the tag number nor the PIN is filled in.
     */
    fun leftBlank(): Boolean = tagNum == null && businessPin == null

    override fun toString(): String = "Tag Number: ${tagNum ?: ""}\nBusiness PIN: ${businessPin ?: ""}"

    fun toJsonString(): String = Gson().toJson(mapOf("tagNum" to tagNum, "businessPin" to businessPin))

    companion object {
        /**
         * A null or unreadable answer gives an empty pin.
         */
        fun fromJson(json: String?): HarvestTagBusinessPin {
            val pin = HarvestTagBusinessPin()
            if (json.isNullOrBlank()) return pin
            try {
                val map = Gson().fromJson(json, Map::class.java)
                pin.tagNum = (map["tagNum"] as? Number)?.toInt()
                pin.businessPin = (map["businessPin"] as? Number)?.toInt()
            } catch (e: Exception) {
            }
            return pin
        }
    }
}
