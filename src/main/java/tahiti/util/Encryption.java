/*
 * Hashes text with SHA-256 and renders the digest as hex. Each getEncryption call creates a new
 * instance with its own digest.
 */
package tahiti.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** One-way encryption of passwords: SHA-256, as hex. */
public class Encryption {

	private final MessageDigest digest;

	private Encryption() throws NoSuchAlgorithmException {
		digest = MessageDigest.getInstance("SHA-256");
	}

	public static Encryption getEncryption() throws NoSuchAlgorithmException {
		return new Encryption();
	}

	/**
	 * Synchronized because the shared MessageDigest is not safe for concurrent use. digest()
	 * resets it, so one call doesn't affect the next. Text is encoded as UTF-8.
	 */
	public synchronized String encrypt(String text) {
		return HexCodec.toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
	}
}
