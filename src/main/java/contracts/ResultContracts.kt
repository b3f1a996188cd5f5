package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** AndroidX's StartActivityForResult contract (final there) under the name the screens use. */
class StartActivityForResultContract : ActivityResultContract<Intent, ActivityResult>() {
    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent) = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = contract.parseResult(resultCode, intent)
}

/** AndroidX's RequestPermission contract (final there) under the name the screens use. */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String) = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = contract.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: String) = contract.getSynchronousResult(context, input)
}
