/*
 * Drives each ConfigurationRepository operation against the app's database under Robolectric:
 * saving single and batched entities, finds, counts, updates, each kind of delete, and the refusal
 * of null entities and ids below one. Other tests capture standard output to read the SQL the data
 * source's logger prints, and run raw inserts inside transactions. Each test starts from an empty
 * table because the @Before deletes all rows.
 */
package com.elvirel.gasdetector.doamin;

import com.dorvevik.Dorvevik;
import com.dorvevik.DorvevikException;
import com.dorvevik.sql.Connection;
import com.elvirel.gasdetector.Stored;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Every ConfigurationRepository call, through the repository Dorvevik hands the app. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationCrudRepositoryTest {

    private ConfigurationRepository repository;

    @Before
    public void emptyDatabase() {
        repository = Dorvevik.getRepository(ConfigurationRepository.class);
        // Dorvevik keeps its helper, and so the database, from the class's earlier tests
        repository.deleteAll();
    }

    /**
     * An unsaved entity with only the model and O2 reading set; other fields keep their defaults.
     */
    private static Configuration configuration(GasDetector model, double o2) {
        Configuration configuration = new Configuration();
        configuration.setModel(model);
        configuration.setO2(o2);
        return configuration;
    }

    @Test
    public void savesFindsUpdatesCountsAndDeletes() {
        Configuration one = Stored.configuration(GasDetector.QRAE, 20.5, 3, 4, 1.5, true);
        assertTrue(one.getId() > 0);
        // Saving an entity that already has an id keeps that id; the count of 4 below shows no
        // second row was added.
        assertEquals(one.getId(), repository.save(one).getId());
        List<Configuration> many = Arrays.asList(configuration(GasDetector.MICRO_CLIP, 1), configuration(GasDetector.ALTAIR, 2), configuration(GasDetector.QRAE, 3));
        // Batch save writes ids into the list's own objects, each above the first row's.
        repository.save(many);
        for (Configuration saved : many) assertTrue(saved.getId() > one.getId());
        assertEquals(4, repository.count());

        Configuration found = repository.findOne(one.getId());
        assertEquals(one.toString(), found.toString());
        // answerCorrect, never set, reads -1.
        assertEquals("Configuration(id=" + one.getId() + ", model=QRAE, isSafe=true, answerCorrect=-1, o2=20.5, h2s=3, co=4, lel=1.5)", found.toString());
        // An id with no row gives null, not an exception.
        assertNull(repository.findOne(one.getId() + 100));
        assertTrue(repository.exists(one.getId()));
        assertFalse(repository.exists(one.getId() + 100));

        found.setAnswerCorrect(1);
        found.setH2s(50);
        repository.update(found);
        // The changed answerCorrect and h2s both persist.
        assertEquals(found.toString(), repository.findOne(one.getId()).toString());

        List<Configuration> all = new ArrayList<>();
        for (Configuration configuration : repository.findAll()) all.add(configuration);
        assertEquals(4, all.size());
        // Two QRAE rows: one, and the last of many.
        assertEquals(2, repository.findByModel(GasDetector.QRAE).size());
        for (Configuration qrae : repository.findByModel(GasDetector.QRAE)) assertEquals(GasDetector.QRAE, qrae.getModel());
        // Only one was marked 1 above; the other three keep -1.
        assertEquals(1, repository.countByanswerCorrect(1));
        assertEquals(3, repository.countByanswerCorrect(-1));
        // resetCorrectAnswers returns every row to -1.
        repository.resetCorrectAnswers();
        assertEquals(4, repository.countByanswerCorrect(-1));

        // Deleting by id, by entity and by list takes the count from 4 to 3, then 2, then 0.
        repository.delete(one.getId());
        assertFalse(repository.exists(one.getId()));
        repository.delete(many.get(0));
        assertEquals(2, repository.count());
        repository.delete(many.subList(1, 3));
        assertEquals(0, repository.count());
        assertTrue(repository.findByModel(GasDetector.QRAE).isEmpty());

        repository.save(configuration(GasDetector.ALTAIR, 4));
        repository.deleteAll();
        assertEquals(0, repository.count());
        assertFalse(repository.findAll().iterator().hasNext());
    }

    @Test
    public void nullEntitiesAndIdsBelowOneAreRefused() {
        // Each refusal comes wrapped as a DorvevikException whose original is an
        // IllegalArgumentException.
        assertRefused(() -> repository.save((Configuration) null));
        assertRefused(() -> repository.save((Iterable<Configuration>) null));
        assertRefused(() -> repository.delete((Configuration) null));
        assertRefused(() -> repository.findOne(0));
        assertRefused(() -> repository.exists(-1));
        assertRefused(() -> repository.delete(0));
    }

    private static void assertRefused(Runnable call) {
        try {
            call.run();
            // fail throws an AssertionError, which the catch below doesn't take, so a call that
            // goes through fails the test.
            fail("refused");
        } catch (DorvevikException e) {
            assertTrue(e.getOriginalException() instanceof IllegalArgumentException);
        }
    }

    @Test
    public void theLoggerPrintsEachStatementWithItsValues() {
        // The data source's logger prints with println, so swapping System.out captures the SQL.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            long id = Stored.configuration(GasDetector.QRAE, 20.5, 3, 4, 1.5, true).getId();
            repository.findOne(id);
            repository.delete(id);
            Connection connection = DorvevikDatabaseHelper.getInstance().getDatabase();
            // In the log each ? is replaced by its bind value as written, backslash and dollar
            // included.
            connection.query("SELECT id FROM configurations WHERE model = ?", "C:\\tmp $5").close();
            connection.delete("configurations", "model = ?", "C:\\tmp $5");
            Stored.configuration(GasDetector.QRAE, 20.5, 3, 4, 1.5, true);
            // A null bind array is accepted and the statement is logged without values; both rows
            // stored in this test are gone after it.
            connection.delete("configurations", "id > 0", (Object[]) null);
            assertEquals(0, repository.count());
            String log = printed.toString();
            assertTrue(log, log.contains("SELECT id FROM configurations WHERE model = C:\\tmp $5"));
            assertTrue(log, log.contains("DELETE FROM configurations WHERE model = C:\\tmp $5"));
            assertTrue(log, log.contains("DELETE FROM configurations WHERE id > 0"));
            // The insert uses INSERT OR IGNORE, writes the boolean as true, and sends h2s to the
            // column h2.
            assertTrue(log, log.contains("INSERT\n sql: INSERT OR IGNORE INTO configurations (model, is_safe, answer_correct, o2, h2, co, lel) VALUES(QRAE, true, -1, 20.5, 3, 4, 1.5)"));
            // findOne asks for at most one row.
            assertTrue(log, log.contains("FROM configurations WHERE configurations.id = " + id + " LIMIT 1"));
            assertTrue(log, log.contains("DELETE FROM configurations WHERE id = " + id));
        } finally {
            // Restored in finally so later tests print to the real output even if an assertion
            // fails.
            System.setOut(out);
        }
    }

    @Test
    public void transactionsKeepOnlyWhatIsMarkedSuccessful() {
        Connection connection = DorvevikDatabaseHelper.getInstance().getDatabase();
        // answer_correct is not listed, so the row gets whatever the column's default is.
        String insert = "INSERT INTO configurations (model, is_safe, o2, h2, co, lel) VALUES (?, ?, ?, ?, ?, ?)";

        connection.beginTransaction();
        connection.update(insert, 0, 1, 20.9, 0, 0, 0.0);
        // Ending without marking success rolls the insert back.
        connection.endTransaction();
        assertEquals(0, repository.count());

        connection.beginTransaction();
        connection.update(insert, 0, 1, 20.9, 0, 0, 0.0);
        connection.setTransactionSuccessful();
        connection.endTransaction();
        assertEquals(1, repository.count());
        // The row reads back with answerCorrect -1 although the insert gave no value for it.
        assertEquals(-1, repository.findAll().iterator().next().getAnswerCorrect());
    }
}
