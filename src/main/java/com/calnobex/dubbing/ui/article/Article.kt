/*
 * Holds one article entry: title, image string, suTitle and target url.
 */
package com.calnobex.dubbing.ui.article

data class Article(
    val title:String,
    val imageRes:String,
    val suTitle:String,
    val url:String
)
