// Stand-in for the carousel library's interface (the library is not served): a tap on a page.
package com.synnapps.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
