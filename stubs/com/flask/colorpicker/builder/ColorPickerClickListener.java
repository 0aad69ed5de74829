/* Stand-in for the ColorPicker library (com.flask.colorpicker): a dialog with a row of colour
 * swatches; the tapped swatch is the picked colour. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
