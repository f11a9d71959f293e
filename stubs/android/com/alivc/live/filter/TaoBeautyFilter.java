// Stand-in for the Aliyun live pusher SDK (not served by any registry): the beauty filter; frames pass unchanged.
package com.alivc.live.filter;

import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class TaoBeautyFilter implements AlivcLivePushCustomFilter {
    @Override
    public void customFilterCreate() {
    }

    @Override
    public void customFilterDestroy() {
    }

    @Override
    public int customFilterProcess(int textureId, int width, int height, long extra) {
        return textureId;
    }

    @Override
    public void customFilterSwitch(boolean on) {
    }

    @Override
    public void customFilterUpdateParam(float p1, float p2, float p3, float p4, float p5, float p6, float p7) {
    }
}
