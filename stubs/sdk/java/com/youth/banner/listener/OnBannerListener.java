// Stand-in for the youth Banner library's OnBannerListener (1.4.x API, 0-based position).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
