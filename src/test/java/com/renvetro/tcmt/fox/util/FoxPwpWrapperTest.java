/*
 * Checks that FoxPwpWrapper finds passwords in a properties vault file named by the "pwp.vault"
 * system property. The entries are keyed by owner, user and host, and only those of the OS user
 * running the JVM are returned.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoxPwpWrapperTest {

    @Test
    void thePasswordOfTheRunningOwnerComesFromTheVault(@TempDir File dir) throws Exception {
        File vault = new File(dir, "vault.properties");
        // The first key starts with the running user's name. The second belongs to another owner.
        Files.writeString(vault.toPath(), System.getProperty("user.name") + ".fcapuser.fcaphost=s3cret\nsomeoneElse.fcapuser.other=x\n");
        System.setProperty("pwp.vault", vault.getPath());
        try {
            FoxPwpWrapper pwp = FoxPwpWrapper.getInstance();
            assertEquals("s3cret", pwp.getPassword("fcapuser", "fcaphost"));
            // An entry under another owner is not returned, even when the user part matches.
            assertNull(pwp.getPassword("fcapuser", "other")); // another owner's entry
            assertNull(pwp.getPassword(" ", "fcaphost"));
            // The singleton was obtained earlier, so this returns null only if the property is
            // read again on each lookup. A missing file gives null rather than an error.
            System.setProperty("pwp.vault", new File(dir, "missing").getPath());
            assertNull(pwp.getPassword("fcapuser", "fcaphost"));
        } finally {
            // Clearing the property keeps the temporary vault out of other tests.
            System.clearProperty("pwp.vault");
        }
    }
}
