/*
 * Payload listing form category ids, empty by default.
 */
package com.talderix.gooutdoors.models

class FormCategoryRequest(
    var formCategoryIDs: List<Int> = emptyList(),
)
