/* Stand-in for the ColorPicker library (com.flask.colorpicker): a dialog with a row of colour
 * swatches; the tapped swatch is the picked colour. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
