package com.talderix.gooutdoors.modules.other.viewmodels

import androidx.lifecycle.MutableLiveData
import app.pages.HomeTilesAdapter
import com.talderix.gooutdoors.models.Tile
import pageloaders.HomeInitializer

class HomePageViewModel: GoOutdoorsBaseViewModel() {
    val pageMessage = MutableLiveData<String?>(null)
    /** The tile last tapped on the home page; reset to null once handled. */
    val selectedTile = MutableLiveData<Tile?>(null)
    /**
     * The tiles and their adapter use the same initializer type and differ only by the second
     * argument.
     */
    val bannerItems by lazy(HomeInitializer<MutableLiveData<List<Tile>>>(this, 0))
    val homeTilesAdapter by lazy(HomeInitializer<HomeTilesAdapter>(this, 1))
}
