// Stand-in for the obfuscated request options type: wraps Glide's RequestOptions.
package d.a.a.q;

import com.bumptech.glide.request.RequestOptions;

public class f_2 {
    public RequestOptions options = new RequestOptions();

    /** Options that load at this size. */
    public f_2 a(int width, int height) {
        options = options.override(width, height);
        return this;
    }
}
