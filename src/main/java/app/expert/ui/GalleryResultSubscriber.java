package app.expert.ui;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

/**
 * Keeps the fragment reference; a received result changes nothing.
 */
class GalleryResultSubscriber extends d_2<a_2> {
    final UserCenterFragment fragment;

    GalleryResultSubscriber(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void a(a_2 res) throws Exception {

    }
}
