/*
 * Callback for adding subtitle text or picking music in the editor.
 */
package com.zenvatro.module_videoedit.interfaces;

import com.zenvatro.lib_data.entity.videomodel.MusicMediaInfo;

public interface OperationListener {
    void addSubtitle(String text);

    void selectMusic(MusicMediaInfo musicMediaInfo);
}
