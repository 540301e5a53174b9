/*
 * Holds a name, a type and an optional description, each set once in the constructor; the
 * two-argument constructor delegates with a null description.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Parameter;

public class DescribedParameter implements Parameter
{
	private String name, description, type;
	
  public String getName()
  {
    return name;
  }
  public String getDescription()
  {
    return description;
  }
  public String getType()
  {
    return type;
  }
  public DescribedParameter(String name, String type)
  {
    this(name, type, null);
  }
  public DescribedParameter(String name, String type, String description)
  {
    this.name = name;
    this.type = type;
    this.description = description;
  }
}
