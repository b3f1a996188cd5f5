/*
 * Retry filter that never retries after an exception and accepts a registration state once it is
 * unregistered, registered or settled, publishing that state's id to the sink.
 */
package app.session;

import registration.RegistrationState;

import result.ResultSink;

public class RegistrationFilter implements RetryFilter {
    public final ResultSink<String> sink;

    public RegistrationFilter(ResultSink<String> sink) {
        this.sink = sink;
    }

    @Override
    public boolean shouldRetry(Exception cause) {
        return false;
    }

    @Override
    public boolean accept(RegistrationState state) {
        boolean unregistered = state.getStatus() == registration.RegistrationRecord.Status.UNREGISTERED;
        boolean registered = state.getStatus() == registration.RegistrationRecord.Status.REGISTERED;

        // Only an accepted state reaches the sink; any other status returns false and offers
        // nothing.
        if (unregistered || registered || state.isSettled()) {
            this.sink.offer(state.getId());
            return true;
        }

        return false;
    }
}
