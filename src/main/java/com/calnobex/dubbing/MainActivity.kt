/*
 * Sets up the single activity and, on a fresh start, shows the policy dialog over the navigation
 * host while the stored flag is still unset or true.
 */
package com.calnobex.dubbing

import android.os.Bundle
import com.calnobex.dubbing.tools.Quick
import com.calnobex.dubbing.ui.policy.PolicyDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the mobile_navigation graph; every screen after the start is one of its destinations.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var quick: Quick

    @Inject
    lateinit var policyDialog: PolicyDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects quick and policyDialog inside super.onCreate, so they can be used only
        // after this call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The policy dialog shows until the user agrees (PolicyDialog stores policy_flag false). It
        // is shown in the nav host, so its links can navigate.
        if (savedInstanceState == null && quick.decodeBoolean("policy_flag", true)) {
            // The !! needs activity_main to contain nav_host_fragment, and setContentView must run
            // before this lookup.
            policyDialog.show(
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager,
                "policy"
            )
        }
    }
}
