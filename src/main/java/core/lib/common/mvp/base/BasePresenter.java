/*
 * Minimal presenter base that keeps an untyped view, which subclasses cast; it is null before
 * attach and after detach.
 */
package core.lib.common.mvp.base;

/**
 * Holds the view that BaseActivity attaches, until the activity is destroyed.
 */
public abstract class BasePresenter {
    protected Object view;

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
