/*
 * Drives banner auto-play on a background thread. While autoPlay is set, it posts the current
 * index to pageHandler, advances currentIndex with wraparound over the dot count, and sleeps five
 * seconds. The paging itself runs on the handler's thread.
 */
package com.lemon.app.ui.widget;

final class BannerAutoPlayTask implements Runnable {
    private BannerView banner;

    BannerAutoPlayTask(BannerView bannerview) {
        this.banner = bannerview;
    }

    public final void run() {
        do {
            if (banner.autoPlay) {
                banner.pageHandler.sendEmptyMessage(banner.currentIndex.get());
                banner.currentIndex.incrementAndGet();
                // Example: with 3 dots, index 3 becomes 3 - 3 = 0.
                if (banner.currentIndex.get() > banner.dots.length - 1)
                    banner.currentIndex.getAndAdd(-banner.dots.length);
                try {
                    Thread.sleep(5000L);
                } catch (InterruptedException interruptedexception) {
                    // An interrupt stops the auto-play for good.
                    return;
                }
            }
        } while (true);
    }
}
