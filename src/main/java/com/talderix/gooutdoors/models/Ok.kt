/*
 * Turns the state list into picker entries.
 */
package com.talderix.gooutdoors.models

/**
 * The bundled state list (assets/States.json).
 */
class Ok(
    var states: List<State> = emptyList(),
) {
    class State(
        var name: String? = null,
        var abbreviation: String? = null,
    )

    /**
     * Skips states that lack an abbreviation; the abbreviation becomes the value and stands in for
     * a missing name.
     */
    fun toCodeTableValues(): List<CodeTableValue> =
        states.mapNotNull { state -> state.abbreviation?.let { CodeTableValue(state.name ?: it, it) } }
}
