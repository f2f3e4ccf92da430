package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The onboarding screens' call-to-action card: a card that pulses when tapped
 * (the ElasticViews card, which the app names in its own package).
 */
public class ElasticCardView extends com.skydoves.elasticviews.ElasticCardView {
    public ElasticCardView(Context context) {
        super(context);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
