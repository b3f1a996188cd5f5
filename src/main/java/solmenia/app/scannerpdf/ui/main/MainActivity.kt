package solmenia.app.scannerpdf.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.navigation.fragment.NavHostFragment
import app.main.DrawerItemSelectedListener
import app.main.MainClickHandler
import app.main.MainDelayedTask
import app.main.NavDestinationListener
import app.scanner.ui.PremiumManager
import app.ui.base.BaseActivity
import databinding.MainBinding
import model.Page
import solmenia.app.scannerpdf.R
import solmenia.app.scannerpdf.ScannerApplication
import solmenia.app.scannerpdf.billing.BillingClientLifecycle
import solmenia.app.scannerpdf.ui.upgrade.UpgradePremiumOptionsActivity

/**
 * The launcher activity: the drawer around a navigation host that shows HomeFragment, the camera and
 * premium feature buttons, and the banner. The upgrade offer shows shortly after a fresh start;
 * the upgrade items and the ads go when billing reports the user premium.
 */
class MainActivity : BaseActivity() {
    lateinit var binding: MainBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    @JvmField var upgradeMenuItem: MenuItem? = null
    @JvmField var upgradeNavItem: MenuItem? = null

    /** The drawer item tapped last. */
    @JvmField var selectedNavItem: MenuItem? = null

    /** Set once the premium feature was opened on the way back from the upgrade screen. */
    @JvmField var premiumFeatureUnlocked = false

    private var openFeatureAfterUpgrade = false

    /** Back from the upgrade screen: the premium feature opens if it was asked for and the user is premium now. */
    private val upgradeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (openFeatureAfterUpgrade && PremiumManager.companion.getInstance().isPremium()) {
            MainDelayedTask(this, 0).run()
        }
        openFeatureAfterUpgrade = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.open_drawer, R.string.close_drawer)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        billingClientLifecycle = ScannerApplication.getInstance().billingClientLifecycle

        val drawerListener = DrawerItemSelectedListener(this, 0)
        binding.navView.setNavigationItemSelectedListener { item ->
            selectedNavItem = item
            drawerListener.onNavigationItemSelected(item)
        }
        upgradeNavItem = binding.navView.menu.findItem(R.id.nav_upgrade)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.addOnDestinationChangedListener(NavDestinationListener(this))

        binding.premiumFeatureButton.setOnClickListener(MainClickHandler(this, 0))
        binding.cameraButton.setOnClickListener(MainClickHandler(this, 1))
        bannerContainer = binding.adContainer
        loadBannerAd()
        billingClientLifecycle.premiumLiveData.observe(this, drawerListener)
        if (savedInstanceState == null) {
            Handler(Looper.getMainLooper()).postDelayed(MainDelayedTask(this, 1), UPGRADE_OFFER_DELAY_MS)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        upgradeMenuItem = menu.findItem(R.id.action_upgrade)
        MainDelayedTask(this, 3).run()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_upgrade) {
            showUpgrade(false)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Opens the upgrade screen; with openFeature the premium feature follows if the user comes back premium. */
    fun showUpgrade(openFeature: Boolean, animate: Boolean = true) {
        openFeatureAfterUpgrade = openFeature
        upgradeLauncher.launch(Intent(this, UpgradePremiumOptionsActivity::class.java))
        if (animate) {
            overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }
    }

    /** The premium feature: pages imported from the gallery (BaseActivity.pickImages), then edited. */
    fun openPremiumFeature() {
        pickImages()
    }

    /** The imported pages go on to the editor as a new document. */
    override fun onPagesLoaded(pages: ArrayList<Page>) {
        if (pages.isNotEmpty()) {
            startActivity(Intent().setClassName(this, EDITOR).putParcelableArrayListExtra("pages", pages))
        }
    }

    companion object {
        private const val UPGRADE_OFFER_DELAY_MS = 1000L
        private const val EDITOR = "solmenia.app.scannerpdf.ui.modify.ModifyActivity"

        /** showUpgrade as Java calls it, with the defaults' mask (bit 2 leaves animate at its default). */
        @JvmStatic
        fun showUpgrade(activity: MainActivity, openFeature: Boolean, animate: Boolean, mask: Int) =
            activity.showUpgrade(openFeature, if (mask and 2 != 0) true else animate)
    }
}
