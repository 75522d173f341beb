// Stand-in for the outside loading-drawable library's animated renderer, which no registry serves:
// a plain white ring.
package ui.loading.drawable.base.render.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class LoadingStyleRenderer extends GradientDrawable {
    public LoadingStyleRenderer(Context context, AttributeSet attrs) {
        setShape(OVAL);
        setStroke((int) (4 * context.getResources().getDisplayMetrics().density), Color.WHITE);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        setSize(size, size);
    }
}
