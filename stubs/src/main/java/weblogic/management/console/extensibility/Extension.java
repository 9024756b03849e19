// Stand-in for the base class of a WebLogic console extension: the console loads it as a
// servlet of the extension's web application (init with its ServletConfig) and asks it for
// the content of each extensible tag.
package weblogic.management.console.extensibility;

import javax.servlet.http.HttpServlet;

import weblogic.management.console.extensibility.internal.ExtensionInternals;

public abstract class Extension extends HttpServlet implements ExtensionInternals
{
  public abstract String getExtensionContentFor(ExtensibleTag tag);
}
