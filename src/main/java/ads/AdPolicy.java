package ads;

import app.scanner.ui.PremiumManager;
import app.scanner.ui.PremiumStatus;

/** Whether the user is premium, as PremiumManager knows it. */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean isPremium(PremiumManager.Companion companion) {
        return PremiumStatus.isPremium(companion);
    }
}
