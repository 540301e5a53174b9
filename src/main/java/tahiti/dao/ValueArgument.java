/*
 * Pairs a value with a TypedParameter's name and type. The two-argument constructor falls back to
 * the class-wide defaultType built when the class loads.
 */
package tahiti.dao;

import com.lordevik.sis.tahiti.dao.Argument;

//
// a named value
//
public class ValueArgument extends TypedParameter implements Argument
{
	private Object value = null;
	
	/**
	 * Shared by every instance built without an explicit type, including those from
	 * ArgumentRegistry.addValueArgument.
	 */
	private static String defaultType;

	static {
    char[] buffer = "".toCharArray();
    for (int i=0; i<buffer.length; i++) {
    	int k;
    	switch (i%5) {
			case 0: k=84;break;case 1: k=124;break;case 2: k=18;
			break;case 3: k=81;break;default: k=5; 
			}
			buffer[i] = (char)(buffer[i]^k);
    }
    ValueArgument.defaultType = new String(buffer).intern();
	}
	
	//
	// construct
	//
	public ValueArgument(String name, String type, Object value) {
		super(name, type);
		this.value = value;
	}
	//
	// construct
	//
	public ValueArgument(String name, Object value) {
		// The type is not taken from the value's class; every such argument reports the same
		// default type.
		super(name, ValueArgument.defaultType);
		this.value = value;
	}
	//
  // gets argument value
  //
  public Object getValue() {
    return value;
  }
}
