/*
 * Calls a public method named in an Invocation on its target by reflection and reports the outcome
 * in a Result. invoke turns each argument's class into its primitive type with toPrimitive. It
 * then scans the target class's public methods for the first one with the same name and arity
 * whose parameters accept every non-null argument. The status stays STATUS_FAILED unless the call
 * returns a non-null value; caught exceptions also give STATUS_FAILED.
 */
package tahiti.util;

import java.lang.reflect.Method;

public class ReflectionHelper {

	/**
	 * Wrapper classes are taken from sample instances, and toPrimitive compares argument classes
	 * against them.
	 */
	public static final Class booleanWrapper=(new Boolean(false)).getClass();
	public static final Class byteWrapper=(new Byte((byte)1)).getClass();
	public static final Class charWrapper=(new Character('a')).getClass();
	public static final Class doubleWrapper=(new Double(1)).getClass();
	public static final Class floatWrapper=(new Float(1)).getClass();
	public static final Class intWrapper=(new Integer(1)).getClass();
	public static final Class longWrapper=(new Long(1)).getClass();
	public static final Class shortWrapper=(new Short((short)1)).getClass();

	public Result invoke(Invocation inv){
		Result result=new Result();
		try {
			// Failure is set first, so every early return below reports STATUS_FAILED.
			result.status=Result.STATUS_FAILED;

			if (inv==null) return result;
			if (inv.methodName==null) {
				System.out.println(messages[1]);
				return result;
			}
			if (inv.target==null) {
				System.out.println(messages[0]);
				return result;
			}

			Class currentClass=inv.target.getClass();

			Class[] methodParamTypes=null;
			if (inv.args!=null&&inv.args.length>0){

				methodParamTypes=new Class[inv.args.length];
				for (int i=0;i<inv.args.length;i++){
					// A null argument leaves its type slot null, and the matching loop treats that
					// slot as fitting any parameter.
					if (inv.args[i]!=null){
						methodParamTypes[i]=this.toPrimitive(inv.args[i].getClass());
					}
				}
			}

			Method m=null;

			if (methodParamTypes==null){
				// With no arguments, the lookup is for the public method of that name with no
				// parameters.
				m=currentClass.getMethod(inv.methodName,null);
			}
			else
			if (methodParamTypes.length>0){
				Method[] allMethods=currentClass.getMethods();
				if (allMethods!=null&&allMethods.length>0){
					// The first match in getMethods order wins, and that order is not specified,
					// so overloads that accept the same arguments may resolve either way.
					for (int i=0;i<allMethods.length;i++){

						if (allMethods[i].getName().equals(inv.methodName)){

							Class[] candidateParamTypes=allMethods[i].getParameterTypes();
							if (candidateParamTypes!=null&&candidateParamTypes.length==methodParamTypes.length){

								boolean allAssignable=true;
								for (int j=0;j<methodParamTypes.length;j++){
									if (allAssignable==true&&methodParamTypes[j]!=null){
										// Each argument must fit as its primitive type or as its
										// own class. For Integer 5, method(int) matches via
										// int.class and method(Object) matches via Integer.
										allAssignable=allAssignable&&(candidateParamTypes[j].isAssignableFrom(methodParamTypes[j])||candidateParamTypes[j].isAssignableFrom(inv.args[j].getClass()));
									}
								}

								if (allAssignable==true){
									m=allMethods[i];
									break;
								}

							}

						}
					}
				}
			}
			else
			m=currentClass.getMethod(inv.methodName,null);

			//invoke

			if (m==null) return result;

			// Method.invoke unwraps wrapper arguments for primitive parameters.
			result.value=m.invoke(inv.target,inv.args);

			// A void method, or one returning null, is reported as failed even when it ran.
			if (result.value!=null)	result.status=Result.STATUS_SUCCESS;
			else
			result.status=Result.STATUS_FAILED;

		}
		catch(Exception e){
			result.status=Result.STATUS_FAILED;
		}

		return result;

	}


	/**
	 * Maps each of the eight wrapper classes to its primitive TYPE, such as Integer.class to
	 * int.class. Null gives null, and any other class comes back unchanged.
	 */
	public Class toPrimitive(Class candidate){

		if (candidate==null) return null;


		boolean isBooleanWrapper=candidate.equals(booleanWrapper);
		
		if (isBooleanWrapper) return Boolean.TYPE;
		
		boolean isByteWrapper=candidate.equals(byteWrapper);

		if (isByteWrapper) return Byte.TYPE;
		
		boolean isCharWrapper=candidate.equals(charWrapper);

		if (isCharWrapper) return Character.TYPE;
		
		boolean isDoubleWrapper=candidate.equals(doubleWrapper);

		if (isDoubleWrapper) return Double.TYPE;
		
		boolean isFloatWrapper=candidate.equals(floatWrapper);

		if (isFloatWrapper) return Float.TYPE;
		
		boolean isIntWrapper=candidate.equals(intWrapper);

		if (isIntWrapper) return Integer.TYPE;
		
		boolean isLongWrapper=candidate.equals(longWrapper);

		if (isLongWrapper) return Long.TYPE;
		
		boolean isShortWrapper=candidate.equals(shortWrapper);

		if (isShortWrapper) return Short.TYPE;

		return candidate;
	}

	public static void noop(String[] stringIds) {}

	// messages are stored masked with a repeating five-value XOR key
	private static String decode(String masked){
		int[] key={29,40,47,41,106};
		char[] chars=masked.toCharArray();
		for (int i=0;i<chars.length;i++){
			chars[i]=(char)(chars[i]^key[i%5]);
		}
		// The decoded string is interned, so equal messages share one instance.
		return new String(chars).intern();
	}

	/**
	 * Index 0 is printed when the target is null, and index 1 when the method name is null.
	 */
	private static String messages[]={ decode(""), decode("") };
}
