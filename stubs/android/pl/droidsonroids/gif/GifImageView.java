// Stand-in for android-gif-drawable's GifImageView (its AAR's native code does not load on a JVM): an ImageView that
// shows its image (the first frame of a GIF).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
