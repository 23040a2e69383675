package app.ui2

import com.talderix.gooutdoors.models.ModuleId

class SelectionHandler(
    private val owner: SettingsFragment,
    private val kind: Int,
) : Function2<List<String>, String, Unit> {

    override fun invoke(choices: List<String>, idx: String) {
        when (kind) {
            0 -> {
                // Non-numeric entries are skipped. Modules are appended without clearing, unlike
                // forms below.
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
                    val i = v.toIntOrNull() ?: return@forEach
                    // An index outside ModuleId.entries throws IndexOutOfBoundsException.
                    owner.forms.add(ModuleId.entries[i])
                }
            }
        }
    }
}
