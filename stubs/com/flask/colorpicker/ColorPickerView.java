/* Stand-in for the ColorPicker library (com.flask.colorpicker): a dialog with a row of colour
 * swatches; the tapped swatch is the picked colour. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** density swatches of evenly spaced hues, at full saturation and brightness. */
public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { FLOWER }

    private int selectedColor;

    /**
     * The library's picker is a drawn colour wheel. Here it is a row of density swatches, so the
     * default density of 10 gives hues of 0, 36, 72 up to 324 degrees.
     */
    public ColorPickerView(Context context, int initialColor, int density, final OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, 120, 1f));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
