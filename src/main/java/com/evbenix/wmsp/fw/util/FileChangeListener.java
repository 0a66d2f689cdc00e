package com.evbenix.wmsp.fw.util;

import com.evbenix.wmsp.pmws.common.event.FileChangeEvent;

/**
 * 화일 변경 사항을 등록하기 위한 listener
 */

public interface FileChangeListener {
    /**
     * Called with the event describing a changed file.
     */
    public void fileChanged(FileChangeEvent event);
}
