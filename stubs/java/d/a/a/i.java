// Stand-in for the obfuscated image request type: hands each call on to Glide's RequestBuilder.
package d.a.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import d.a.a.q.f_2;

public class i {
    private RequestBuilder<Drawable> request;

    i(RequestBuilder<Drawable> request) {
        this.request = request;
    }

    /** Loads at this size. */
    public i a(int width, int height) {
        request = request.override(width, height);
        return this;
    }

    /** Applies these options. */
    public i a(f_2 options) {
        request = request.apply(options.options);
        return this;
    }

    /** Loads the image into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
