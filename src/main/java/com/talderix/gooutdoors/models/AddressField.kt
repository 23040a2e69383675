package com.talderix.gooutdoors.models

/**
 * The part of an address answer that changed.
 */
enum class AddressField {
    ADDRESS1,
    ADDRESS2,
    CITY,
    STATE,
    ZIPCODE
}
