package com.dk.mp.core.view.gif;

/**
 * Callback that reports whether GIF parsing succeeded, with a frame index.
 */
public interface GifAction {
    /**
     * 该接口主要用于Gif解析
     *
     * @param isSuccess
     * @param frameIndex
     */
    void parseOk(boolean isSuccess, int frameIndex);
}
