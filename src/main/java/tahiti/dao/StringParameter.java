/*
 * A parameter whose name and optional description belong to each instance. The type is one static
 * string shared by every instance and built once in the static initializer.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Parameter;

public class StringParameter implements Parameter
{
	private String name = null;
	private String description = null;
	/**
	 * Static, so getType returns the same string whichever constructor was used.
	 */
	private static String type;
	
	static {
    char[] buffer = "".toCharArray();
    for (int i=0; i<buffer.length; i++) {
    	int k;
    	switch (i%5) {
			case 0: k=93;break;case 1: k=69;break;case 2: k=51;break;
			case 3: k=51;break;default: k=63; 
			}
			buffer[i] = (char)(buffer[i]^k);
    }
    StringParameter.type = new String(buffer).intern();
	}	
	
	/**
	 * Leaves the description null.
	 */
	public StringParameter(String name){
    this.name = name;
  }

  public StringParameter(String name, String description)
  {
  	this.name = name;
  	this.description = description;
  }

  public String getName(){
    return name; 
  }

  public String getType() { 
  	return type;
  }

  public String getDescription() {
    return description;
  }
}
