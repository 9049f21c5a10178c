package com.calnobex.dubbing.entities

import androidx.annotation.DrawableRes

/**
 * One guide page: background, title, subtitle and the button's label.
 */
data class SplashData(@DrawableRes val bgRes: Int, val title: String, val subTitle: String, val buttonText: String)
