/* Stand-in for the host's menu operation interface: the host sends each chosen operation's name. */
package pnm.util;

public interface OperationHandlerIfc
{
    void operationSelected(String operationName, Object source);
}
