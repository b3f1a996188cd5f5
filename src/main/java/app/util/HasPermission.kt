package app.util

import android.content.Context
import extensions.hasPermission

/** Whether the app holds the given runtime permission (the same check as Context.hasPermission). */
fun hasPermission(context: Context, permission: String): Boolean = context.hasPermission(permission)
