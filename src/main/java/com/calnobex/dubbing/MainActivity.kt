package com.calnobex.dubbing

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the mobile_navigation graph; every screen after the start is one of its destinations.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
