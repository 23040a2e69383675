package com.talderix.gooutdoors.models

/**
 * A bird of the checklist, or a taxonomic group of birds: birds name their group's id in
 * taxonomicBreakdown. checked marks a bird ticked on the checklist.
 */
class Bird(
    private var id: String? = null,
    private var comName: String? = null,
    private var taxonomicBreakdown: String? = null,
    private var checked: Boolean = false,
    private var audubonLink: String? = null
) {
    fun getId(): String? = id

    fun getComName(): String? = comName

    /** The name the checklist saves the bird under: its common name. */
    fun getName(): String? = comName

    fun getAudubonLink(): String? = audubonLink

    fun getTaxonomicBreakdown(): String? = taxonomicBreakdown

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
