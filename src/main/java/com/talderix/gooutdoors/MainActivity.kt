package com.talderix.gooutdoors

import android.app.PendingIntent
import android.app.AlarmManager
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.AppComponent2
import app.callbacks4.HarvestRecordSaveAction
import app.callbacks4.MainActivityStartupCoroutine
import app.callbacks4.MainActivityViewProvider
import app.callbacks4.TaskCompleteListener
import app.callbacks4.callbackToApplyNotificationRule
import app.callbacks4.callbackToHandleInternetOff
import app.callbacks4.callbackToShouldOnboardShow
import app.callbacks4.discardResumeHarvest
import app.callbacks4.pruneExpiredHarvests
import app.callbacks4.submitHarvestRecordTask
import app.callbacks4.configLoadCoroutine
import app.callbacks4.handleIncomingUri as handleIncomingUriTask
import app.callbacks4.initialSyncCoroutine
import app.callbacks4.onInternetOnTask
import app.callbacks4.postLoadUiCoroutine
import app.customerprofile.MainClickListener
import app.pages.SideMenuAdapter
import app.ui2.HomeTabsFragment
import app.ui2.InjectableMainActivity
import app.ui2.MainActivityObserver
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.AppEnvironment
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.TabItem
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.services.AppUpdateService
import com.talderix.gooutdoors.services.ConfigService
import com.talderix.gooutdoors.services.EncryptionService
import com.talderix.gooutdoors.services.GameCheckService
import com.talderix.gooutdoors.services.LicenseService
import com.talderix.gooutdoors.services.OfflineWmaSyncService
import com.talderix.gooutdoors.services.RackspaceService
import com.talderix.gooutdoors.services.SyncService
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.utilities.ConnectionStateMonitor
import com.talderix.gooutdoors.utilities.LicenseUtils
import com.talderix.gooutdoors.utilities.MainActivityViewModel
import com.talderix.gooutdoors.views.CustomBallTab
import com.talderix.gooutdoors.workers.APIWorker
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.db.OfflineMapDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The one activity. It loads the config (server, else the Realm cache, else the asset), shows the
 * bottom tabs, the side menu and the sync bar, and routes every page of the config to its screen.
 * Its services come from the singleton graph (AppComponent2).
 */
class MainActivity : InjectableMainActivity() {

    companion object {
        /** The tab shown first. */
        const val defaultIndex = 0

        /** The pages whose screen is in the app, by pageClass; a later screen adds its line. */
        @JvmStatic
        fun screenFor(page: Page): Fragment? = when (page.pageClass) {
            "GoOutdoorsHomePage" -> app.ui2.HomePageFragment()
            "GoOutdoorsToolboxPage" -> app.ui2.ListViewFragment().apply { arguments = Bundle().apply { putInt("itemView", R.layout.item_list_view) } }
            "ToolboxListPage" -> app.ui2.ListPageFragment()
            "GoOutdoorsLicensePage" -> app.customerprofile.LicenseListFragment()
            "GoOutdoorsLicenseViewPage" -> app.customerprofile.LicenseViewFragment()
            "GoOutdoorsLicenseLookupPage" -> app.customerprofile.LicenseLookupFragment2()
            // The third way to add a licence holder: their user name (email address) and password.
            "GoOutdoorsLicenseLookupEmailPage" -> app.customerprofile.LicenseLookupEmailFragment()
            // The digital hard cards, of the default hard card customer unless a customerId argument names one.
            "GoOutdoorsHardCardPage" -> app.hardcardpager.HardCardPagerFragment()
            // The licence holders' reservations, asked of the server for the first of them (a spinner picks the customer shown).
            "GoOutdoorsReservationsPage" -> app.customerprofile.ReservationsFragment()
            "HarvestReportPageFragment" -> app.exempt.report.HarvestReportFragment()
            "GoOutdoorsExemptHarvestPage" -> app.exempt.report.HunterLoginFragment()
            // A harvest form by its form id; a saved, unfinished report (resumeForm) opens with its answers.
            "GoOutdoorsHarvestForm", "GoOutdoorsFeralSwineTransportPage" -> app.harvest.HarvestFormFragment().apply {
                arguments = Bundle().apply {
                    putInt("form", page.resumeForm?.formId ?: page.parameters?.formID ?: 0)
                    putBoolean("isFeralSwineForm", page.pageClass == "GoOutdoorsFeralSwineTransportPage")
                    // The config's UserFeedback page is a form too: the feedback form, sent without a harvest's resume and confirmation.
                    putBoolean("isFeedback", page.name == "UserFeedback")
                    page.resumeForm?.id?.let { putString("resumeSubmissionId", it.toString()) }
                }
            }
            "GoOutdoorsENotchPage" -> app.harvest2.HunterReportingFragment()
            "JalroRenPageFragment" -> app.jalroren.JalroRenFragment()
            "HarvestLimitsEnlargedView" -> app.harvestlimits.HarvestLimitsFragment()
            // Report a wildlife violation: a call or an email to each contact of the config's reportViolation.
            "GoOutdoorsReportViolationPage" -> app.ui2.ContactFragment()
            "GoOutdoorsWMAEventsPage" -> app.checkin.WMAListFragment()
            "ArcGISMapPage" -> app.map.MapFragment()
            "GoSdPortalItems" -> app.offline.PortalItemsFragment()
            "GoSdMapCategories" -> app.offline.GoSdMapFragment()
            // The config's regulations page: online or downloaded handbooks; each list (HuntingRegulationsFragment) is opened from there with its flag.
            "RegulationDetailPage" -> app.ui2.RegulationsFragment()
            "PdfDetailPage", "PDFViewFromWebPage" -> app.ui2.PdfViewerFragment()
            // The station map; a tide station's marker opens its tides (TidesPageFragment with its pin).
            // The current-location page is the same map with the device's place as its one pin (MapPageFragment's third mode).
            "GoOutdoorsTideStationsPage", "GoOutdoorsSeasStationsPage", "GoOutdoorsCurrentLocationPage" ->
                app.tides.MapPageFragment().apply { arguments = Bundle().apply { putString("mode", page.pageClass) } }
            // Sun and moon times for a place and date; the key dates (their sign-up page opens from there); the bird trail's sites.
            "SolarLunarPageFragment" -> app.location.SolarLunarPageFragment()
            "SolleVikPageFragment" -> app.sollevik.SolleVikFragment()
            "BirdTrailPageFragment" -> app.callbacks.BirdTrialFragment()
            "AutoRenewPage" -> app.customer.WebPageFragment()
            "TestToolsPage" -> app.ui2.SettingsFragment()
            else -> null
        }

        @JvmStatic
        fun changePage(activity: MainActivity, page: Page, fragment: Fragment?, flags: Int) {
            activity.changePage(page, fragment)
        }

        @JvmStatic
        suspend fun storeRemoteKeys(activity: MainActivity, remoteConfig: Any?) {
            activity.storeRemoteKeys()
        }

        @JvmStatic
        suspend fun runLaunchFlow(activity: MainActivity) {
            // Unfinished reports that expired or hold nothing to resume go before the side menu shows them.
            pruneExpiredHarvests(activity)
            activity.prepareNavigation()
            // The first pass of the tabs, then the start-up tasks on the activity's scope.
            activity.lifecycleScope.launch(block = MainActivityStartupCoroutine(activity, null)
                as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }

        @JvmStatic
        suspend fun observeViewModels(activity: MainActivity) {
            withContext(Dispatchers.Main) { activity.observeViewModels() }
        }

        @JvmStatic
        suspend fun loadAppConfig(activity: MainActivity, useTestMode: Boolean) {
            val online = activity.isNetworkAvailable()
            val appConfig = activity.configService.getConfig(useTestMode, online)
            // ConfigService has stored it in Realm, where the data manager reads it from.
            withContext(Dispatchers.Main) { activity.appConfig = appConfig }
        }

        @JvmStatic
        fun getLocationOrDefault(flags: Int, activity: MainActivity, useDefault: Boolean): Location? =
            activity.getLocationOrDefault()

        @JvmStatic
        fun getCurrentLocation(flags: Int, activity: MainActivity, useDefault: Boolean): Location? =
            activity.getCurrentLocation(false, useDefault)
    }

    val TAG = "MainActivity"
    val logTag get() = TAG

    // region views (MainActivityViewProvider picks each by index)
    val bottomNavBall: CustomBallTab by lazy(MainActivityViewProvider(this, 0) as () -> CustomBallTab)
    val navigationView: NavigationView by lazy(MainActivityViewProvider(this, 1) as () -> NavigationView)
    val toolbar: Toolbar by lazy(MainActivityViewProvider(this, 2) as () -> Toolbar)
    val drawerLayout: DrawerLayout by lazy(MainActivityViewProvider(this, 3) as () -> DrawerLayout)
    val viewModel: MainActivityViewModel by lazy(MainActivityViewProvider(this, 4) as () -> MainActivityViewModel)
    val navViewModel get() = viewModel
    var subtitleText: TextView? = null
    /** The content root once the home is shown; connectivity changes before it only set flags. */
    var binding: View? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    // endregion

    // region services from the singleton graph
    private val singletonComponent: AppComponent2
        get() = EntryPoints.get(applicationContext, AppComponent2::class.java)
    val dataManager: AppDataManager get() = singletonComponent.dataManager.get() as AppDataManager
    val dataSyncService: SyncService get() = singletonComponent.dataSyncService.get() as SyncService
    val gameCheckService: GameCheckService get() = singletonComponent.gameCheckService.get() as GameCheckService
    val encryptionService: EncryptionService get() = singletonComponent.encryptionService.get() as EncryptionService
    val licenseService: LicenseService get() = singletonComponent.cacheManager.get() as LicenseService
    val wmaService: OfflineWmaSyncService get() = singletonComponent.liveTrackingService.get() as OfflineWmaSyncService
    val appVersionService: AppUpdateService get() = singletonComponent.syncService.get() as AppUpdateService
    val harvestSubmissionUtilities: HarvestReportHelper get() = singletonComponent.reportService.get() as HarvestReportHelper
    val offlineMapDao: OfflineMapDao get() = singletonComponent.offlineMapDao.get() as OfflineMapDao
    val utilities: LicenseUtils get() = singletonComponent.utilities.get() as LicenseUtils

    /** ConfigService has no provider in the graph: it is built here and its fields filled from it. */
    val configService: ConfigService by lazy {
        ConfigService(this).also {
            it.realmManager = singletonComponent.openRealm()
            it.dataManager = dataManager
            it.rackspaceService = singletonComponent.rackspaceService.get() as RackspaceService
        }
    }

    fun getRepository(): AppDataManager = dataManager

    /** Auto renew options can be offered: a primary user who is not a landowner, and online. */
    val isAutoRenewEnabled: Boolean
        get() = dataManager.getPrimaryUser()?.isLandOwner == false && isNetworkAvailable()
    // endregion

    // region state
    var appConfig: AppConfig = AppConfig()
    val config: Config get() = appConfig.config ?: Config()
    val config2: Config get() = config

    /** The alarm that retries a failed form sync the next day, and its broadcast. */
    lateinit var alarmManager: AlarmManager
    lateinit var alarmIntent: PendingIntent
    fun getAppSettings(): Config = config

    lateinit var homeFragment: HomeTabsFragment
    var currentFragment: Fragment? = null
    var currentPage: Page? = null
    @JvmName("homeFragmentOrNull")
    fun getHomeFragment(): HomeTabsFragment? = if (::homeFragment.isInitialized) homeFragment else null

    /** The test environment shown in the subtitle (MainActivityObserver action 5). */
    val stateStore = MutableLiveData<AppEnvironment?>()
    var isBusy = false
    var isSyncing = false
    /** Taps on the side menu's version line (MainClickListener); the eighth opens the test-mode prompt. */
    var pendingCount = 0
    /** An online change came before the content was ready; PostLoadUiCoroutine runs it once. */
    var isLoaded = false
    /** An offline change came before the content was ready; PostLoadUiCoroutine runs it once. */
    var isPaused = false
    var registerBack: Boolean
        get() = isLoaded
        set(value) { isLoaded = value }
    var unregisterBack: Boolean
        get() = isPaused
        set(value) { isPaused = value }

    /** Set by the launch (ConfigLoadCoroutine) before the first location request. */
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLocationCallback: LocationCallback
    var lastLocation: Location? = null
    var currentLocation: Location? = null

    var activeDialog: Dialog? = null
    var currentDialog: Dialog? = null
    var incomingUri: Uri? = null
    val loadingDialog: Dialog by lazy {
        AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
    }
    private var connectionMonitor: ConnectionStateMonitor? = null
    /** Connectivity for the screens that follow it (status: true online, false offline). */
    val statusMonitor: ConnectionStateMonitor
        get() = connectionMonitor ?: ConnectionStateMonitor(this).also { connectionMonitor = it }
    private var pendingLoads = 0
    private var syncStatusJob: kotlinx.coroutines.Job? = null
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name).also {
            drawerLayout.addDrawerListener(it)
            it.syncState()
            it.toolbarNavigationClickListener = View.OnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // The home tabs are the first back stack entry ("home"); back from them closes the app.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START)
                } else if (supportFragmentManager.backStackEntryCount > 1) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        })
        supportFragmentManager.addOnBackStackChangedListener {
            currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            currentPage = pageOf(currentFragment) ?: currentPage
            setNavigationMode(supportFragmentManager.backStackEntryCount > 1)
        }
        bottomNavBall.onTabClick = { index -> viewModel.currentNavSelectionLiveData.value = index }
        // The side menu's version line: its eighth tap opens the test-mode prompt (MainClickListener).
        findViewById<TextView>(R.id.versionText).apply {
            text = "Version ${packageManager.getPackageInfo(packageName, 0).versionName}"
            setOnClickListener(MainClickListener(this@MainActivity, 1))
        }
        connectionMonitor = ConnectionStateMonitor(this).also { it.register() }
        // The remote keys (the API token) are stored first, so the start-up requests that follow the config carry them.
        lifecycleScope.launch {
            storeRemoteKeys()
            configLoadCoroutine(this@MainActivity, dataManager.isTestMode())
        }
    }

    override fun onDestroy() {
        connectionMonitor?.unregister()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
        // The device turned on its side on the licence view: its customer's hard card (null: the default hard card customer).
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && currentFragment is app.customerprofile.LicenseViewFragment) {
            app.ui.adapters.DispatchClickListener(21, hardCardUserId, this).onClick(null)
        }
    }

    // region launch
    /** The home tabs and the side menu, built from the loaded config. */
    fun prepareNavigation() {
        bottomNavBall.setTabs(config.tabItems)
        val menu = findViewById<RecyclerView>(R.id.sideMenuList)
        menu.layoutManager = LinearLayoutManager(this)
        menu.adapter = SideMenuAdapter(dataManager, this)
        val existing = supportFragmentManager.findFragmentByTag("home") as HomeTabsFragment?
        if (existing == null) {
            homeFragment = HomeTabsFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, homeFragment, "home")
                .addToBackStack("home").commit()
            supportFragmentManager.executePendingTransactions()
        } else {
            homeFragment = existing
        }
        currentFragment = homeFragment
        currentPage = config.tabItems.getOrNull(defaultIndex)?.getPageFromConfig(config)
        setAppTitle(currentPage?.title)
        // From now on connectivity changes are handled at once (before, PostLoadUiCoroutine runs them).
        binding = findViewById(R.id.fragmentContainer)
    }

    /** Runs after each sync and each reconnection: earlier observers of this activity are replaced. */
    fun observeViewModels() {
        val streams = listOf(viewModel.currentNavSelectionLiveData, APIWorker.y, APIWorker.z,
            dataManager.primaryUserSet, stateStore, MainApplication.instance.sharedUri)
        streams.forEachIndexed { index, liveData ->
            liveData.removeObservers(this)
            (liveData as LiveData<Any?>).observe(this, Observer(MainActivityObserver(this, index + 1)))
        }
        if (syncStatusJob?.isActive != true) {
            syncStatusJob = lifecycleScope.launch { dataSyncService.getFlow(null) }
        }
    }

    /** Fetches the API token and keys from the config store and keeps them in Realm. */
    suspend fun storeRemoteKeys() {
        val host = System.getProperty("gooutdoors.rackspace.url") ?: return
        val json = withContext(Dispatchers.IO) {
            try {
                OkHttpClient().newCall(Request.Builder().url("${host}config/remote-keys").build()).execute()
                    .use { if (it.isSuccessful) it.body?.string() else null }
            } catch (e: Exception) {
                if (dataManager.shouldLogData()) Log.e(TAG, "storeRemoteKeys: ${e.message}")
                null
            }
        } ?: return
        dataManager.saveRemoteAppKeys(json)
    }

    /** A link http(s)://host?id=..&mapId=.. (or its Base64 form under deepLinkForwardURL) opens its map; ?page=<name> opens that page. */
    suspend fun handleDeepLink(uri: Uri?) {
        var link = uri ?: intent?.data ?: return
        val forward = config.urls?.deepLinkForwardURL
        if (forward != null && link.toString().startsWith(forward)) {
            link = Uri.parse(String(Base64.decode(link.lastPathSegment ?: "", Base64.DEFAULT)))
        }
        // A link of a push or in-app message may name a page of the config instead (?page=<name>).
        link.getQueryParameter("page")?.let { name ->
            intent?.data = null
            withContext(Dispatchers.Main) { navigateToPageName(null, name) }
            return
        }
        val mapId = link.getQueryParameter("mapId") ?: return
        intent?.data = null
        // The map screen is no page of the config: like a portal item's tap (PortalItemsFragment), the link makes its page.
        val page = config.pages.firstOrNull { it.pageClass == "ArcGISMapPage" }
            ?: Page().apply { pageClass = "ArcGISMapPage"; name = "ArcGISMapPage"; type = 2 }
        withContext(Dispatchers.Main) {
            val screen = screenFor(page) ?: return@withContext
            screen.arguments = (screen.arguments ?: Bundle()).apply {
                putString("mapId", mapId)
                putString("id", link.getQueryParameter("id"))
            }
            changePage(page, screen)
        }
    }

    suspend fun handleIncomingUri(uri: Uri) = handleIncomingUriTask(this, uri)

    /** Re-adds the customers of the app's earlier storage; true when none is left to migrate. */
    suspend fun migrateCustomers(): Boolean {
        val records = dataManager.getMigrationData() ?: return true
        val known = dataManager.getCustomers().customerList.map { it.id }
        var migrated = true
        for (record in records) {
            val id = record.customerId ?: continue
            if (id in known) continue
            try {
                dataSyncService.syncNewCustomer(Customer().also { it.id = id })
            } catch (e: Exception) {
                migrated = false
            }
        }
        return migrated
    }

    /** Connectivity came back (ConnectionStateMonitor). */
    suspend fun onTaskRemoved() = onInternetOnTask(this)

    /** Connectivity was lost (ConnectionStateMonitor). */
    suspend fun unAvailable() = callbackToHandleInternetOff(this)

    fun onConfigSynced() {
        prepareNavigation()
        refreshRecyclerAdapter()
    }
    // endregion

    // region router
    fun changePage(page: Page, fragment: Fragment? = null) {
        val screen = fragment ?: screenFor(page)
        if (screen == null) {
            if (dataManager.shouldLogData()) Log.w(TAG, "No screen for page ${page.name} (${page.pageClass})")
            return
        }
        // The screen reads its page from the "page" argument when it is created.
        screen.arguments = (screen.arguments ?: Bundle()).apply { putParcelable("page", page) }
        changeFragment(screen, page, true)
    }

    fun openPage(page: Page) = changePage(page)
    fun navigateTo(page: Page) = changePage(page)
    fun navigateToPage(page: Page) = changePage(page)

    fun navigateToPageName(fragment: Fragment?, name: String?) {
        config.pages.firstOrNull { it.name == name }?.let { changePage(it) }
    }

    fun changeFragment(fragment: Fragment, page: Page? = null, addToBackStack: Boolean = true) {
        showFragment(fragment, page, addToBackStack, replace = true)
    }

    fun replaceFragment(fragment: Fragment, page: Page? = null, addToBackStack: Boolean = true) =
        changeFragment(fragment, page, addToBackStack)

    fun addFragment(fragment: Fragment, page: Page? = null, addToBackStack: Boolean = true) {
        showFragment(fragment, page, addToBackStack, replace = false)
    }

    fun showFragment(fragment: Fragment, page: Page? = null, addToBackStack: Boolean = true, replace: Boolean = true) {
        drawerLayout.closeDrawer(GravityCompat.START)
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) transaction.replace(R.id.fragmentContainer, fragment, page?.name)
        else transaction.add(R.id.fragmentContainer, fragment, page?.name)
        if (addToBackStack) transaction.addToBackStack(page?.name)
        transaction.commit()
        currentFragment = fragment
        currentPage = page
        page?.title?.let { setAppTitle(it) }
    }

    fun showOnboardingFragment(fragment: Fragment) = addFragment(fragment, null, true)

    fun showHomePage() {
        supportFragmentManager.popBackStackImmediate("home", 0)
    }

    @JvmName("currentFragmentValue")
    fun getCurrentFragment(): Fragment? = currentFragment

    @Suppress("DEPRECATION")
    private fun pageOf(fragment: Fragment?): Page? = fragment?.arguments?.getParcelable("page") as? Page
    @JvmName("currentPageValue")
    fun getCurrentPage(): Page? = currentPage

    /** A tab or side menu item: notification rule and onboarding first, then its page. */
    fun openTab(item: TabItem, resumeRecord: SaveHarvestRecordRequest?) {
        lifecycleScope.launch {
            if (callbackToApplyNotificationRule(item, this@MainActivity)) {
                item.notificationRule?.showDialog(this@MainActivity, config) { openTabPage(item, resumeRecord) }
                return@launch
            }
            if (callbackToShouldOnboardShow(item, this@MainActivity)) {
                startOnboarding(item, item.page)
                return@launch
            }
            openTabPage(item, resumeRecord)
        }
    }

    private fun openTabPage(item: TabItem, resumeRecord: SaveHarvestRecordRequest?) {
        if (resumeRecord != null) HarvestRecordSaveAction(this, resumeRecord, item).invoke()
        else onTabSelected(item, null)
    }

    fun onTabSelected(tabItem: TabItem, fragment: Fragment?) {
        val index = config.tabItems.indexOfFirst { it.page == tabItem.page }
        if (index >= 0 && fragment == null) {
            viewModel.currentNavSelectionLiveData.value = index
            return
        }
        val page = tabItem.getPageFromConfig(config) ?: return
        changePage(page, fragment)
    }

    private fun onboardSequenceOf(item: Any?) = when (item) {
        is com.talderix.gooutdoors.models.Tile -> item.onboardSequence
        is com.talderix.gooutdoors.models.ListItem -> item.onboardSequence
        is TabItem -> item.onboardSequence
        else -> null
    }

    /** Onboarding slides are their own screen (OnboardingFragment); it opens the redirect page when done. */
    fun startOnboarding(item: Any?, redirect: String?) {
        showOnboardingFragment(app.ui2.OnboardingFragment().apply {
            arguments = Bundle().apply { putString("id", onboardSequenceOf(item)?.id); putString("redirectPageName", redirect) }
        })
    }

    suspend fun promptResumeHarvest(
        record: SaveHarvestRecordRequest,
        form: GetFormConfigurationResponse,
        onResume: () -> Unit,
        onStartNew: () -> Unit
    ) {
        // The prompt needs the Hilt context of the screen it shows over.
        val context = currentFragment?.context as? ViewComponentManager.FragmentContextWrapper ?: return
        // Starting anew discards the unfinished report, and the side menu no longer marks it.
        val onDiscard = { lifecycleScope.launch { discardResumeHarvest(record, this@MainActivity) }; onStartNew() }
        harvestSubmissionUtilities.promptResumeForCustomer(context, record, form, encryptionService, onResume, onDiscard)
    }

    fun showHardCard(userId: Int, flags: Int) {
        config.pages.firstOrNull { it.pageClass == "GoOutdoorsHardCardPage" }?.let { page ->
            val screen = screenFor(page) ?: return
            screen.arguments = (screen.arguments ?: Bundle()).apply { putInt("customerId", userId) }
            changePage(page, screen)
        }
    }

    /** Harvest reports sent offline that need their post-report form again. */
    fun resumeHarvestSubmissions(uuids: List<*>) {
        APIWorker.z.value = null
        val record = uuids.firstNotNullOfOrNull { uuid ->
            dataManager.getResumeHarvestSubmission(uuid.toString())
        } ?: return
        val form = dataManager.getGameCheckFormsById(record.formId) ?: return
        // The configured message names the report; its Ok reopens the report's form with its answers.
        lifecycleScope.launch { submitHarvestRecordTask(this@MainActivity, record, form) }
    }

    fun showPendingDialogs(items: List<*>?) {
        if (!items.isNullOrEmpty()) resumeHarvestSubmissions(items)
    }
    // endregion

    // region chrome
    fun setCustomBallTabVisible(visible: Boolean) {
        bottomNavBall.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setToolbarVisible(visible: Boolean, title: String? = null) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
        title?.let { setAppTitle(it) }
    }

    fun setHeaderVisible(visible: Boolean) = setToolbarVisible(visible)

    /** true: a page with a back arrow; false: the home tabs with the side menu. */
    fun setNavigationMode(back: Boolean) {
        drawerToggle?.isDrawerIndicatorEnabled = !back
        supportActionBar?.setDisplayHomeAsUpEnabled(back)
        drawerLayout.setDrawerLockMode(if (back) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
        drawerToggle?.syncState()
    }

    fun setBackButtonEnabled(enabled: Boolean) = setNavigationMode(enabled)

    /** Shows or hides the toolbar's search bar (backButtonLayout) and returns it. */
    fun setupBackButtonLayout(visibility: Int, onBack: () -> Unit): View {
        setNavigationMode(visibility == View.VISIBLE)
        return findViewById<View>(R.id.backButtonLayout).also { it.visibility = visibility }
    }

    fun setAppTitle(title: String?) {
        supportActionBar?.title = title ?: ""
        toolbar.title = title ?: ""
    }

    fun setSearchMode(searching: Boolean) {
        setCustomBallTabVisible(!searching)
    }

    fun setOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    fun setOrientation(landscape: Boolean, index: Int?) {
        requestedOrientation = if (landscape) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        hardCardUserId = index.takeIf { landscape }
    }

    /** The customer whose hard card shows when the device turns on its side (the licence view names its customer). */
    private var hardCardUserId: Int? = null

    fun getSideMenu(): SideMenu = SideMenu(drawerLayout)

    /** The drawer holding the side menu. */
    class SideMenu(private val drawerLayout: DrawerLayout) {
        fun close() = drawerLayout.closeDrawer(GravityCompat.START)
        fun open() = drawerLayout.openDrawer(GravityCompat.START)
    }

    fun refreshRecyclerAdapter() {
        (findViewById<RecyclerView>(R.id.sideMenuList)?.adapter as? SideMenuAdapter)?.let {
            it.items = it.buildTabs()
            it.notifyDataSetChanged()
        }
    }

    fun refreshContent() = refreshRecyclerAdapter()
    fun refreshState() = refreshRecyclerAdapter()

    fun getIconResourceId(name: String?): Int =
        if (name.isNullOrEmpty()) 0 else resources.getIdentifier(name, "drawable", packageName)

    fun getDrawableResourceId(name: String?): Int = getIconResourceId(name)
    // endregion

    // region feedback
    /** Loads are counted, so the spinner stays while any of them runs. */
    fun startDataLoad() {
        pendingLoads++
        findViewById<View>(R.id.loadingIndicator)?.visibility = View.VISIBLE
    }

    fun stopDataLoad() {
        if (pendingLoads > 0) pendingLoads--
        if (pendingLoads == 0) findViewById<View>(R.id.loadingIndicator)?.visibility = View.GONE
    }

    fun showProgress() = startDataLoad()
    fun showLoadingScreen() = startDataLoad()
    fun loadDataSync() = startDataLoad()
    fun hideProgress() = stopDataLoad()
    fun hideLoading() = stopDataLoad()
    fun finishDataLoad() = stopDataLoad()
    fun endDataLoad() = stopDataLoad()
    fun hideLoadingDialog() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }

    /** An alert with one button; finish closes the activity when it is pressed. */
    fun showErrorDialog(title: String?, message: String?, finish: Boolean = false): Dialog {
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(!finish)
            .setPositiveButton("OK") { d, _ ->
                d.dismiss()
                if (finish) finish()
            }
            .create()
        dialog.show()
        activeDialog = dialog
        return dialog
    }

    fun showAlert(title: String?, message: String?, finish: Boolean) = showErrorDialog(title, message, finish)
    fun showSimpleAlert(title: String?, message: String?, finish: Boolean) = showErrorDialog(title, message, finish)
    fun showMessage(title: String?, message: String?) = showErrorDialog(title, message, false)
    fun showMessage(message: String?) = showErrorDialog(null, message, false)

    fun showValidationErrors(errors: List<String>?) {
        if (!errors.isNullOrEmpty()) showErrorDialog("Error", errors.joinToString("\n"), false)
    }

    /** An alert whose OK runs onOk. */
    fun showDialog(title: String?, message: String?, onOk: (() -> Unit)? = null): Dialog {
        val dialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton("OK") { d, _ ->
                d.dismiss()
                onOk?.invoke()
            }
            .create()
        dialog.show()
        activeDialog = dialog
        return dialog
    }

    fun showRestrictedModeDialog(
        message: String?,
        onCancel: android.content.DialogInterface.OnClickListener,
        onUpdate: android.content.DialogInterface.OnClickListener
    ): Dialog {
        val dialog = AlertDialog.Builder(this)
            .setTitle("Update Required")
            .setMessage(message)
            .setNegativeButton("Cancel", onCancel)
            .setPositiveButton("Update", onUpdate)
            .create()
        dialog.show()
        return dialog
    }
    // endregion

    // region connectivity and location
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        // Without capabilities for the network, its connection state decides.
        val capabilities = manager.getNetworkCapabilities(network)
            ?: return manager.activeNetworkInfo?.isConnected == true
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    val isNetworkAvailable: Boolean
        @JvmName("networkAvailable") get() = isNetworkAvailable()

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Without a location (no permission or none known yet) a form asks for a dropped pin. */
    fun usePinDrop(): Boolean = !hasLocationPermission() || (lastLocation ?: currentLocation) == null

    /**
     * Asks the fused provider for the last location; without one, TaskCompleteListener starts the
     * updates of mLocationRequest.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun requestLocationUpdate() {
        if (!hasLocationPermission()) return
        @Suppress("UNCHECKED_CAST")
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnCompleteListener(TaskCompleteListener(this, 1) as OnCompleteListener<Location>)
    }

    fun getCurrentLocation(request: Boolean = true, useDefault: Boolean = false): Location? {
        if (request) requestLocationUpdate()
        return lastLocation ?: currentLocation ?: if (useDefault) defaultLocation() else null
    }

    fun getLocationOrDefault(): Location? = getCurrentLocation(false, true)

    /** The config's centre (generalSettings latitude/longitude). */
    private fun defaultLocation(): Location? {
        val settings = config.generalSettings ?: return null
        val latitude = settings.latitude?.toDoubleOrNull() ?: return null
        val longitude = settings.longitude?.toDoubleOrNull() ?: return null
        return Location("config").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }
    // endregion
}
