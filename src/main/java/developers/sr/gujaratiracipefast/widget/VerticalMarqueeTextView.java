package developers.sr.gujaratiracipefast.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView holding a marquee duration and a per-step Y offset.
 */
public class VerticalMarqueeTextView extends TextView {


    public int duration;
    public int pixelYOffSet;

    public VerticalMarqueeTextView(Context context) {
        super(context);
        initialize();

    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }


    // Initialize values
    private void initialize() {
        // Some default values are being set here
        setDuration(50);
        setPixelYOffSet(1);
    }


    public int getDuration() {
        return duration;
    }

    public int getPixelYOffSet() {
        return pixelYOffSet;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // PixelYOffSet indicates number of pixel the marquee should move on y axis; a value less than 1 is set to 1.
    public void setPixelYOffSet(int pixelYOffSet) {
        if (pixelYOffSet < 1)
            this.pixelYOffSet = 1;
        else
            this.pixelYOffSet = pixelYOffSet;

    }
}
