package com.talderix.gooutdoors.modules.other.viewmodels

import pageloaders.HomeInitializer

import appsettings.AppSettings

import formatting.ExceptionMessageFormatter

class HomePageViewModel: GoOutdoorsBaseViewModel() {
    val pageMessage = ExceptionMessageFormatter.liveDataOf(null)
    /**
     * Both lists use the same initializer type and differ only by the second argument.
     */
    val bannerItems by AppSettings.lazyValue(HomeInitializer(this, 0))
    val menuItems by AppSettings.lazyValue(HomeInitializer(this, 1))
}
