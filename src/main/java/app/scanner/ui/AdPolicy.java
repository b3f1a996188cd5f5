package app.scanner.ui;

/** allows(PremiumManager.PREMIUM): whether the user is premium, as PremiumManager knows it. */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static boolean allows(PremiumManager.Companion premium) {
        return PremiumStatus.isPremium(premium);
    }
}
