// Stand-in for uCrop 2.2 (bundled by RxGalleryFinal; not served by any registry): a crop ratio option (the stand-in
// picker does not crop, so the ratio is not kept).
package com.yalantis.ucrop.model;

public class AspectRatio {
    public AspectRatio(String title, float x, float y) {
    }
}
