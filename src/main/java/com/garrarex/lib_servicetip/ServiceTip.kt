package com.garrarex.lib_servicetip

import androidx.fragment.app.FragmentActivity

/**
 * Shows the service-agreement consent dialog; cancel and agree report which button was pressed.
 */
fun showServiceTip(
    activity: FragmentActivity,
    appName: String,
    companyName: String,
    cancel: () -> Unit,
    agree: () -> Unit
) {
    TipServiceDialog(appName, companyName).apply {
        mOnclcikListenr = object : TipServiceDialog.OnclcikListenr {
            override fun oncacel(deleteDialog: TipServiceDialog) = cancel()

            override fun onRight(deleteDialog: TipServiceDialog) = agree()
        }
    }.show(activity.supportFragmentManager, TipServiceDialog.TIP_DIALOG)
}
