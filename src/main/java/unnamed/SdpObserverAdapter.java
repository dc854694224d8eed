package unnamed;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * SdpObserver whose callbacks do nothing; subclasses override the ones they need.
 */
public class SdpObserverAdapter implements SdpObserver {
    @Override
    public void onCreateSuccess(SessionDescription desc) {
    }

    @Override
    public void onSetSuccess() {
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onSetFailure(String error) {
    }
}
