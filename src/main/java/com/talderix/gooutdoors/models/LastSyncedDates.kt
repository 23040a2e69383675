package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import java.io.Serializable
import java.util.Date

/**
 * When each customer module, form and the harvest limits were last synced, kept in the shared
 * preferences. A sync is due when the server's date is newer than the stored one; asking records
 * the server's date.
 */
class LastSyncedDates : Serializable {
    var customerModules: MutableMap<Int, MutableMap<ModuleId, Date>> = mutableMapOf()
    var forms: MutableMap<Int, Date> = mutableMapOf()
    var harvestLimits: Date? = null

    @Transient
    internal var dataManager: AppDataManager? = null

    /** The modules of each customer whose data changed since it was last synced. */
    fun getModulesToSync(lastUpdated: Map<Int, Map<ModuleId, Date>>): Map<Int, List<ModuleId>> {
        val result = lastUpdated.mapValues { (customerId, dates) ->
            val synced = customerModules.getOrPut(customerId) { mutableMapOf() }
            dates.filter { (moduleId, date) -> isNewer(date, synced[moduleId]) }.keys.toList()
                .onEach { moduleId -> synced[moduleId] = dates.getValue(moduleId) }
        }.filterValues { it.isNotEmpty() }
        save()
        return result
    }

    /** The forms changed since they were last synced. */
    fun getFormsToSync(formLastUpdated: Map<Int, Date>): List<Int> {
        val result = formLastUpdated.filter { (formId, date) -> isNewer(date, forms[formId]) }.keys.toList()
        result.forEach { forms[it] = formLastUpdated.getValue(it) }
        save()
        return result
    }

    /** True when the harvest limits changed since they were last synced. */
    fun getHarvestLimitsToSync(lastUpdated: Date): Boolean {
        val due = isNewer(lastUpdated, harvestLimits)
        if (due) {
            harvestLimits = lastUpdated
            save()
        }
        return due
    }

    /** Forgets every date, so everything is synced again. */
    fun clear() {
        customerModules.clear()
        forms.clear()
        harvestLimits = null
        save()
    }

    /** Forgets one customer's module dates, e.g. once the customer is removed; call save to keep it. */
    fun clear(customerId: Int): LastSyncedDates {
        customerModules.remove(customerId)
        return this
    }

    private fun isNewer(date: Date, synced: Date?): Boolean = synced == null || date.after(synced)

    fun save() {
        dataManager?.setLastSync(this)
    }

    companion object {
        val newObject: LastSyncedDates
            get() = LastSyncedDates()

        /** The stored dates, saved back through [dataManager] on every change. */
        fun initialize(dataManager: AppDataManager): LastSyncedDates =
            dataManager.getLastSync().also { it.dataManager = dataManager }
    }
}
