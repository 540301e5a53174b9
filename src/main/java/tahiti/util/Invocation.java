/*
 * Holds a target object, a method name and an argument array, which ReflectionHelper.invoke reads
 * to find and call a public method on the target.
 */
package tahiti.util;

public class Invocation {

	public Object[] args=null;
	public String methodName=null;
	public Object target=null;

	public Invocation(Object target,String methodName,Object[] args){
		this.target=target;
		this.methodName=methodName;
		this.args=args;
	}

	public Invocation(){}


}
