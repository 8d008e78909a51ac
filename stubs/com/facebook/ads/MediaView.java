// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): a plain grey placeholder
// where the ad's icon or media would be drawn.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }
}
