/*
 * Reports a new progress value together with the ColorCorrectionProgressView that produced it.
 */
package com.selranor.bottomtrackviewlib.interfaces;

import com.selranor.bottomtrackviewlib.clip.ColorCorrectionProgressView;

public interface ColorCorrectionProgressListener {
    void progressChange(ColorCorrectionProgressView view, int progress);
}
