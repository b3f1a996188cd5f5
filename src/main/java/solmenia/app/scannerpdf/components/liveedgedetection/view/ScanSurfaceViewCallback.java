/*
 * Adapts a two-argument function call, an AddResult and a hold count, into updates of scan state
 * kept in shared ref boxes, and into a capture on the view. Whoever creates it holds the same
 * boxes, so it sees every write to their element fields.
 */
package solmenia.app.scannerpdf.components.liveedgedetection.view;

import kotlin.Unit;

import scan.AddResult;
import scan.ScanState;

import kotlin.jvm.functions.Function2;

import app.reflect.IntRef;
import app.reflect.LambdaBase;
import app.reflect.ObjectRef;

import kotlin.jvm.internal.Intrinsics;

public final class ScanSurfaceViewCallback extends LambdaBase implements Function2 {

    /**
     * Mutable box shared with the creator; writing element here changes the value the creator
     * reads.
     */
    public final ObjectRef<ScanState> state;

    public final IntRef holding;

    public final ScanSurfaceView view;

    @Override
    public Object invoke(Object addResult, Object holdCount) {
        AddResult result = (AddResult)addResult;
        int holds = ((Number)holdCount).intValue();
        Intrinsics.checkNotNullParameter(result, "addResult");
        // RESET clears the state, HOLDING records holding and its count, and CAPTURE captures.
        switch (result) {
            case RESET: {
                this.state.element = ScanState.NONE;
                break;
            }
            case HOLDING: {
                this.state.element = ScanState.HOLDING;
                this.holding.element = holds;
                break;
            }
            // CAPTURE leaves state and holding untouched.
            case CAPTURE: {
                ScanSurfaceView view = this.view;
                // Both checks prevent a capture when auto capture is off or while a capture is
                // already running.
                if (view.autoCaptureEnabled && !view.isCapturing) {
                    view.capture();
                }

                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ScanSurfaceViewCallback(ObjectRef<ScanState> state, IntRef holding, ScanSurfaceView view) {
        // The 2 passed to the base class is the function's arity, matching invoke's two arguments.
        super(2);
        this.state = state;
        this.holding = holding;
        this.view = view;
    }

}
