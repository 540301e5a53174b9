/*
 * Empty interface that declares no constants and no methods.
 */
package tahiti;

public interface Constants
{
}
