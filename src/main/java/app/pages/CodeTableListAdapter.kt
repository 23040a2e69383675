/*
 * Shows a fixed list of CodeTableValue entries as labelled rows. Because disableFirst is always
 * true, the first row is drawn grey and reported as disabled. Callers set selectedPosition
 * themselves and read selectedValueId, which maps that position back to the item's valueId.
 */
package app.pages

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.binding.CodeTableListItemBinding
import app.utils.isDarkModeEnabled
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue

class CodeTableListAdapter(private val context: Context, private val items:List<CodeTableValue>) : BaseAdapter() {
    private lateinit var binding:CodeTableListItemBinding
    var selectedPosition = 0
    private val inflater = context.let { LayoutInflater.from(it) }
    private val disableFirst = true

    /**
     * A position outside the list, including any position when the list is empty, gives an empty
     * string instead of throwing.
     */
    val selectedValueId : String get() {
        return items.getOrNull(selectedPosition)?.valueId ?: ""
    }

    override fun getCount(): Int
    {
        return items.size
    }

    override fun getItem(position: Int): Any
    {
        return items[position]
    }

    /**
     * Every row reports id 0, so row ids cannot tell items apart.
     */
    override fun getItemId(position: Int): Long
    {
        return 0
    }

    /**
     * Each call inflates a new row and ignores the recycled view, and binding keeps only the last
     * row built.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.code_table_list_item, parent, false)
        val value = items[position].desc
        binding.label.text = value
        // Text colour follows dark mode: white or black for normal rows, and grey for the disabled
        // first row.
        if(context.isDarkModeEnabled()) {
            binding.label.setTextColor(if (disableFirst && position == 0) Color.GRAY else Color.WHITE)
        }
        else {
            binding.label.setTextColor(if (disableFirst && position == 0) Color.GRAY else Color.BLACK)
        }
        return binding.root
    }

    /**
     * With disableFirst true, this is false only for position 0.
     */
    override fun isEnabled(position: Int): Boolean {
        return !disableFirst || position != 0
    }
}
