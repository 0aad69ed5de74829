package developers.sr.gujaratiracipefast.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView holding a marquee duration and a per-step Y offset. Each constructor casts the context
 * to Activity, so a non-Activity context throws ClassCastException.
 */
public class VerticalMarqueeTextView extends TextView {


    public int duration;
    public int pixelYOffSet;

    public VerticalMarqueeTextView(Context context) {
        super(context);
        Activity activity = (Activity) context;
        initialize();

    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Activity activity = (Activity) context;
        initialize();
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Activity activity = (Activity) context;
        initialize();
    }


    // Initialize values
    private void initialize() {
        // Some default values are being set here
        setDuration(50);
        setPixelYOffSet(1);
    }


    // Value of duration is reversed on every call
    public int getDuration() {
        // Returns 101 minus the stored value and stores the result. Starting from 50, calls return
        // 51, 50, 51, and so on.
        duration=1+(100-duration);
        return (duration);
    }

    public int getPixelYOffSet() {
        return (pixelYOffSet);
    }

    public void setDuration(int duration) {
        this.duration = (duration);
    }

    // PixelYOffSet indicates number of pixel the marquee should move on y axis; a value less than 1 is set to 1.
    public void setPixelYOffSet(int pixelYOffSet) {
        if (pixelYOffSet < 1)
            this.pixelYOffSet = (1);
        else
            this.pixelYOffSet = (pixelYOffSet);

    }
}
