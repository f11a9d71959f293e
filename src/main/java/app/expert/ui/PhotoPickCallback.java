/*
 * Acts as the gallery's single-choice image listener: it always asks for cropping and passes the
 * string form of the cropped result to the fragment's requestUserInfo.
 */
package app.expert.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

class PhotoPickCallback implements IRadioImageCheckedListener {
    final UserCenterFragment fragment;

    PhotoPickCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cropAfter(Object o) {
        fragment.requestUserInfo(o.toString());
    }

    @Override
    public boolean isCrop() {
        return true;
    }
}
