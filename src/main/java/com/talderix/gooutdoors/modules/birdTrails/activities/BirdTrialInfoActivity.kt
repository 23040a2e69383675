/*
 * Shows one birding site's details and several bird lists for a trail. onCreate takes its input
 * from the companion statics selectedSpot and selectedBd, which must be set before the activity
 * starts. It fills the site text views, wires buttons to the map screen and external links, builds
 * the bird lists and binds two RecyclerViews. A spinner then rebuilds the second list's adapter
 * and picks which list and header mode EbirdListAdapter shows. The lazy config supplies the url
 * passed to apiService.
 */
package com.talderix.gooutdoors.modules.birdTrails.activities

import app.ui.adapters.CustomerSelectListener
import adapters.EbirdListAdapter
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.BirdListItem
import com.talderix.gooutdoors.models.BirdTrailData
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Pk
import com.talderix.gooutdoors.services.ApiClientFactory
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.ConfigService
import dagger.hilt.android.AndroidEntryPoint
import database.LicenseStore
import database.TrialData
import app.binding.ActivityBirdTrialInfoBinding
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint

class BirdTrialInfoActivity : Hilt_BirdTrialInfoActivity() {

    /**
     * Inflated in onCreate with no parent, then set as the content view.
     */
    lateinit var binding: ActivityBirdTrialInfoBinding
    @Inject
    lateinit var configService: ConfigService
    /**
     * Set only when the online config has urls.birdTrailData. If that value is missing, the later
     * createEbirdConfigInterface(url) call throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private var trailId: String? = null
    lateinit var adapter: CustomerSelectListener
    @Inject
    lateinit var apiService: ApiClientFactory
    @Inject
    lateinit var repository: LicenseStore
    @Inject
    lateinit var settings: AppDataManager
    /**
     * latitude and longitude stay "" when selectedSpot is null. Otherwise they hold the spot's
     * coordinates as strings for the map intent.
     */
    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * The insertion order here fixes the index i that onItemSelected switches on.
     */
    private val spinnerOptions = ArrayList<String>()
    private val filteredBirds: ArrayList<Any> = ArrayList()
    private val items: ArrayList<Any> = ArrayList()  //for showing bird name and description
    private val itemsRecent: ArrayList<Any> = ArrayList()
    /**
     * Holds birds whose name occurs in the site's birdSpecialties text.
     */
    private val itemsTrialCheckList: ArrayList<Any> = ArrayList()
    /**
     * Holds every bird of selectedBd, whether or not it matches the site.
     */
    private val itemsAllBirdsOfNational: ArrayList<Any> = ArrayList()
    private val taxonomyItems: ArrayList<Any> = ArrayList()
    private lateinit var adapters: EbirdListAdapter
    /**
     * Lazy, so getConfigFromOnline runs on the first read of config.value. That read comes after
     * super.onCreate, where Hilt has already injected settings.
     */
    private val config = lazy { settings.getConfigFromOnline().config }

    /**
     * selectedBd is lateinit. If it is read before it is set, onCreate throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * These statics are shared by all instances and persist after the activity finishes. When
         * selectedSpot is null, the site section keeps its layout defaults and its buttons get no
         * listeners.
         */
        var selectedSpot: Pk? = null
        lateinit var selectedBd: BirdTrailData
        var isSiteSelected: Boolean = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // override the normal back function
         finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_bird_trial_info, null, false
        )
        setContentView(binding.root)

        // Access the Config data using the config property
        config.let {
            // If the config value is null, or any link in urls.birdTrailData is null, url is never
            // assigned.
            val configData = config.value as Config?
            configData?.let {
                it.urls?.let {
                    it.birdTrailData?.let { birdTrailData ->
                        url = birdTrailData
                    }
                }
            }
        }

        trailId = "YOUR_EBIRD_API_KEY"

        binding.textViewMoreInformation.text = "More Information"
        // finishAffinity clears this task's activities before MainActivity starts, so Back from
        // there does not return here.
        binding.textViewMoreInformation.setOnClickListener { view ->
            // The app's menu is MainActivity.
            val intent = Intent(this, MainActivity::class.java)
            finishAffinity() // Finishes all activities in the stack
            startActivity(intent)

        }



        val resources: Resources = resources
        // getIdentifier returns 0 when no drawable named bg_home exists. In that case the layout
        // falls back to colorPrimary.
        val name = resources.getIdentifier(
            "bg_home".lowercase(Locale.ROOT),
            "drawable",
            packageName
        )
        if (name != 0) {
            findViewById<RelativeLayout>(R.id.rlLayout).setBackgroundResource(name)
        } else {
            findViewById<RelativeLayout>(R.id.rlLayout).setBackgroundColor(
                getResources().getColor(R.color.colorPrimary, getResources().newTheme())
            )
        }

        // Check if selectedSpot is not null
        selectedSpot?.let { selectedSiteData ->
            // Set the text for the TextView
            binding.textViewSiteName.text = selectedSiteData.name

            binding.textViewLocationName.text = selectedSiteData.locName
            binding.textViewLongDescription.text = selectedSiteData.longDescription
            binding.textViewBirdSpecialties.text = selectedSiteData.birdSpecialties
            binding.textViewBestBirdingSeasons.text = selectedSiteData.bestBirdingSeasons
            binding.textViewTips.text = selectedSiteData.tips
            binding.textViewWildlifeHighlights.text = selectedSiteData.wildlifeHighlights
            binding.textViewFloraHighlights.text = selectedSiteData.floraHighlights
            binding.textViewAmenities.text = selectedSiteData.amenities
            binding.textViewAmenities.text = selectedSiteData.amenities
            binding.textViewFeeMessage.text = selectedSiteData.feeMessage
            binding.textViewEbirdLink.text = selectedSiteData.eBirdLink
            latitude = selectedSiteData.latitude.toString()
            longitude = selectedSiteData.longitude.toString()


            // Show the fee section when a fee is required
            if (selectedSiteData.feeRequired == 1) {
                binding.layoutFeeRequired.visibility = View.VISIBLE
            }

            // Sets the shared isSiteSelected flag before opening SelectedMapSitInfo. The cast to
            // Parcelable throws ClassCastException if the Pk instance is not Parcelable.
            binding.buttonViewOnMap.setOnClickListener {
                isSiteSelected = true
                val intent = Intent(this, SelectedMapSitInfo::class.java)
                intent.putExtra("latitude", latitude)
                intent.putExtra("longitude", longitude)
                intent.putExtra("selectedSite", selectedSiteData as Parcelable)
                intent.putExtra("version", "9.5")
                startActivity(intent)
            }

            // A null link makes the tap do nothing. With a link but no app to handle ACTION_VIEW,
            // startActivity throws ActivityNotFoundException. The same holds for the Audubon and
            // park buttons below.
            binding.textViewEbirdLink.setOnClickListener {
                // Assuming selectedSite is the Pk instance with the ebirdLink
                if (selectedSiteData.eBirdLink != null) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        selectedSiteData.eBirdLink?.toUri()
                    )
                    startActivity(intent)
                }
            }

            binding.buttonAudubon.setOnClickListener {
                if (selectedSiteData.audubonLink != null) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        selectedSiteData.audubonLink?.toUri()
                    )
                    startActivity(intent)
                }
            }
            binding.buttonParkWebsite.setOnClickListener {
                if (selectedSiteData.parkUrl != null) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        selectedSiteData.parkUrl?.toUri()
                    )
                    startActivity(intent)
                }
            }
        }

        // Access the config interface
        val service = apiService.createEbirdConfigInterface(url)

        // Fetch the configuration in a coroutine
        service?.let {
            runBlocking {
                val configuration = it
                // Handle the configuration as needed

            }
        }

        items.addAll(filteredBirds)
        // Throws UninitializedPropertyAccessException if selectedBd was not set before launch.
        selectedBd.birds?.let { birds ->
            // Now 'birds' is available for use in the block
            for (bird in birds) {
                bird.name?.let {
                    val currentSite = selectedSpot   // Check whether the bird belongs to the selected site
                    // The match is a case-insensitive substring test. With specialties "Snowy
                    // Egret, Osprey", the bird "osprey" joins the checklist. A bird named "Egret"
                    // would match too.
                    if (currentSite?.birdSpecialties?.contains(bird.name!!, ignoreCase = true) == true) {
                        itemsTrialCheckList.add(
                            BirdListItem(
                                "",
                                "",
                                bird.name.toString(),
                                bird.audubonLink.toString(),
                                "", "", "", "", "", "", "", "", "", ""
                            )
                        )
                    }
                }

                // Added even when the name is null. In that case name.toString() yields the text
                // "null".
                itemsAllBirdsOfNational.add(
                    BirdListItem(
                        "",
                        "",
                        bird.name.toString(),
                        bird.audubonLink.toString(),
                        "", "", "", "", "", "", "", "", "", ""
                    )
                )
            }
        }
        itemsAllBirdsOfNational.addAll(filteredBirds)
        var locDb: List<TrialData>? = null

        lifecycleScope.launch(Dispatchers.IO) {
            locDb = repository.allRecordAddedTrialDb
        }

        val recentRecords = locDb
        // Each stored TrialData becomes a row with only its name and url filled. A null or empty
        // result leaves itemsRecent empty.
        if (!recentRecords.isNullOrEmpty()) {
            for (data in recentRecords) {
                itemsRecent.add(
                    BirdListItem(
                        "",
                        "",
                        data.name,
                        data.url,
                        "", "", "", "", "", "", "", "", "", ""
                    )
                )
            }
        }
        // Bind the bird list to the recycler view
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewBirds.layoutManager = layoutManager
        // The first list uses CustomerSelectListener as its adapter, fed from items plus a fixed
        // base url.
        adapter = CustomerSelectListener()
        adapter.birdList = items
        adapter.baseUrl = "https://www.audubon.org/bird-guide"
        binding.recyclerViewBirds.adapter = adapter
        adapter.notifyDataSetChanged()

        // Taxonomical data displaying
        configService.getBirdTrailData()?.taxonomy?.let { taxonomyItems.addAll(it) }
        // taxonomyItems stays empty when getBirdTrailData or its taxonomy is null.
        val layoutManagerEbird = LinearLayoutManager(this)
        binding.recyclerViewEbird.layoutManager = layoutManagerEbird
        // This adapter is replaced on every spinner selection. Spinner also fires onItemSelected
        // for position 0 on first layout, so it is rebuilt once right away.
        adapters = EbirdListAdapter(applicationContext, taxonomyItems, selectedBd, itemsRecent)
        binding.recyclerViewEbird.adapter = adapters
        //spin
         val spinner = findViewById<View?>(R.id.spinner) as Spinner


        // Initializing a String Array
        spinnerOptions.add("Recently Spotted")
        spinnerOptions.add("Alphabetical")
        spinnerOptions.add("Taxonomical")
        spinnerOptions.add("Site Specialties")
        spinnerOptions.add("My Trail Checklist")
        // Initializing an ArrayAdapter
        val spinnerArrayAdapter: ArrayAdapter<String?> = ArrayAdapter<String?>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            spinnerOptions as List<String?>
        )

        spinner.adapter = spinnerArrayAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?, view: View?, i: Int, l: Long
            ) {
                // Only the "Recently Spotted" label is matched by text. The adapter built in that
                // branch is not stored in adapters.
                val selectedItem = adapterView?.getItemAtPosition(i)
                if (selectedItem == "Recently Spotted") {
                    val layoutManagerRecent = LinearLayoutManager(this@BirdTrialInfoActivity)
                    binding.recyclerViewEbird.layoutManager = layoutManagerRecent
                    val renewAdapterForRecent = EbirdListAdapter(applicationContext, taxonomyItems, selectedBd, itemsRecent)
                    renewAdapterForRecent.notifyDataSetChanged()
                    binding.recyclerViewEbird.adapter = renewAdapterForRecent
                }
                else {
                    // Stores the new adapter in adapters, so the when block below acts on the
                    // adapter now on screen.
                    val layoutManagerEbird = LinearLayoutManager(this@BirdTrialInfoActivity)
                    binding.recyclerViewEbird.layoutManager = layoutManagerEbird
                    adapters = EbirdListAdapter(applicationContext, taxonomyItems, selectedBd, itemsRecent)
                    binding.recyclerViewEbird.adapter = adapters
                    adapters.notifyDataSetChanged()
                }
                // Maps by index: 0 gives availableItems, 1 gives taxonomy, 2 filters an empty
                // list, 3 filters itemsTrialCheckList. Index 4, "My Trail Checklist", falls to
                // else and filters itemsAllBirdsOfNational.
                when (i) {
                    0 -> adapters.setCurrentEbirdHeaderModel("availableItems")
                    1 -> adapters.setCurrentEbirdHeaderModel("taxonomy")
                    2 -> {
                        // A new empty list on each selection, so this filter always receives zero
                        // items.
                        val allBirdsForSite: ArrayList<Any> = ArrayList()
                        adapters.filter(allBirdsForSite)
                        adapters.setCurrentEbirdHeaderModel("selectedSiteBird")
                    }
                    3 -> {
                        adapters.filter(itemsTrialCheckList)
                        adapters.setCurrentEbirdHeaderModel("selectedSiteBird")
                    }
                    else -> {
                        adapters.filter(itemsAllBirdsOfNational)
                        adapters.setCurrentEbirdHeaderModel("selectedSiteBird")
                    }
                }
            }

            // Left empty, so the last chosen list stays displayed.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

    }

}
