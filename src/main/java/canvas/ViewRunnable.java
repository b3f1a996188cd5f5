package canvas;

import solmenia.app.scannerpdf.components.liveedgedetection.view.ScanCanvasView;

/**
 * Redraws the scan canvas on the main thread: kind 0 draws the outline as placed, any other kind
 * clears it first.
 */
public final class ViewRunnable implements Runnable {
    public final ScanCanvasView view;
    public final int kind;

    public ViewRunnable(ScanCanvasView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            view.resetCorners();
        }
        view.invalidate();
    }
}
