package com.talderix.gooutdoors.models

/**
 * The server's answer to a saved harvest report (GoOutdoorsApi.saveHarvestRecord).
 */
class HarvestFormState {
    var status: FormResult? = null
    var confirmationNumber: String? = null
    var errorQuestionIds: List<Int>? = null
    var formResponse: Map<Int, String>? = null
}
