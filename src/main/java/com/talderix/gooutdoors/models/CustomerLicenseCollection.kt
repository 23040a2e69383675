package com.talderix.gooutdoors.models

/**
 * The stored licence sets, one per customer.
 */
class CustomerLicenseCollection {
    var customerLicenseList: MutableList<CustomerLicense> = mutableListOf()

    fun getCustomerLicensesByCID(customerId: Int): CustomerLicense? =
        customerLicenseList.firstOrNull { it.customerId == customerId }

    /**
     * Customer id to the harvest form ids its active licences allow.
     */
    fun getCustomersRestrictedHarvestForms(config: Config?): Map<Int, List<Int>> =
        customerLicenseList.associate { customerLicense ->
            customerLicense.customerId to customerLicense.getActiveLicenses(config)
                .flatMap { it.harvestFormIds }.distinct()
        }
}
