package tahiti.cache;

//
// a simple cache entry class
//
public class CacheEntry
{
	// mode 0 = an entry is expired once its expiry time has been reached (default)
	// any other mode = only an expiry time equal to the current time counts as not expired
	//
	static public int expiryMode;
	
	protected Object value = null;
	protected long expiry = -1;
	
	public CacheEntry(Object value, long expiry) {
		this.value = value;
		this.expiry = expiry;
	}
	public Object getValue() {
		return value;
	}
	public long getExpiry() {
		return expiry;
	}
	public boolean isExpired() {
		// state -1 = expiry before now, 0 = expiry now, 1 = expiry after now
		//
		long now = System.currentTimeMillis();
		int state = expiry < now ? -1 : (expiry == now ? 0 : 1);
		if (expiryMode == 0) { // in mode 0 a state <= 0 means expired
			state = state <= 0 ? 1 : 0;
		}
		return (state & 0x01) != 0;
	}
}
