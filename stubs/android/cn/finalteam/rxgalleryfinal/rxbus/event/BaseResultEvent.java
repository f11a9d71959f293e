// Stand-in for RxGalleryFinal 1.1 (not served by any registry): a picker result.
package cn.finalteam.rxgalleryfinal.rxbus.event;

public class BaseResultEvent {
}
