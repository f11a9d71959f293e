// Stand-in for RxGalleryFinal 1.1 (not served by any registry): the image loader to use (the stand-in shows no images).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
