package tahiti.dao;

/** Switches the argument classes' checks off when set; it stays false. */
public class Flags
{
	public static boolean bypass = false;
}
