/*
 * Steps of a long task as LoadDialog shows them, each with default text; only Loading carries a
 * progress value for the bar.
 */
package com.calnobex.tinyview.load

sealed class LoadState {
    data class Start(
        val message: String = "Loading..."
    ) : LoadState()

    data class Loading(
        val progress: Int = 0,
        val message: String = "Loading..."
    ) : LoadState()

    data class Fail(
        val message: String = "Fail..."
    ) : LoadState()

    data class Complete(
        val message: String = "Complete..."
    ) : LoadState()
}
