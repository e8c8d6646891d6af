/*
 * Source for an RxJava Observable: each subscription calls writeSlipToFile on the stored VoterSlip
 * with the stored Bitmap and that subscriber's emitter.
 */
package votes.dehradhun;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class VoterSlipBitmapSubscriber implements ObservableOnSubscribe {
    private final Object arg$1;
    private final Object arg$2;

    public VoterSlipBitmapSubscriber(Object obj, Object obj2) {
        this.arg$1 = obj;
        this.arg$2 = obj2;
    }

    /**
     * An exception thrown here leaves subscribe, and RxJava delivers it to the observer as an
     * error.
     */
    private void invoke(ObservableEmitter observableEmitter) throws Exception {
        ((VoterSlip) this.arg$1).writeSlipToFile((Bitmap) this.arg$2, observableEmitter);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) throws Exception {
        invoke(observableEmitter);
    }
}
