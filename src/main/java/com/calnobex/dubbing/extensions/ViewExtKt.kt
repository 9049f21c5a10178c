/*
 * Shorthand visibility setters: hide uses GONE and frees the layout space, while invisible keeps
 * it.
 */
package com.calnobex.dubbing.extensions

import android.view.View

fun View.show(){
    visibility = View.VISIBLE
}

fun View.hide(){
    visibility = View.GONE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}
