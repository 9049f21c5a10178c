/*
 * Deletes stale files through a whole cache tree, adding each subfolder's count to its parent's,
 * so one call reports the total.
 */
package com.calnobex.dubbing

import java.io.File

object CacheUtil {

    /**
     * Deletes the files under dir last modified before time (folders are emptied, not removed) and
     * returns how many were deleted.
     */
    fun clearCacheFolder(dir: File?, time: Long): Int {
        var deleted = 0
        // A null dir, or one that can't be listed, deletes nothing and returns 0; a file whose
        // delete fails is not counted.
        dir?.listFiles()?.forEach { child ->
            if (child.isDirectory) {
                deleted += clearCacheFolder(child, time)
            } else if (child.lastModified() < time && child.delete()) {
                deleted++
            }
        }
        return deleted
    }
}
