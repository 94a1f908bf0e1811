/*
 * When run, calls ItemDetailFragment's static scroll-to-top forwarder for the fragment it holds.
 */
package app.chart;

public final class ViewRunnable implements Runnable {
    public final ItemDetailFragment owner;

    public ViewRunnable(ItemDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ItemDetailFragment.scrollToTopForwarder(this.owner);
    }
}
