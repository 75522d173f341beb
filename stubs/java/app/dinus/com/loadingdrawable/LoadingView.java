// Stand-in for the outside loading-drawable library's LoadingView, which no registry serves: a
// plain view that shows the renderer's drawable in its middle.
package app.dinus.com.loadingdrawable;

import android.content.Context;
import android.widget.ImageView;

import ui.loading.drawable.base.render.style.LoadingStyleRenderer;

public class LoadingView extends ImageView {
    public LoadingView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER);
    }

    public void setLoadingRenderer(LoadingStyleRenderer renderer) {
        setImageDrawable(renderer);
    }
}
