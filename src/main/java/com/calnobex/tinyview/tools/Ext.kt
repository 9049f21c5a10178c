/*
 * Returns the text after the last dot, or the whole string when it has no dot.
 */
package com.calnobex.tinyview.tools

fun String.suffix(): String {
    return split(".").last()
}
