// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the served library
// loads an Android-only native decoder that cannot load under Robolectric, so this is a plain
// ImageView showing its drawable and background (a GIF resource shows its first frame).
// Written from SweetAlertDialog's calls.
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

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
