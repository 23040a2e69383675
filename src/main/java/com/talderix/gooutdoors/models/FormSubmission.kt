package com.talderix.gooutdoors.models

/**
 * A harvest report queued offline by an earlier version of the app, kept as a flat alias map.
 */
class FormSubmission(
    var response: Map<String, Any?> = emptyMap(),
    var attempt: Int = 0,
    var submitted: Boolean = false,
    var alreadySubmitted: Boolean = false,
)
