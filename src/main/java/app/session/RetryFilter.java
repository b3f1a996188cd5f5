package app.session;

import registration.RegistrationState;

/** Listens to an installation's registration: accept takes each state, shouldRetry each failure. */
public interface RetryFilter {
    boolean shouldRetry(Exception cause);

    boolean accept(RegistrationState state);
}
