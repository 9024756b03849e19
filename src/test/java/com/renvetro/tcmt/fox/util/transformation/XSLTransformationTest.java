/*
 * Checks XSLTransformation built from a stylesheet file path or from a stream. Parameters given as
 * Properties reach the stylesheet. A broken stylesheet, a missing file or a malformed document
 * gives TransformationException with its underlying cause kept. The transform helper feeds input
 * and reads output as UTF-8 byte streams.
 */
package com.renvetro.tcmt.fox.util.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.api.Test;

/** XSLTransformation as written, on the Xalan 1 API stand-in that hands on to javax.xml.transform. */
class XSLTransformationTest {

    /**
     * Source document for route.xsl, which writes ToSystem and FromSystem joined by a hyphen,
     * giving FOX-FRONTEND.
     */
    private static final String HEADER = "<Header><FromSystem>FRONTEND</FromSystem><ToSystem>FOX</ToSystem></Header>";

    private static String transform(Transformation transformation, String xml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformation.transform(new ByteArrayInputStream(xml.getBytes("UTF-8")), out);
        return out.toString("UTF-8");
    }

    @Test
    void stylesheetFromPathOrStreamTransformsWithItsParameters() throws Exception {
        // The path constructor takes a file name, so the classpath resource is turned into a
        // filesystem path; this needs the test resources as plain files.
        String path = Paths.get(getClass().getResource("/xmlapi/route.xsl").toURI()).toString();
        XSLTransformation fromPath = new XSLTransformation(path);
        Properties parameters = new Properties();
        // The desk value contains a space, and it reaches the output attribute unchanged.
        parameters.setProperty("desk", "FX Options");
        fromPath.addParameters(parameters);
        assertEquals("<Route desk=\"FX Options\">FOX-FRONTEND</Route>", transform(fromPath, HEADER));

        try (InputStream sheet = getClass().getResourceAsStream("/xmlapi/route.xsl")) {
            // No parameters are added here, so desk comes out empty.
            assertEquals("<Route desk=\"\">FOX-FRONTEND</Route>", transform(new XSLTransformation(sheet), HEADER));
        }
    }

    @Test
    void brokenStylesheetOrDocumentGivesTransformationExceptionWithItsCause() throws Exception {
        // xsl:nonsense is not an XSLT instruction, so compiling this stylesheet fails in the
        // constructor.
        String bad = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:template match='/'><xsl:nonsense/></xsl:template></xsl:stylesheet>";
        assertNotNull(assertThrows(TransformationException.class,
                () -> new XSLTransformation(new ByteArrayInputStream(bad.getBytes("UTF-8")))).getCause());
        // A missing stylesheet file also fails at construction, not at the first transform.
        assertNotNull(assertThrows(TransformationException.class,
                () -> new XSLTransformation("no-such-stylesheet.xsl")).getCause());

        // This stylesheet is sound; the failure below comes from the document, whose FromSystem
        // element is never closed.
        XSLTransformation transformation = new XSLTransformation(getClass().getResourceAsStream("/xmlapi/route.xsl"));
        assertNotNull(assertThrows(TransformationException.class,
                () -> transform(transformation, "<Header><FromSystem>FRONTEND</Header>")).getCause());
    }
}
