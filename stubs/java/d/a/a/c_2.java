// Stand-in for the image loader that the screens call under its obfuscated name: the loader of
// one context, handing every call on to Glide's RequestManager.
package d.a.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    /** The loader for this context. */
    public static c_2 a(Context context) {
        return new c_2(Glide.with(context));
    }

    /** A request for a drawable resource id. */
    public i a(Integer resourceId) {
        return new i(manager.load(resourceId));
    }

    /** A request for a URL. */
    public i a(String url) {
        return new i(manager.load(url));
    }
}
