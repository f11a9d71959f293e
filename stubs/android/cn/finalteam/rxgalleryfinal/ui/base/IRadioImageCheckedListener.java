// Stand-in for RxGalleryFinal 1.1 (not served by any registry): told the (cropped) image file; isCrop() true closes the picker.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isCrop();
}
