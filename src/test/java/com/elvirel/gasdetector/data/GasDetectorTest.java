package com.elvirel.gasdetector.data;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The model picker relies on names() listing the models in values() order. */
public class GasDetectorTest {

    @Test
    public void namesFollowValuesOrder() {
        GasDetector[] models = GasDetector.values();
        assertEquals(models.length, GasDetector.Companion.names().length);
        for (int i = 0; i < models.length; i++)
            assertEquals(models[i].getModelName(), GasDetector.Companion.names()[i]);
    }
}
