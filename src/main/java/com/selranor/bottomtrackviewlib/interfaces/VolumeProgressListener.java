/*
 * Reports volume progress while it changes and once it has changed.
 */
package com.selranor.bottomtrackviewlib.interfaces;

public interface VolumeProgressListener {
    void progressChange(int progress);

    void progressChanged(int progress);
}
