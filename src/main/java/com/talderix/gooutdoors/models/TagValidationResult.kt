/*
 * The outcome of checking a tag answer: valid, answered wrong, or left blank.
 */
package com.talderix.gooutdoors.models

enum class TagValidationResult {
    Valid,
    AnsweredWrong,
    LeftBlank
}
