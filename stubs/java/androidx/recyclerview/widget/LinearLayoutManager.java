/* Stand-in for AndroidX RecyclerView's LinearLayoutManager (served only as an AAR). The stand-in
 * RecyclerView lays its items out vertically itself. */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
