/*
 * Builds a Configuration from a test's model and readings and saves it through the repository
 * Dorvevik hands out, as the app does.
 */
package com.elvirel.gasdetector;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;

/** Configurations a test chooses, saved through the app's own repository. */
public final class Stored {

    public static Configuration configuration(GasDetector model, double o2, int h2s, int co, double lel, boolean isSafe) {
        Configuration configuration = new Configuration();
        configuration.setModel(model);
        configuration.setO2(o2);
        configuration.setH2s(h2s);
        configuration.setCo(co);
        configuration.setLel(lel);
        configuration.setSafe(isSafe);
        // The returned entity carries the id save gave it.
        return Dorvevik.getRepository(ConfigurationRepository.class).save(configuration);
    }
}
