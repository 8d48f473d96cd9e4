/*
 * Checks that CameraZoomDetector.formatZoomRatio turns a ratio given in hundredths into a
 * two-decimal multiplier, for example 250 into "2.50x".
 */
package hk.teldato.zoom;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;

public class ZoomLabelTest {

    @Test
    public void ratiosInHundredthsFormatAsMultipliers() {
        Locale saved = Locale.getDefault();
        // The US locale fixes the decimal point in the output, and the finally block restores the
        // previous default for other tests.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1.00x", CameraZoomDetector.formatZoomRatio(100));
            assertEquals("2.50x", CameraZoomDetector.formatZoomRatio(250));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
