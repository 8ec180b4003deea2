package com.quanebex.filemanager.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when an app is installed, removed or updated. It is registered at run time
 * by the screen that needs it, from register until unregister.
 */
class PackageReceiver : BroadcastReceiver() {

    var listener: ((PackageEvent) -> Unit)? = null

    fun register(context: Context) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
        }
        context.registerReceiver(this, filter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.invoke(PackageEvent(intent.action, intent.data?.schemeSpecificPart))
    }

    /**
     * What happened (one of the package actions) and to which package.
     */
    class PackageEvent(val action: String?, val packageName: String?)
}
