// Replacement for Banner 1.4.x OnBannerListener (not served by any registry here): a tap on an image,
// with its index in the list given to setImages.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
