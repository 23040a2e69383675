package app.stops

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.models.BirdTrailData
import com.talderix.gooutdoors.models.Pk

/**
 * The stops (sites) of a bird trail, one row each (ScreenItemAdapter kind 0), and the stop picked
 * from them (selectedDetail), with the trail's birds.
 */
class StopListViewModel : ViewModel() {
    var stopInfo: StopInfo? = null
    val selectedDetail = MutableLiveData<Pk?>()

    /** The birds of the trail (the birdTrails.json asset), handed to the site page. */
    var birdTrialDetail: BirdTrailData? = null

    class StopInfo(val stops: List<Pk>)
}
