// Stand-in for the carousel library's interface (the library is not served): gives a page its image.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
