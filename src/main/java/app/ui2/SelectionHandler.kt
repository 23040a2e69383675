package app.ui2

import com.talderix.gooutdoors.models.ModuleId

class SelectionHandler(
    private val owner: SettingsFragment,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes what a MultiSelectSpinner hands over: the chosen entries and their value ids (several
     * joined by ","); a selection without a value id is ignored.
     */
    override fun invoke(choices: Any?, value: Any?) {
        val idx = value as? String ?: return
        when (kind) {
            0 -> {
                // Non-numeric entries are skipped. The spinner hands over the whole choice, so it
                // replaces the last one, as forms below.
                owner.modules.clear()
                idx.split(",").forEach { v ->
                    owner.modules.add(v.toIntOrNull() ?: return@forEach)
                }
            }

            1 -> {
                // With no matching urlPrefix, selectedEnvironment keeps its previous value.
                owner.config?.generalSettings?.environments
                    ?.find { it.urlPrefix == idx }
                    ?.let { owner.selectedEnvironment = it }
            }

            2 -> {
                owner.selectedTitle = idx
            }

            else -> {
                owner.forms.clear()
                idx.split(",").forEach { v ->
                    // The values are module names; a name that is no ModuleId is skipped.
                    val module = ModuleId.entries.firstOrNull { it.name == v } ?: return@forEach
                    owner.forms.add(module)
                }
            }
        }
    }
}
