// Stand-in for the Aliyun live pusher SDK (not served by any registry): a video filter the pusher applies to each frame.
package com.alivc.component.custom;

public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    void customFilterDestroy();

    int customFilterProcess(int textureId, int width, int height, long extra);

    void customFilterSwitch(boolean on);

    void customFilterUpdateParam(float p1, float p2, float p3, float p4, float p5, float p6, float p7);
}
