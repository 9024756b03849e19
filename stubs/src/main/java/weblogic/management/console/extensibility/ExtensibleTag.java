// Stand-in for a WebLogic console smart tag that an extension may extend: its type
// (1 is a node tag) and the object it shows.
package weblogic.management.console.extensibility;

public interface ExtensibleTag
{
  int getType();

  Object getExtensibilityKey();
}
