/*
 * Plain JUnit tests for GasDetectorValidator. A helper builds a Configuration from four readings
 * and a stored safe flag. validateOnSafety must overwrite that flag from the readings alone, and
 * getNotValidError must name the first reading that fails, checking them in a fixed order.
 */
package com.elvirel.gasdetector.utils;

import com.elvirel.gasdetector.data.Configuration;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules that judge a configuration: its safe flag, and the error a wrong "Safe" names. */
public class GasDetectorValidatorTest {

    /**
     * O2 and LEL are doubles while H2S and CO are ints, matching the setters used below.
     */
    private static Configuration configuration(double o2, int h2s, int co, double lel, boolean storedFlag) {
        Configuration configuration = new Configuration();
        configuration.setO2(o2);
        configuration.setH2s(h2s);
        configuration.setCo(co);
        configuration.setLel(lel);
        configuration.setSafe(storedFlag);
        return configuration;
    }

    /**
     * The method returns the flag as it stands after validation, so a caller can see whether the
     * stored value was replaced.
     */
    private static boolean judged(double o2, int h2s, int co, double lel, boolean storedFlag) {
        Configuration configuration = configuration(o2, h2s, co, lel, storedFlag);
        GasDetectorValidator.INSTANCE.validateOnSafety(configuration);
        return configuration.isSafe();
    }

    @Test
    public void safeExactlyWhenAllFourReadingsPassWhateverTheStoredFlag() {
        // Running every case with both stored flags proves that the verdict depends only on the
        // readings.
        for (boolean stored : new boolean[] { true, false }) {
            assertEquals(true, judged(20.9, 0, 0, 0.0, stored));
            // 19.5, 9, 34 and 9.0 are edge values that still pass. In the failing cases, O2 of 10
            // or 23.6, H2S of 50 or -1, CO of 35 and LEL of 9.5 each fail on their own.
            assertEquals(true, judged(19.5, 9, 34, 9.0, stored));
            assertEquals(false, judged(10, 0, 0, 0.0, stored));
            assertEquals(false, judged(23.6, 0, 0, 0.0, stored));
            assertEquals(false, judged(20.9, 50, 0, 0.0, stored));
            assertEquals(false, judged(20.9, 0, 35, 0.0, stored));
            assertEquals(false, judged(20.9, 0, 0, 9.5, stored));
            assertEquals(false, judged(20.9, -1, 0, 0.0, stored));
        }
    }

    @Test
    public void theNamedErrorFollowsTheOrderH2sO2CoLel() {
        // Each case also fails every check after the expected one. The first, for example, has O2
        // 5, CO 50 and LEL 50 besides H2S 10. The named error therefore shows that the checks run
        // in the order H2S, O2, CO, LEL.
        assertEquals(ErrorDevice.H2S, GasDetectorValidator.INSTANCE.getNotValidError(configuration(5, 10, 50, 50, false)));
        assertEquals(ErrorDevice.O2, GasDetectorValidator.INSTANCE.getNotValidError(configuration(23.6, 9, 50, 50, false)));
        assertEquals(ErrorDevice.CO, GasDetectorValidator.INSTANCE.getNotValidError(configuration(19.5, 0, 35, 50, false)));
        assertEquals(ErrorDevice.LEL, GasDetectorValidator.INSTANCE.getNotValidError(configuration(20.9, 0, 34, 10.5, false)));
        // This pins the exact user-facing text for the CO error.
        assertEquals("CO must be less than 35ppm", ErrorDevice.CO.getError());
    }
}
