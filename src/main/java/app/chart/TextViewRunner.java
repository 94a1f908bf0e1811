/*
 * Runnable that, when run, passes its stored TradeInfoFragment2 and TextView to
 * TradeInfoFragment2.bindFootnotesStatic, so that pair can be handed to anything that runs a
 * Runnable later.
 */
package app.chart;

import android.widget.TextView;

public final class TextViewRunner implements Runnable {
    public final TradeInfoFragment2 fragment;
    public final TextView textView;

    public TextViewRunner(TradeInfoFragment2 fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public final void run() {
        TradeInfoFragment2.bindFootnotesStatic(fragment, textView);
    }
}
