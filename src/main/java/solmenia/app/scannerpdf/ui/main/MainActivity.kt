package solmenia.app.scannerpdf.ui.main

import android.os.Bundle
import app.ui.base.BaseActivity
import databinding.MainBinding

/** The launcher activity: the drawer around a navigation host that shows HomeFragment. */
class MainActivity : BaseActivity() {
    lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
