/*
 * Robolectric tests for RandomConfigurationGenerator. generate() must fill the
 * ConfigurationRepository, looked up through Dorvevik, with configurations for every GasDetector
 * model. The random int and double helpers must keep their bounds and decimal precision. The
 * Kotlin top-level getRandomConfiguration must pick from a list and reject an empty one. All tests
 * share the single GENERATOR instance.
 */
package com.elvirel.gasdetector.utils;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The random configurations the training draws from, and the draw itself. */
@RunWith(RobolectricTestRunner.class)
public class RandomConfigurationGeneratorTest {

    private static final RandomConfigurationGenerator GENERATOR = RandomConfigurationGenerator.INSTANCE;

    @Test
    public void generatesElevenSafeAndElevenUnsafePerModelWithinTheirRanges() {
        // generate() writes into the same repository that is fetched next. The test then reads it
        // back one model at a time.
        GENERATOR.generate();
        ConfigurationRepository repository = Dorvevik.getRepository(ConfigurationRepository.class);
        for (GasDetector model : GasDetector.values()) {
            List<Configuration> configurations = repository.findByModel(model);
            // Every model must get 22 configurations, 11 of them safe and 11 unsafe.
            assertEquals(22, configurations.size());
            int safe = 0;
            for (Configuration c : configurations) {
                assertTrue(twoDecimals(c.getO2()) && twoDecimals(c.getLel()));
                if (c.isSafe()) {
                    safe++;
                    // The safe ranges match the bounds that GasDetectorValidatorTest accepts, e.g.
                    // O2 from 19.5 to 23.5.
                    assertTrue(c.toString(), c.getO2() >= 19.5 && c.getO2() <= 23.5 && c.getH2s() >= 0 && c.getH2s() <= 9
                            && c.getCo() >= 0 && c.getCo() <= 34 && c.getLel() >= 0 && c.getLel() <= 9.0);
                } else {
                    // O2 from 0 to 100 can land inside the safe band. In that case only H2S of at
                    // least 10, CO of at least 35 and LEL of at least 9.0 keep the configuration
                    // unsafe.
                    assertTrue(c.toString(), c.getO2() >= 0 && c.getO2() <= 100 && c.getH2s() >= 10 && c.getH2s() <= 100
                            && c.getCo() >= 35 && c.getCo() <= 100 && c.getLel() >= 9.0 && c.getLel() <= 100);
                }
            }
            assertEquals(11, safe);
        }
    }

    @Test
    public void intBoundsAreInclusiveAndDoublesHaveTwoDecimals() {
        Set<Integer> seen = new HashSet<>();
        // With 300 draws over three integers, the chance that any one value never appears is about
        // (2/3)^300, which is negligible.
        for (int i = 0; i < 300; i++) {
            seen.add(GENERATOR.random(3, 5));
            double value = GENERATOR.random(19.5, 23.5);
            assertTrue(value >= 19.5 && value <= 23.5 && twoDecimals(value));
        }
        // Seeing both 3 and 5 shows that both int bounds are inclusive.
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);
    }

    @Test
    public void theDrawTakesAnyConfigurationOfTheListAndNoneOfAnEmptyOne() {
        List<Configuration> configurations = Arrays.asList(new Configuration(), new Configuration(), new Configuration());
        Set<Configuration> drawn = new HashSet<>();
        for (int i = 0; i < 200; i++) drawn.add(RandomConfigurationGeneratorKt.getRandomConfiguration(configurations));
        assertEquals(new HashSet<>(configurations), drawn);
        // An empty list must raise IllegalArgumentException rather than return a value.
        assertThrows(IllegalArgumentException.class, () -> RandomConfigurationGeneratorKt.getRandomConfiguration(Collections.<Configuration>emptyList()));
    }

    private static boolean twoDecimals(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal form, and stripping trailing zeros
        // makes the scale count only significant decimals. For example, 20.10 gives scale 1 and
        // passes, while 20.123 gives scale 3 and fails.
        return BigDecimal.valueOf(value).stripTrailingZeros().scale() <= 2;
    }
}
