/* Stand-in for the host's lookup failure: thrown when a key is not in a table. */
package css.core.service;

public class NotFoundException extends Exception
{
}
