package com.calnobex.dubbing.entities

/**
 * An entry of the shared resource list of constants/ResConstant.kt.
 */
class ItemData
