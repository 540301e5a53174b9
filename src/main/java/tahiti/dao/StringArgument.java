package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Argument;

//
// a named string argument
//
public class StringArgument extends StringParameter implements Argument
{
	private String value = null;
	//
	// construct
	//
	public StringArgument(String name, String value)
	{
		super(name);
		this.value = value;
	}
	//
  // gets the argument value
  //
  public Object getValue()
   {
    return value;
  }
}
