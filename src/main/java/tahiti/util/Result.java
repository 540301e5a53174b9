/*
 * Carries the outcome of a reflective call: a status code taken from the three constants, the
 * returned value, and a message field.
 */
package tahiti.util;

public class Result {
	public static final int STATUS_SUCCESS=0;
	public static final int STATUS_RETRY=1;
	public static final int STATUS_FAILED=2;

	public int status;
	public Object value=null;
	public String message=null;
}
