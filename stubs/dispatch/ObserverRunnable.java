package dispatch;

import core.util.ObservableResult;

/** CameraX's LiveDataObservable delivery step under another name: hands one result to the listener while it is still active. */
public final class ObserverRunnable implements Runnable {
    public final ObservableResult.ExecutorObserver observer;
    public final ObservableResult.Result result;

    public ObserverRunnable(ObservableResult.ExecutorObserver observer, ObservableResult.Result result) {
        this.observer = observer;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (!observer.active.get()) {
            return;
        }
        if (result.isSuccess()) {
            observer.listener.onNewData(result.value);
        } else {
            observer.listener.onError(result.error);
        }
    }
}
