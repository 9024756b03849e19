/*
 * Checks that ConsoleExtension, once given a servlet config, returns a JSP name for console tags
 * whose key is a DomainMBean. The name comes from a servlet context attribute, or "node.jsp" when
 * the attribute is unset. Every other tag gets null.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.jupiter.api.Test;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.console.extensibility.ExtensibleTag;
import weblogic.management.console.extensibility.Extension;

class ConsoleExtensionTest {

    /**
     * Builds a tag from just the two values the extension is expected to read.
     */
    static ExtensibleTag tag(int type, Object key) {
        return new ExtensibleTag() {
            public int getType() { return type; }
            public Object getExtensibilityKey() { return key; }
        };
    }

    @Test
    void theDomainNodeGetsTheConfiguredJspAndOtherTagsAreLeftAlone() throws Exception {
        Map attributes = new HashMap();
        // Every call on this context answers with the map entry for its first argument, so
        // getAttribute reads the attributes map. A call with no arguments would fail here.
        ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletContext.class}, (p, m, a) -> attributes.get(a[0]));
        // Only getServletContext gives an answer. Any other config method returns null.
        ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletConfig.class}, (p, m, a) -> m.getName().equals("getServletContext") ? context : null);
        Extension extension = new ConsoleExtension();
        extension.init(config); // as the console loads the extension's servlet
        // A DomainMBean with no state. Only its type is used, as the tag key.
        DomainMBean domain = new DomainMBean() {};

        // No attribute is set yet, so the default name is returned.
        assertEquals("node.jsp", extension.getExtensionContentFor(tag(1, domain)));
        // The attribute is read on each call, so setting it after init still takes effect.
        attributes.put("WeblogicExtension_NodeJspName", "fox/node.jsp");
        assertEquals("fox/node.jsp", extension.getExtensionContentFor(tag(1, domain)));
        // A key that is not a DomainMBean gets no content, even with tag type 1.
        assertNull(extension.getExtensionContentFor(tag(1, "server")));
        // A DomainMBean key with a type other than 1 gets no content either.
        assertNull(extension.getExtensionContentFor(tag(2, domain)));
    }
}
