package registration;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/** firebase-installations' PersistedInstallationEntry under another name, handing on to the real entry. */
public final class RegistrationState {
    public final PersistedInstallationEntry entry;

    public RegistrationState(PersistedInstallationEntry entry) {
        this.entry = entry;
    }

    public RegistrationRecord.Status getStatus() {
        return RegistrationRecord.Status.of(entry.getRegistrationStatus());
    }

    /** Settled: the registration ended in an error, so no better state will come. */
    public boolean isSettled() {
        return entry.isErrored();
    }

    public String getId() {
        return entry.getFirebaseInstallationId();
    }
}
