/*
 * Wraps the platform adservices MeasurementManager and passes it unchanged to
 * MeasurementManagerBase; it adds no members of its own.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerApi33 extends MeasurementManagerBase {

    public MeasurementManagerApi33(MeasurementManager mMeasurementManager) {
        super(mMeasurementManager);
    }

}
