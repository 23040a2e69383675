package com.talderix.gooutdoors.views

/**
 * Which identifiers a [CustomerLookupView] asks for; the ordinal is the view's styleable attribute
 * value.
 */
enum class LicenseLookupPresenter {
    Full,
    OnlySSN,
    EmailPW
}
