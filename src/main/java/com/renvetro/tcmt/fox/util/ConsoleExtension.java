package com.renvetro.tcmt.fox.util;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.console.extensibility.ExtensibleTag;
import weblogic.management.console.extensibility.Extension;
import weblogic.management.console.extensibility.internal.ExtensionInternals;

public class ConsoleExtension extends Extension {
    public ConsoleExtension () {}

    /**
     * Returns a JSP name only for node tags keyed by a DomainMBean; any other tag yields null. The
     * cast to ExtensionInternals throws ClassCastException unless this object also implements it.
     */
    public String getExtensionContentFor(ExtensibleTag et) {
        // null indicates this tag should not be extended
        String result = null;

        /**
         * The modification point for extending the console is to extend a 
         * console smart tag
         */

        // Tag type 1 is a node tag
        if ((et.getType() == 1) && 
            (et.getExtensibilityKey() instanceof DomainMBean)) {
            // Extract the name of the JSP from the servlet context of this web 
            // application
            result = (String)((ExtensionInternals)this).getServletContext()
                .getAttribute("WeblogicExtension_NodeJspName");

            // If the attribute couldn't be found, use default instead
            if (result == null) {
                result = "node.jsp";
            }
        }

        return result;
    }

    public java.lang.String getWeblogicServerVersion() {
        // This is the version of the server this extension targets.
        return "6.1.0";
    }

    public java.lang.String getExtensionVersion() {
        // This is the version of our extension beans
        return "1.0";
    }
}
