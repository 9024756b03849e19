/*
 * Checks that WatchConfigurator loads a log4j properties file from a URL, and then applies later
 * changes to that file while the test waits.
 */
package com.renvetro.tcmt.fox.util.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WatchConfiguratorTest {

    @Test
    void aChangeToTheWatchedFileIsApplied(@TempDir File dir) throws Exception {
        // The space in the folder name is escaped as %20 in the URL, so the configurator must undo
        // the escape to find the file on disk.
        File file = new File(dir, "log config/log4j.properties"); // a folder name that its URL escapes
        file.getParentFile().mkdir();
        Files.writeString(file.toPath(), "log4j.logger.fox.watched=INFO\n");
        // The watch interval is read when the configurator is constructed. Clearing it afterwards
        // still leaves a 1 s interval and keeps it out of other tests.
        System.setProperty("log4j.watch_time", "1"); // seconds
        WatchConfigurator configurator = new WatchConfigurator();
        System.clearProperty("log4j.watch_time");
        configurator.doConfigure(file.toURI().toURL(), LogManager.getLoggerRepository());
        Logger logger = Logger.getLogger("fox.watched");
        assertEquals(Level.INFO, logger.getLevel());

        Files.writeString(file.toPath(), "log4j.logger.fox.watched=ERROR\n");
        // The timestamp is moved 2 s ahead, so the change counts as newer even if the rewrite
        // lands within the file system's timestamp resolution of the first write.
        file.setLastModified(System.currentTimeMillis() + 2000);
        long end = System.currentTimeMillis() + 10000;
        // The test polls every 100 ms for up to 10 s, waiting for the watcher thread to apply the
        // change.
        while (logger.getLevel() != Level.ERROR && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(Level.ERROR, logger.getLevel());
    }
}
