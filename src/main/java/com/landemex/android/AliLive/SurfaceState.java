package com.landemex.android.AliLive;

/**
 * 预览 Surface 的状态
 */
enum SurfaceState {
    UNINITED, CREATED, CHANGED, DESTROYED, RECREATED
}
