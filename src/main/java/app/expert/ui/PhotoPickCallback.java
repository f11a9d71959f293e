package app.expert.ui;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

class PhotoPickCallback implements b_2 {
    final UserCenterFragment fragment;

    PhotoPickCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {
        // Passes the result as text to the avatar upload. A null result throws here.
        UserCenterFragment.uploadAvatar(fragment, o.toString());
    }

    @Override
    public boolean a() {
        return true;
    }
}
