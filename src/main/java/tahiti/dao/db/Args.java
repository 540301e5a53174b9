/*
 * Wraps a command-line array and tracks, in a parallel used array, which entries consumeFlag,
 * getValueAfter and getValuesAfter have read. allConsumed then reports whether anything was left
 * over, so it belongs after the extraction calls. The static join and encodeArgument turn words
 * into one URL-encoded string, with '*' and '-' further replaced.
 */
package tahiti.dao.db;

import java.net.URLEncoder;

//
// a class with utilities for handling strings from the command line
//
public class Args
{
	/**
	 * Holds the caller's array itself, not a copy; it stays null for an empty array, so lookups
	 * then return null or false and allConsumed returns true.
	 */
	public String[] values = null;
	/**
	 * Same length as values; entry i is set once values[i] has been read.
	 */
	boolean[] used = null;
	int count = 0;
	
	/**
	 * Index 0 replaces '*' and index 1 replaces '-' in encodeArgument.
	 */
	static private String[] replacements;
	static {
		String[] replacements = new String[2];
    char[] buffer = "".toCharArray();
    for (int i=0; i<buffer.length; i++) {
    	int k;
    	switch (i%5) {
			case 0: k=98;break;case 1: k=40;break;case 2: k=25;
			break;case 3: k=57;break;default: k=23; 
			}
			buffer[i] = (char)(buffer[i]^k);
    }
		replacements[0] = new String(buffer).intern();
    buffer = "".toCharArray();
    for (int i=0; i<buffer.length; i++) {
    	int k;
    	switch (i%5) {
			case 0: k=98;break;case 1: k=40;break;case 2: k=25;
			break;case 3: k=57;break;default: k=23; 
			}
			buffer[i] = (char)(buffer[i]^k);
    }
    replacements[1] = new String(buffer).intern();
    Args.replacements = replacements;
	}

	//
	// construct
	//
	public Args(String[] args)
	{
		boolean bypass = StringMultiList.bypass;
		int index = args.length;
		if (!bypass) {
			if (index == 0) {
				return;
			}
			this.values = args;
			this.used = new boolean[args.length];
			index = 0;
		}
		// Clears each flag explicitly; a new boolean array already starts all false.
		for (; index < args.length; index++) {
			this.used[index] = false;
		}
	}
	//
	// consume value flag
	//
	public boolean consumeFlag(String value)
	{
		boolean bypass = StringMultiList.bypass;
		boolean result;
		if (values == null) {
			return false;
		}
		// Only the first equal entry is marked, and a repeated call finds that same entry again,
		// so a flag given twice leaves its later copy unmarked.
		for (int index = 0; index < values.length; index++) {
			result = value.equals(values[index]);
			if (bypass) {
				return result;
			}
			if (result) {
				used[index] = true;
				return true;
			}
		}
		return false;
	}
	//
	// gets value after flag
	//
	public String getValueAfter(String flag)
	{
		boolean bypass = StringMultiList.bypass;
		int controller;
		if (values == null) {
			return null;
		}
		// For {"-o", "out"} and flag "-o", index 0 matches, 0 < 1, so "out" is returned and both
		// entries are marked; a flag in the last position yields null.
		for (int index = 0; index < values.length; index++) {
			controller = flag.equals(values[index]) ? 1 : 0;
			if (!bypass) {
				if (controller == 0) {
					continue;
				}
				controller = index;
			}
			if (controller < values.length - 1) {
				used[index] = true;
				used[index + 1] = true;
				return values[index + 1];
			}
			if (bypass) {
				break;
			}
		}
		return null;
	}
	//
	// gets the values starting two positions after a flag
	//
	public String[] getValuesAfter(String flag)
	{
		boolean bypass = StringMultiList.bypass;
		int count;
		int offset;
		String[] result;
		if (values == null) {
			return null;
		}
		// Copies everything from two positions after the first usable flag to the end. For {"-f",
		// "x", "a", "b"}: count = 4 - 0 - 2 = 2, giving {"a", "b"}.
		for (int index = 0; index < values.length; index++) {
			count = flag.equals(values[index]) ? 1 : 0;
			offset = values.length - 2;
			if (!bypass) {
				// Matches in the last two positions are skipped, so any returned array has at
				// least one element.
				if (count == 0 || index >= offset) {
					continue;
				}
				count = values.length - index;
				offset = 2;
			}
			count = count - offset;
			result = new String[count];
			if (!bypass) {
				for (int position = 0; position < count; position++) {
					result[position] = new String(values[index + 2 + position]);
					// Only the copied entries are marked; the entry right after the flag stays
					// unmarked unless getValueAfter also reads it.
					used[index + 2 + position] = true;
				}
			}
			return result;
		}
		return null;
	}
	//
	// check for unused arguments
	//
	public boolean allConsumed()
	{
		boolean bypass = StringMultiList.bypass;
		boolean result;
		if (values == null) {
			return true;
		}
		for (int index = 0; index < values.length; index++) {
			result = used[index];
			if (bypass) {
				return result;
			}
			// Stops at the first entry no extraction method has marked.
			if (!result) {
				return false;
			}
		}
		return true;
	}
	//
	// combines arguments
	//
	static public String join(String[] argument)
	{
		boolean bypass = StringMultiList.bypass;
		StringBuffer buffer = new StringBuffer();
		int index;
		if (!bypass) {
			// Null or empty input gives null; otherwise the words are joined by single spaces and
			// then encoded, so {"a", "b c"} becomes "a b c" and then "a+b+c".
			if (argument == null) {
				return null;
			}
			if (argument.length < 1) {
				return null;
			}
			buffer.append(argument[0]);
			index = 1;
		}
		else {
			index = argument.length;
		}
		for (; index < argument.length; index++) {
			buffer.append(" " + argument[index]);
		}
		return encodeArgument(buffer.toString());
	}
	//
	// replaces a character with a string
	//
	public static String replaceChar(String source, char ch, String replace)
	{
		boolean bypass = StringMultiList.bypass;
		String result;
		int index;
		// Each pass searches from the start again. For "a-b-c" with '-' and "_", the first pass
		// gives "a_b-c" and the second gives "a_b_c"; while bypass is set, only the first
		// replacement is made.
		while ((index = source.indexOf(ch)) >= 0) {
			result = source.substring(0, index) + replace + source.substring(index + 1);
			if (bypass) {
				return result;
			}
			source = result;
		}
		result = source;
		return result;
	}
	//
	// encodes arguments for processing
	//
	public static String encodeArgument(String source)
	{
		// URLEncoder leaves '*' and '-' unencoded, so they are replaced afterwards; this overload
		// uses the platform default charset.
		source = URLEncoder.encode(source);
		return replaceChar(replaceChar(source, '*', Args.replacements[0]), '-', Args.replacements[1]);
	}
	static public String identity(String argument)
	{
		return argument;
	}
}
