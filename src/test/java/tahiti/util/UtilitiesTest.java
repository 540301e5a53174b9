package tahiti.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

import tahiti.cache.CacheEntry;
import tahiti.dao.ArgumentRegistry;
import tahiti.dao.StringArgument;
import tahiti.dao.db.Args;
import tahiti.dao.db.SortData;
import tahiti.dao.db.SortInteger;
import tahiti.dao.db.SortNumber;

public class UtilitiesTest {

    @Test
    public void argumentRegistryHoldsNamedArguments() {
        ArgumentRegistry registry = new ArgumentRegistry();
        registry.add(new StringArgument("host", "localhost"));
        registry.addTypedArgument("port", "java.lang.Integer", 1099);
        registry.addValueArgument("debug", Boolean.TRUE);
        registry.addStringArgument("skipped", null);
        assertEquals("localhost", registry.getArgument("host").getValue());
        assertEquals("java.lang.Integer", registry.getArgument("port").getType());
        assertEquals(Boolean.TRUE, registry.getArgument("debug").getValue());
        assertTrue(registry.containsArgument("port"));
        assertFalse(registry.containsArgument("skipped"));
        assertFalse(registry.containsArgument(null));
        assertNull(registry.getArgument(null));
        assertTrue(registry.toString().contains("hostlocalhost "));
    }

    @Test
    public void argsConsumeFlagsAndValues() {
        Args args = new Args(new String[] {"-v", "-f", "file", "a", "b"});
        assertFalse(args.allConsumed());
        assertTrue(args.consumeFlag("-v"));
        assertFalse(args.consumeFlag("-x"));
        assertEquals("file", args.getValueAfter("-f"));
        assertArrayEquals(new String[] {"a", "b"}, args.getValuesAfter("-f"));
        assertTrue(args.allConsumed());
        assertNull(args.getValueAfter("b"));
        assertTrue(new Args(new String[0]).allConsumed());
        assertEquals("a+b+c", Args.join(new String[] {"a b", "c"}));
        assertNull(Args.join(new String[0]));
        assertEquals("+a+b", Args.replaceChar("-a-b", '-', "+"));
    }

    @Test
    public void sortersOrderValuesOfDifferentLengths() {
        assertTrue(new SortInteger().isLess(new SortData(new String[] {"9"}, 0), new SortData(new String[] {"10"}, 0)));
        assertFalse(new SortInteger().isLess(new SortData(new String[] {"12"}, 0), new SortData(new String[] {"11"}, 0)));
        assertTrue(new SortNumber().isLess(new SortData(new String[] {"9.75"}, 0), new SortData(new String[] {"10.1"}, 0)));
        assertFalse(new SortNumber().isLess(new SortData(new String[] {"10.1"}, 0), new SortData(new String[] {"9.75"}, 0)));
        assertTrue(new SortNumber().isLess(new SortData(new String[] {"x", "3.1"}, 1), new SortData(new String[] {"3.2"}, 0)));
        assertTrue(new SortInteger().isLess(new SortData(new String[] {"-12"}, 0), new SortData(new String[] {"5"}, 0)));
        assertTrue(new SortInteger().isLess(new SortData(new String[] {"-12"}, 0), new SortData(new String[] {"-9"}, 0)));
        assertFalse(new SortInteger().isLess(new SortData(new String[] {"-9"}, 0), new SortData(new String[] {"-12"}, 0)));
        assertTrue(new SortNumber().isLess(new SortData(new String[] {"-1.5"}, 0), new SortData(new String[] {"10.1"}, 0)));
        assertTrue(new SortNumber().isLess(new SortData(new String[] {"-10.1"}, 0), new SortData(new String[] {"-9.75"}, 0)));
    }

    @Test
    public void hexAndEncryption() throws Exception {
        byte[] bytes = {0, 15, (byte) 0xa0, (byte) 0xff};
        assertEquals("000FA0FF", HexCodec.toHex(bytes));
        assertArrayEquals(bytes, HexCodec.fromHex("000fa0ff"));
        String hash = Encryption.getEncryption().encrypt("secret");
        assertEquals(hash, Encryption.getEncryption().encrypt("secret"));
        assertNotEquals(hash, Encryption.getEncryption().encrypt("Secret"));
        assertEquals(64, hash.length());
    }

    @Test
    public void reflectionHelperInvokes() {
        ReflectionHelper helper = new ReflectionHelper();
        Result result = helper.invoke(new Invocation("hello", "substring", new Object[] {1, 3}));
        assertEquals(Result.STATUS_SUCCESS, result.status);
        assertEquals("el", result.value);
        assertEquals(5, helper.invoke(new Invocation("hello", "length", null)).value);
        assertEquals(true, helper.invoke(new Invocation(new ArrayList(), "add", new Object[] {7})).value);
        assertEquals(Result.STATUS_FAILED, helper.invoke(new Invocation("hello", "noSuchMethod", null)).status);
        assertEquals(Result.STATUS_FAILED, helper.invoke(new Invocation(new HashMap(), "get", new Object[] {"key"})).status);
        assertEquals(Result.STATUS_FAILED, helper.invoke(new Invocation(null, "length", null)).status);
    }

    @Test
    public void readersShareAndAWriterWaits() throws Exception {
        final ReadWriteLock lock = new ReadWriteLock();
        lock.readLock();
        lock.readLock();
        Thread writer = new Thread(() -> {
            lock.writeLock();
            lock.writeUnlock();
        });
        writer.start();
        for (int tries = 0; tries < 100 && writer.getState() != Thread.State.WAITING; tries++) {
            Thread.sleep(50);
        }
        assertEquals(Thread.State.WAITING, writer.getState());
        lock.readUnlock();
        Thread.sleep(100);
        assertTrue(writer.isAlive());
        lock.readUnlock();
        writer.join(2000);
        assertFalse(writer.isAlive());
    }

    @Test
    public void cacheEntryExpiresOnceItsTimeIsReached() {
        assertEquals(0, CacheEntry.expiryMode);
        assertTrue(new CacheEntry("v", System.currentTimeMillis() - 1).isExpired());
        assertFalse(new CacheEntry("v", System.currentTimeMillis() + 60000).isExpired());
    }
}
