package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Parameter;

//
// a named, typed parameter with an optional description
//
public class TypedParameter implements Parameter
{
	private String name = null;
	private String type = null;
	private String description = null;
	//
	// construct
	//
	public TypedParameter(String name, String type)
	{
		this.name = name;
		this.type = type;
	}
	//
	// construct
	//
	public TypedParameter(String name, String type, String description)
	{
		this.name = name;
		this.type = type;
		this.description = description;
	}
	//
  // gets the parameter name
  //
  public String getName() {
    return name; 
  }
  //
  // gets the parameter type
  //
  public String getType() { 
  	return type;
  }
  //
  // gets the parameter description
  //
  public String getDescription() {
    return description;
  }
}
