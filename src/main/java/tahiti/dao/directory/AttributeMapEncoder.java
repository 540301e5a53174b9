package tahiti.dao.directory;

/** AttributeEncoder's encoding, under the name some callers use. */
public class AttributeMapEncoder extends AttributeEncoder {

	private AttributeMapEncoder() {
		super(null);
	}
}
