package com.elvirel.gasdetector.doamin;

import com.dorvevik.sql.ResultSet;
import com.dorvevik.sql.ResultSetExtractor;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads rows from the column aliases used in the configuration SELECT queries.
 */
public class ConfigurationResultSetExtractor implements ResultSetExtractor<Configuration> {
    /**
     * Reads the configuration at the current row
     * @param resultSet
     * @return Configuration object or null if the result set is empty
     */
    @Override
    public Configuration extractOne(ResultSet resultSet) {
        if (resultSet.isEmpty()) return null;
        final Configuration configuration = new Configuration();
        configuration.setId(resultSet.getLong("configurations_id"));
        // The stored ordinal indexes GasDetector.values(). A value outside the range throws
        // ArrayIndexOutOfBoundsException.
        configuration.setModel(GasDetector.values()[resultSet.getInt("configurations_model")]);
        configuration.setSafe(resultSet.getBoolean("configurations_is_safe"));
        configuration.setAnswerCorrect(resultSet.getInt("configurations_answer_correct"));
        configuration.setO2(resultSet.getDouble("configurations_o2"));
        // The configurations_h2 column is read into the H2S field.
        configuration.setH2s(resultSet.getInt("configurations_h2"));
        configuration.setCo(resultSet.getInt("configurations_co"));
        configuration.setLel(resultSet.getDouble("configurations_lel"));
        return configuration;
    }

    /**
     * Returns list of entities read from the provided result set
     * @param resultSet
     * @return list of read entities
     */
    @Override
    public List<Configuration> extractList(ResultSet resultSet) {
        // Returns an immutable empty list when there are no rows.
        if (resultSet.isEmpty()) return Collections.emptyList();
        // The list is pre-sized with the row count so it does not grow while rows are added.
        List<Configuration> configurations = new ArrayList<Configuration>(resultSet.getCount());
        // next() must advance the cursor before each row is read.
        while (resultSet.next()) {
            Configuration configuration = extractOne(resultSet);
            if (configuration != null)
                configurations.add(configuration);
        }
        return configurations;
    }
}
