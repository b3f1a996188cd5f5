package app.scanner.ui;

/** Whether the user is premium, as PremiumManager knows it. */
public final class PremiumStatus {
    private PremiumStatus() {
    }

    public static boolean isPremium(PremiumManager.Companion companion) {
        return companion.getInstance().isPremium();
    }
}
