package com.talderix.gooutdoors.models

/**
 * The actions of the customer sheet (CustomerViewBottomSheetFragment.handleAction).
 */
enum class CustomerAction {
    DELETE,
    RENAME,
    QR_CODE,
    PRIMARY_USER,
    PRIMARY_HARDCARD,
    BIOMETRIC_SAVE,
    CLOSE
}
