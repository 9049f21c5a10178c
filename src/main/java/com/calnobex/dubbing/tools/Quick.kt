/*
 * Reads and writes boolean flags in MMKV's default instance, which is fetched anew on each call.
 */
package com.calnobex.dubbing.tools

import com.tencent.mmkv.MMKV

/**
 * The app's flags in the MMKV key-value store, which MyApplication initialises.
 */
class Quick {

    private val mmkv get() = MMKV.defaultMMKV()

    fun encode(key: String, value: Boolean) = mmkv.encode(key, value)

    fun decodeBoolean(key: String, defaultValue: Boolean) = mmkv.decodeBool(key, defaultValue)
}
