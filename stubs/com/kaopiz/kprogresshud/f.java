/* Stand-in for the KProgressHUD library (com.kaopiz.kprogresshud), under the short names the app
 * calls: a real dialog with a spinning progress bar and a label. */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class f {
    /** Styles of the HUD; only the spinner is drawn. */
    public enum d { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final TextView label;

    private f(Context context) {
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
    public static f a(Context context) {
        return new f(context);
    }

    /** Sets the style. */
    public f a(d style) {
        return this;
    }

    /** Sets the label under the spinner. */
    public f a(String text) {
        label.setText(text);
        return this;
    }

    /** Sets whether back cancels the HUD. */
    public f a(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** Sets the spinner speed; the platform spinner keeps its own pace. */
    public f a(int speed) {
        return this;
    }

    /** Sets how much the screen behind is dimmed, 0 to 1. */
    public f a(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /** Shows the HUD. */
    public f c() {
        dialog.show();
        return this;
    }

    /** Dismisses the HUD. */
    public void a() {
        dialog.dismiss();
    }
}
