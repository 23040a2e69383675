package com.talderix.gooutdoors.models

/**
 * The part of a harvest tag business PIN answer that a text field edits.
 */
enum class FieldKind {
    TagNumber,
    BusinessPin
}
