/* Stand-in for the host's constants interface; the project names none of its constants. */
package css.core.util;

public interface CssConstants
{
}
