package com.talderix.gooutdoors.models

/**
 * Outcome of a harvest report submission, as the server sends it in HarvestFormState.status or as
 * the app sets it for a queued report.
 */
enum class FormResult {
    Success,
    PostFormValidationFailed,
    SAVED,
    QUEUED,
    DUPLICATE,
    DUPLICATE_CHECK,
    CONFIRMATION_REQUIRED,
    TAG_INVALIDATED,
    TAG_UNAVAILABLE,
    TAG_NOT_AVAILABLE,
    SUBMIT_ERROR
}
