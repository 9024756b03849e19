/*
 * Checks that parsers from ValidatingSAXParserFactory validate documents against DTDs read from
 * the repository URL given to initialise. A DTD once read stays in use after its file is deleted.
 * A DTD name that climbs out of the repository gives IOException. The factory is set up through a
 * static initialise call, so each test points it at its own temporary directory before parsing.
 */
package com.renvetro.tcmt.fox.util.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.xerces.parsers.SAXParser;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/** A validating parser whose DTDs come from a repository through CachingEntityResolver and DTDCache. */
class ValidatingSAXParserFactoryTest {

    /**
     * Public and system identifiers are both the bare file name, which the repository supplies.
     */
    private static final String DOCTYPE = "<!DOCTYPE Header PUBLIC \"fox-header.dtd\" \"fox-header.dtd\">";

    /**
     * Returns the qualified names of all start elements in document order, separated by single
     * spaces. For the valid document that is "Header FromSystem ToSystem". Validation errors
     * surface as SAXParseException from parse.
     */
    private static String parse(String xml) throws Exception {
        final StringBuilder seen = new StringBuilder();
        SAXParser parser = ValidatingSAXParserFactory.getFactory().createParser();
        parser.setContentHandler(new DefaultHandler() {
            public void startElement(String uri, String local, String qName, Attributes attrs) {
                seen.append(qName).append(' ');
            }
        });
        parser.parse(new InputSource(new StringReader(xml)));
        return seen.toString().trim();
    }

    @Test
    void documentsAreValidatedAgainstTheRepositorysDtdWhichIsThenCached(@TempDir Path repository) throws Exception {
        Path dtd = repository.resolve("fox-header.dtd");
        Files.write(dtd, ("<!ELEMENT Header\n(FromSystem, ToSystem)>\n<!ELEMENT FromSystem (#PCDATA)>\n"
                + "<!ELEMENT ToSystem (#PCDATA)>").getBytes("UTF-8"));
        ValidatingSAXParserFactory.initialise(repository.toUri().toURL());
        String valid = DOCTYPE + "<Header><FromSystem>FRONTEND</FromSystem><ToSystem>FOX</ToSystem></Header>";
        // Leaves out FromSystem, so Header breaks its content model (FromSystem, ToSystem).
        String invalid = DOCTYPE + "<Header><ToSystem>FOX</ToSystem></Header>";

        assertEquals("Header FromSystem ToSystem", parse(valid));
        SAXParseException error = assertThrows(SAXParseException.class, () -> parse(invalid));
        // The message is passed as the assertion text so that a mismatch shows what the parser
        // actually said.
        assertTrue(error.getMessage().contains("must match \"(FromSystem,ToSystem)\""), error.getMessage());

        // With the file gone, the same results on both documents show that the DTD now comes from
        // the cache.
        Files.delete(dtd);
        assertEquals("Header FromSystem ToSystem", parse(valid));
        assertThrows(SAXParseException.class, () -> parse(invalid));
    }

    @Test
    void dtdOutsideTheRepositoryIsNotServed(@TempDir Path repository) throws Exception {
        Files.createDirectory(repository.resolve("dtds"));
        Files.write(repository.resolve("outside.dtd"), "<!ELEMENT Header (#PCDATA)>".getBytes("UTF-8"));
        // The repository is the dtds subfolder, and outside.dtd sits one level above it.
        ValidatingSAXParserFactory.initialise(repository.resolve("dtds").toUri().toURL());

        // ../outside.dtd names a file that exists, yet reading it must fail because it lies
        // outside the repository.
        assertThrows(IOException.class,
                () -> parse("<!DOCTYPE Header PUBLIC \"../outside.dtd\" \"../outside.dtd\"><Header>x</Header>"));
    }
}
