package solmenia.app.scannerpdf.ui.upgrade

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityUpgradePremiumOptionsBinding
import solmenia.app.scannerpdf.ScannerApplication
import solmenia.app.scannerpdf.billing.BillingClientLifecycle
import ui.upgrade.clicks.UpgradeClickListener

/**
 * The upgrade screen: the yearly trial, monthly and one-time plans as tiles; continue starts the
 * purchase of the plan picked last, close finishes the screen.
 */
class UpgradePremiumOptionsActivity : AppCompatActivity() {
    lateinit var binding: ActivityUpgradePremiumOptionsBinding
    lateinit var billingClientLifecycle: BillingClientLifecycle

    /** The plan picked last, a key of billingClientLifecycle.skuDetailsMap; the layout opens on the yearly trial. */
    @JvmField
    var selectedSku = "sub.yearly.trial"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradePremiumOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingClientLifecycle = ScannerApplication.getInstance().billingClientLifecycle
        binding.closeButton.setOnClickListener(UpgradeClickListener(this, 0))
        binding.yearlyLayout.setOnClickListener(UpgradeClickListener(this, 1))
        binding.monthlyLayout.setOnClickListener(UpgradeClickListener(this, 2))
        binding.onetimeLayout.setOnClickListener(UpgradeClickListener(this, 3))
        binding.continueButton.setOnClickListener(UpgradeClickListener(this, 4))
    }
}
