/*
 * Two helpers for the consent flow: one builds the agreement dialog and wires its two buttons to
 * the caller's lambdas, and the other opens the policy screen from a fragment.
 */
package com.garrarex.lib_servicetip

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import lib.login.pay.loginpaylib.servicetip.ServiceTipActivity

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
    // The dialog is shown through the activity's support fragment manager under the TIP_DIALOG
    // tag, and the lambdas are given no reference to it.
    TipServiceDialog(appName, companyName).apply {
        mOnClickListener = object : TipServiceDialog.OnClickListener {
            override fun onCancel(dialog: TipServiceDialog) = cancel()

            override fun onRight(dialog: TipServiceDialog) = agree()
        }
    }.show(activity.supportFragmentManager, TipServiceDialog.TIP_DIALOG)
}

/**
 * Opens the privacy policy page of the given app and company.
 */
fun Fragment.startPrivacyPolicyActivity(appName: String, companyName: String) {
    // requireContext throws if the fragment isn't attached, and the service type sent here is
    // always PRIVACY_POLICY.
    startActivity(
        Intent(requireContext(), ServiceTipActivity::class.java).putExtra(
            ServiceTipActivity.DATA,
            Policy(appName, companyName, ServiceTipActivity.ServiceType.PRIVACY_POLICY)
        )
    )
}
