/*
 * Backs a spinner whose items are replaced as a whole by setItems. setItems keeps CodeTableValue
 * entries, converts CodeTableValues entries, drops everything else, and then notifies the view.
 * Rows show the item's desc in a colour that follows dark mode. When disableFirst is set, the
 * first row is greyed and reported as disabled. Callers set selectedPosition, and selectedValueId
 * maps it to a valueId.
 */
package app.pages

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.binding.MySpinnerBinding
import app.utils.isDarkModeEnabled
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.CodeTableValues

class CodeTableSpinnerAdapter(private val context: Context, private val disableFirst:Boolean = false) : BaseAdapter() {
    private lateinit var binding:MySpinnerBinding
    private val items = ArrayList<CodeTableValue>()
    var selectedPosition = 0
    private val inflater = context.let { LayoutInflater.from(it) }

    /**
     * Gives an empty string when selectedPosition falls outside the current list, for example
     * after setItems shrinks it.
     */
    val selectedValueId : String get() {
        return items.getOrNull(selectedPosition)?.valueId ?: ""
    }

    /**
     * Clearing first makes each call a full replacement: passing a CodeTableValue, a String and a
     * CodeTableValues leaves two items.
     */
    fun setItems(items: List<Any>) {
        this.items.clear()
        items.forEach {
            if (it is CodeTableValue) this.items.add(it)
            else if (it is CodeTableValues) this.items.add(it.convertToCodeTableValue())
        }
        notifyDataSetChanged()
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
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long
    {
        return 0
    }

    /**
     * Inflates a fresh row on every call without reusing the given view, so binding refers only to
     * the latest row.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.my_spinner, parent, false)
        val value = items[position].desc
        binding.label.text = value
        if(context.isDarkModeEnabled()) {
            binding.label.setTextColor(if (disableFirst && position == 0) {
                Color.GRAY
            }
            else Color.WHITE)
        }
        else {
            binding.label.setTextColor(if (disableFirst && position == 0) {
                Color.GRAY
            }
            else Color.BLACK)
        }
        return binding.root
    }

    /**
     * Every position is enabled when disableFirst is false; otherwise position 0 is the only
     * disabled one.
     */
    override fun isEnabled(position: Int): Boolean {
        return !disableFirst || position != 0
    }
}
