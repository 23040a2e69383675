package com.talderix.gooutdoors.modules.other.adapter

import android.content.Context
import android.widget.ArrayAdapter
import com.talderix.gooutdoors.models.CodeTableValue

/**
 * The options of a form dropdown: code-table values shown by their desc, with the position last
 * chosen.
 */
class DropdownAdapterForms(context: Context, val items: List<CodeTableValue>) :
    ArrayAdapter<CodeTableValue>(context, android.R.layout.simple_spinner_dropdown_item, items) {
    var selectedPosition = 0
}
