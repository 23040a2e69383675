package com.talderix.gooutdoors.models

/**
 * Key, value and label of a tag limit status for list rows.
 */
object TagLimitStatusSelectors {
    fun statusKey(status: TagLimitStatus): String = status.tagId.toString()

    fun statusValue(status: TagLimitStatus): Int = status.activeLimit?.limit ?: 0

    fun statusLabel(status: TagLimitStatus): String? = status.label
}
