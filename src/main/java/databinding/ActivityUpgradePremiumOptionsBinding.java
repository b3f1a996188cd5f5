/*
 * Finds the upgrade screen's views once from its LinearLayout root: a close button, a continue
 * button and, for each of the yearly, monthly and one-time plans, a tile, a check mark and a text.
 * Only inflate creates an instance, so every binding comes from inflating
 * activity_upgrade_premium_options without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solmenia.app.scannerpdf.R;

/** The views of layout activity_upgrade_premium_options (the upgrade screen): the three plan tiles and its buttons. */
public final class ActivityUpgradePremiumOptionsBinding {
    public final LinearLayout root;
    public final Button closeButton;
    public final Button continueButton;
    /**
     * The tiles are typed View, so click and selected state can be set on them without a cast;
     * each plan's check image and text are separate fields.
     */
    public final View yearlyLayout;
    public final View monthlyLayout;
    public final View onetimeLayout;
    public final ImageView yearlyCheck;
    public final ImageView monthlyCheck;
    public final ImageView onetimeCheck;
    public final TextView yearlyText;
    public final TextView monthlyText;
    public final TextView onetimeText;

    private ActivityUpgradePremiumOptionsBinding(LinearLayout root) {
        this.root = root;
        closeButton = root.findViewById(R.id.button_close);
        continueButton = root.findViewById(R.id.button_continue);
        yearlyLayout = root.findViewById(R.id.layout_yearly);
        monthlyLayout = root.findViewById(R.id.layout_monthly);
        onetimeLayout = root.findViewById(R.id.layout_onetime);
        yearlyCheck = root.findViewById(R.id.imageview_yearly_check);
        monthlyCheck = root.findViewById(R.id.imageview_monthly_check);
        onetimeCheck = root.findViewById(R.id.imageview_onetime_check);
        yearlyText = root.findViewById(R.id.textview_yearly);
        monthlyText = root.findViewById(R.id.textview_monthly);
        onetimeText = root.findViewById(R.id.textview_onetime);
    }

    public static ActivityUpgradePremiumOptionsBinding inflate(LayoutInflater inflater) {
        return new ActivityUpgradePremiumOptionsBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_upgrade_premium_options, null, false));
    }
}
