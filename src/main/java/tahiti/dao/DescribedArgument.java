/*
 * A parameter with a name, a type and an optional description, plus a value fixed at construction
 * and returned unchanged by getValue.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Argument;

public class DescribedArgument extends DescribedParameter implements Argument
{
	private Object value;

  public Object getValue()
  {
    return value;
  }
  public DescribedArgument(String name, String type, Object value)
  {
    super(name, type);
    this.value = value;
  }
  public DescribedArgument(String name, String type, String description, Object value)
  {
    super(name, type, description);
    this.value = value;
  }
}
