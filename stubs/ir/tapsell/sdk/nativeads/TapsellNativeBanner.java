// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TapsellNativeBanner {
    private boolean shown;

    TapsellNativeBanner() {
    }

    /** Shows this ad as a text view reading "Ad"; null once it was shown. */
    public synchronized View createView(Context context) {
        if (shown) {
            return null;
        }
        shown = true;
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
