/*
 * Covers property access around one package defaults file. Class defaults are read both as a
 * bundle and as a plain file, and must agree. Keys can be given with the full class name or with
 * the package prefix stripped. A class without a file is refused. PropertiesProxy is a read-only
 * view with defaults. PropertiesLoader gathers files from disk and classpath into one Properties
 * and records their origins. The last test checks Debug and Assert switches against named
 * settings.
 */
package com.renvetro.tcmt.fox.cache.util.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.cache.util.Assert;
import com.renvetro.tcmt.fox.cache.util.AssertionViolation;
import com.renvetro.tcmt.fox.cache.util.Debug;
import com.renvetro.tcmt.fox.util.PropertiesLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesTest {

    @Test
    void classDefaultsAreReadFromThePackageFileWithThePackagePrefixStripped() {
        // The default form reads a resource bundle; passing true reads the file instead, and both
        // must give the same answers.
        PropertiesManager bundle = PropertiesManagerFactory.getClassDefault(PropertiesTest.class);
        PropertiesManager file = PropertiesManagerFactory.getClassDefault(PropertiesTest.class, true);
        for (PropertiesManager props : new PropertiesManager[] {bundle, file}) {
            // A key with the full package name resolves to the same entry as the stripped form
            // that list() prints.
            assertEquals("fxhost", props.getProperty(PropertiesTest.class.getName() + ".host"));
            assertEquals("7001", props.getProperty("PropertiesTest.port"));
            assertThrows(PropertyNotFoundException.class, () -> props.getProperty("PropertiesTest.user"));
            // Removing \r lets the expected text match whatever line separator list() uses.
            assertEquals("PropertiesTest.host=fxhost\nPropertiesTest.port=7001\n", props.list().replace("\r", ""));
        }
        // The JUnit Test annotation's package has no defaults file, so both forms throw
        // PropertiesManagerException.
        assertThrows(PropertiesManagerException.class, () -> PropertiesManagerFactory.getClassDefault(Test.class));
        assertThrows(PropertiesManagerException.class, () -> PropertiesManagerFactory.getClassDefault(Test.class, true));

        // The proxy reads through to the bundle and returns the given default for a missing key.
        // It exposes the same two names, and setProperty throws.
        PropertiesProxy proxy = new PropertiesProxy(bundle);
        assertEquals("7001", proxy.getProperty("PropertiesTest.port"));
        assertEquals("guest", proxy.getProperty("PropertiesTest.user", "guest"));
        assertEquals(2, Collections.list(proxy.propertyNames()).size());
        assertThrows(UnsupportedOperationException.class, () -> proxy.setProperty("a", "b"));
    }

    @Test
    void theLoaderAccumulatesFilesAndRemembersWhereTheyCameFrom(@TempDir File dir) throws Exception {
        File first = new File(dir, "first.properties");
        Files.writeString(first.toPath(), "Rate=1.1\nccy=EUR\n");
        // load() reads the constructor's file, then loadFromClasspath adds the package file to the
        // same Properties, so keys from both are present.
        PropertiesLoader loader = new PropertiesLoader(first.getPath());
        loader.load();
        Properties props = loader.loadFromClasspath("com_renvetro_tcmt_fox_cache_util_properties.properties");
        assertEquals("EUR", props.getProperty("ccy"));
        assertEquals("fxhost", props.getProperty("PropertiesTest.host"));
        // Origins are joined with ";" in load order. The same text is also stored in the property
        // properties.origin.
        assertTrue(loader.whereWasIt().startsWith(first.getPath() + ";"));
        assertEquals(loader.whereWasIt(), props.getProperty("properties.origin"));
        Properties small = new Properties();
        small.put("b", "2");
        small.put("A", "1");
        // dump prints key=value lines ending in \n; here "A" comes before "b" although "b" was put
        // first.
        assertEquals("A=1\nb=2\n", PropertiesLoader.dump(small));
        // A missing file and a missing classpath resource both throw FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> loader.load(new File(dir, "none").getPath()));
        assertThrows(FileNotFoundException.class, () -> loader.loadFromClasspath("none.properties"));
    }

    @Test
    void debugAndAssertSwitchesFollowTheSettingsAndTheirExceptions() {
        // Each switch is looked up by its setting name. Debug is off for fx.quiet and on for
        // fx.debugged. Assert throws AssertionViolation for fx.strict on pre and inv and for
        // fx.easy on post, but not for fx.lax on pre or fx.quiet on inv.
        assertFalse(new Debug("fx.quiet").isOn());
        assertTrue(new Debug("fx.debugged").isOn());
        assertThrows(AssertionViolation.class, () -> new Assert("fx.strict").pre(false));
        new Assert("fx.lax").pre(false);
        new Assert("fx.strict").pre(true);
        new Assert("fx.quiet").inv(false);
        assertThrows(AssertionViolation.class, () -> new Assert("fx.strict").inv(false));
        assertThrows(AssertionViolation.class, () -> new Assert("fx.easy").post(false));
    }
}
