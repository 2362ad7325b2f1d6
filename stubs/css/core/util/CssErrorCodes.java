/* Stand-in for the host's error-code interface; the project names none of its constants. */
package css.core.util;

public interface CssErrorCodes
{
}
