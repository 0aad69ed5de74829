/* Stand-in for the KProgressHUD library (com.kaopiz.kprogresshud), with the members the app
 * calls: a real dialog with a spinning progress bar and a label. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /** Styles of the HUD; only the spinner is drawn. */
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final TextView label;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(48, 48, 48, 48);
        box.addView(new ProgressBar(context));
        label = new TextView(context);
        box.addView(label);
        dialog.setContentView(box);
    }

    /** Creates a HUD for the context. */
    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Sets the style. */
    public KProgressHUD setStyle(Style style) {
        // The style is ignored here, whereas the library draws a different indicator for each of
        // its styles, including pie, annulus and bar, which this enum lacks.
        return this;
    }

    /** Sets the label under the spinner. */
    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    /** Sets whether back cancels the HUD. */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Sets the spinner speed; the platform spinner keeps its own pace. */
    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    /** Sets how much the screen behind is dimmed, 0 to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /** Shows the HUD. */
    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    /** Dismisses the HUD. */
    public void dismiss() {
        dialog.dismiss();
    }
}
