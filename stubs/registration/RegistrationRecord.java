package registration;

import com.google.firebase.installations.local.PersistedInstallation;

/** firebase-installations' PersistedInstallation under another name: Status is its RegistrationStatus. */
public final class RegistrationRecord {
    public enum Status {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR;

        public static Status of(PersistedInstallation.RegistrationStatus status) {
            return valueOf(status.name());
        }
    }
}
