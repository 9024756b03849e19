// Stand-in for WebLogic's domain configuration MBean, the key of the console's domain node.
package weblogic.management.configuration;

public interface DomainMBean
{
}
