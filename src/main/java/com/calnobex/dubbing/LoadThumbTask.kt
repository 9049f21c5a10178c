/*
 * The volatile flag makes a cancel made on one thread visible to the posted callbacks that check
 * it on another.
 */
package com.calnobex.dubbing

/**
 * One pending cover/duration load of the area grid; once cancelled, its result is dropped.
 */
class LoadThumbTask {

    @Volatile
    var isCancelled = false
        private set

    fun cancel(mayInterruptIfRunning: Boolean) {
        isCancelled = true
    }
}
