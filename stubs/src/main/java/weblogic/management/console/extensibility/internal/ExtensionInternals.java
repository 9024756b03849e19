// Stand-in for the console's internal view of an extension: the servlet context of the
// extension's web application.
package weblogic.management.console.extensibility.internal;

import javax.servlet.ServletContext;

public interface ExtensionInternals
{
  ServletContext getServletContext();
}
