/*
 * Acts as the client-side proxy for the remote TahitiRMIEndPoint. Each interface method packs its
 * arguments into an Object array and passes them to the inherited RemoteRef, together with a
 * cached reflective Method and a fixed long hash; the RemoteRef carries the call to the server and
 * returns the unmarshalled result. The static initializer runs once at class load. It resolves
 * every Method object from the endpoint interface and caches the String, Map and array classes it
 * loads through loadClass in static Class fields. Method names, class names and messages are held
 * as encoded strings that pass through xorChars and then decodeString before use. The wrappers
 * rethrow runtime and remote exceptions unchanged and wrap other checked exceptions in
 * UnexpectedException; the two invoke methods declare Exception and let everything through.
 */
package tahiti.rmi.server;

import com.lordevik.sis.tahiti.ep.rmi.TahitiRMIEndPoint;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

/**
 * Implements the endpoint interface purely by forwarding, so a client holding this object calls
 * the server through the same signatures. Instances keep no state of their own beyond the
 * RemoteRef held by RemoteStub, and all Method lookups are shared through the static fields.
 */
public final class h_Stub extends RemoteStub
implements TahitiRMIEndPoint, Remote {
    /**
     * Fixes the serialized form of the stub itself, because stubs travel between JVMs whenever a
     * remote reference is passed or returned. A peer whose class declares a different value cannot
     * deserialize a stub written with this one.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One Method per remote operation, filled once by the static initializer and shared by every
     * instance. The numeric suffix only keeps overloads apart, such as the three createService and
     * three lookupComponent variants, so each wrapper sends the Method of its own overload.
     */
    private static Method $method_createOperation_0;
    private static Method $method_createService_1;
    private static Method $method_createService_2;
    private static Method $method_createService_3;
    private static Method $method_executeOperation_4;
    private static Method $method_invokeTahitiComponentMethod_5;
    private static Method $method_invokeTahitiServiceMethod_6;
    private static Method $method_isUserSessionValid_7;
    private static Method $method_isUserSessionValid_8;
    private static Method $method_login_9;
    private static Method $method_logout_10;
    private static Method $method_lookupComponent_11;
    private static Method $method_lookupComponent_12;
    private static Method $method_lookupComponent_13;
    private static Method $method_ping_14;
    private static Method $method_ssoLogin_15;
    private static Method $method_ssoNotify_16;
    /**
     * Caches of loaded classes, filled lazily. The first lookup in the initializer stores the
     * Class, and each later conditional reuses it instead of decoding the name and calling
     * loadClass again.
     */
    static Class remoteClass;
    static Class stringClass;
    static Class mapClass;
    static Class classArrayClass;
    static Class objectArrayClass;
    /**
     * Decoded message texts. Index 0 is the message of every UnexpectedException thrown by the
     * wrappers, and index 1 is the message of the NoSuchMethodError from the initializer. This
     * field initializer comes before the static block in the source, so the array is ready when
     * that block's catch reads it.
     */
    private static String[] strings = {decodeString(xorChars("")),
            decodeString(xorChars(""))};

    static {
        // Each group below follows the same order. It takes the endpoint class, decodes the method
        // name, and builds a parameter-type array whose length and element order must match the
        // interface declaration exactly. It then calls getMethod, which finds a public method by
        // name and exact erased parameter types.
        try {
            Class endPoint;
            String methodName;
            Class[] parameterTypes;

            // The conditional assignment loads the endpoint class only while remoteClass is still
            // null. From the second group on it just returns the cached value.
            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            // createOperation takes two String parameters, so the array holds stringClass twice.
            // The first entry loads String and the second reuses the cache.
            $method_createOperation_0 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            // The createService overloads are told apart by parameter count alone. Two, three and
            // four String entries select the matching overload, each stored in its own field.
            $method_createService_1 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[3];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[2] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_createService_2 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[4];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[2] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[3] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_createService_3 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[3];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            // The third parameter is the Map type, cached in mapClass. Reflection works on erased
            // types, so no generic arguments take part in the match.
            parameterTypes[2] = mapClass != null ? mapClass : (mapClass = loadClass(decodeString(xorChars(""))));
            $method_executeOperation_4 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[6];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[2] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[3] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            // The fifth and sixth entries are the array types for the parameter types and values.
            // Both are cached here and reused by the service variant below.
            parameterTypes[4] = classArrayClass != null ? classArrayClass : (classArrayClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[5] = objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass(decodeString(xorChars(""))));
            $method_invokeTahitiComponentMethod_5 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[7];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[2] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[3] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[4] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[5] = classArrayClass != null ? classArrayClass : (classArrayClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[6] = objectArrayClass != null ? objectArrayClass : (objectArrayClass = loadClass(decodeString(xorChars(""))));
            // Seven parameters: the component variant's six plus an extra String in second
            // position. This matches the argument order that invokeTahitiServiceMethod packs.
            $method_invokeTahitiServiceMethod_6 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[1];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            // The isUserSessionValid overloads take one and two String parameters. Each is stored
            // in a separate field so the right overload is dispatched on the server.
            $method_isUserSessionValid_7 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_isUserSessionValid_8 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_login_9 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_logout_10 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[1];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_lookupComponent_11 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_lookupComponent_12 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[3];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[2] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_lookupComponent_13 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            // ping takes no parameters, so an empty Class array selects the no-argument method.
            $method_ping_14 = endPoint.getMethod(methodName, new Class[0]);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[2];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            parameterTypes[1] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_ssoLogin_15 = endPoint.getMethod(methodName, parameterTypes);

            endPoint = remoteClass != null ? remoteClass : (remoteClass = loadClass(decodeString(xorChars(""))));
            methodName = decodeString(xorChars(""));
            parameterTypes = new Class[1];
            parameterTypes[0] = stringClass != null ? stringClass : (stringClass = loadClass(decodeString(xorChars(""))));
            $method_ssoNotify_16 = endPoint.getMethod(methodName, parameterTypes);
        }
        catch (NoSuchMethodException nosuchmethodexception) {
            // NoSuchMethodError is an Error, so it leaves the static initializer unwrapped and
            // marks the class as failed to initialize. Any later use of the class in the same
            // class loader then fails with NoClassDefFoundError. A ClassNotFoundException never
            // reaches this catch because loadClass already converts it.
            throw new NoSuchMethodError(strings[1]);
        }
    }

    /**
     * Receives the reference that handles the transport. RemoteStub stores it in the inherited ref
     * field that every wrapper below invokes.
     */
    public h_Stub(RemoteRef remoteref) {
        super(remoteref);
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError and keeps
     * the message. This lets the field initializers and the static block call it without handling
     * that checked exception themselves.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Forwards to the server and unboxes the reply. The cast and the unboxing expect the server to
     * return a non-null Boolean.
     */
    public boolean createOperation(String sessionId, String operationName) throws RemoteException {
        try {
            Object[] arguments = new Object[]{sessionId, operationName};
            // The long argument is the method hash that the RMI protocol uses to identify this
            // operation on the server. It must equal the hash derived from the same method name
            // and signature, so a changed signature needs a changed hash.
            Object result = ref.invoke(this, $method_createOperation_0, arguments, -910352635595852892L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            // Wraps a checked exception the interface method does not declare and keeps the
            // original as the cause.
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public boolean createService(String serviceName, String componentName) throws RemoteException {
        try {
            // Argument order must match the parameter order of the Method resolved for this
            // overload, because RMI marshals the values by position.
            Object[] arguments = new Object[]{serviceName, componentName};
            Object result = ref.invoke(this, $method_createService_1, arguments, 7709251494767647375L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Three-argument overload. It sends the Method and hash of the three-String createService so
     * the server picks that overload.
     */
    public boolean createService(String serviceName, String componentName, String componentVersion) throws RemoteException {
        try {
            Object[] arguments = new Object[]{serviceName, componentName, componentVersion};
            Object result = ref.invoke(this, $method_createService_2, arguments, -9034265320218150264L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Four-argument overload with a session identifier last. Otherwise it behaves like the shorter
     * variants.
     */
    public boolean createService(String serviceName, String componentName, String componentVersion, String sessionId) throws RemoteException {
        try {
            Object[] arguments = new Object[]{serviceName, componentName, componentVersion, sessionId};
            Object result = ref.invoke(this, $method_createService_3, arguments, 940473135276983750L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * The Map is marshalled along with the call, so its keys and values must be serializable or
     * remote. The reply is cast to String, and a null reply passes the cast as null.
     */
    public String executeOperation(String sessionId, String operationName, Map parameters) throws RemoteException {
        try {
            Object[] arguments = new Object[]{sessionId, operationName, parameters};
            Object result = ref.invoke(this, $method_executeOperation_4, arguments, -3121055075873571395L);
            return (String)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Declares Exception, so nothing is wrapped: whatever ref.invoke throws, including checked
     * exceptions raised by the server method, reaches the caller as it is. The result is returned
     * uncast because the declared return type is Object.
     */
    public Object invokeTahitiComponentMethod(String sessionId, String componentName, String componentVersion, String methodName, Class[] parameterTypes, Object[] parameterValues) throws Exception {
        // Both arrays travel whole inside the argument array. Each value must be serializable or a
        // remote object for marshalling to succeed.
        Object[] arguments = new Object[]{sessionId, componentName, componentVersion, methodName, parameterTypes, parameterValues};
        return ref.invoke(this, $method_invokeTahitiComponentMethod_5, arguments, -7380425618001784375L);
    }

    /**
     * Same pass-through behaviour as invokeTahitiComponentMethod, with serviceName added as the
     * second argument.
     */
    public Object invokeTahitiServiceMethod(String sessionId, String serviceName, String componentName, String componentVersion, String methodName, Class[] parameterTypes, Object[] parameterValues) throws Exception {
        Object[] arguments = new Object[]{sessionId, serviceName, componentName, componentVersion, methodName, parameterTypes, parameterValues};
        return ref.invoke(this, $method_invokeTahitiServiceMethod_6, arguments, -632780348389471554L);
    }

    /**
     * Session-only overload. It uses the single-parameter Method and its own hash, so the server
     * dispatches to the matching overload.
     */
    public boolean isUserSessionValid(String sessionId) throws RemoteException {
        try {
            Object[] arguments = new Object[]{sessionId};
            Object result = ref.invoke(this, $method_isUserSessionValid_7, arguments, -1180655790923340030L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Two-argument overload. The user name comes first, matching the order the initializer gave
     * its parameter types.
     */
    public boolean isUserSessionValid(String userName, String sessionId) throws RemoteException {
        try {
            Object[] arguments = new Object[]{userName, sessionId};
            Object result = ref.invoke(this, $method_isUserSessionValid_8, arguments, 4137165199423566768L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public String login(String userName, String password) throws RemoteException {
        try {
            Object[] arguments = new Object[]{userName, password};
            // The reply is returned as a String. A null reply stays null, and any other type would
            // fail the cast with ClassCastException.
            Object result = ref.invoke(this, $method_login_9, arguments, -177513326308968649L);
            return (String)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Void operation: any value ref.invoke returns is ignored. The explicit return leaves the try
     * before the catch clauses.
     */
    public void logout(String userName, String sessionId) throws RemoteException {
        try {
            Object[] arguments = new Object[]{userName, sessionId};
            ref.invoke(this, $method_logout_10, arguments, 3682914642747697287L);
            return;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * The three lookupComponent overloads differ only in argument count. Each sends its own Method
     * and hash so the server calls the overload with the same number of String parameters.
     */
    public boolean lookupComponent(String componentName) throws RemoteException {
        try {
            Object[] arguments = new Object[]{componentName};
            Object result = ref.invoke(this, $method_lookupComponent_11, arguments, -1862226288165915663L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public boolean lookupComponent(String componentName, String componentVersion) throws RemoteException {
        try {
            Object[] arguments = new Object[]{componentName, componentVersion};
            Object result = ref.invoke(this, $method_lookupComponent_12, arguments, -8125085808373295509L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    /**
     * Three-argument lookup. Its argument order must match the three String entries resolved for
     * the thirteenth Method.
     */
    public boolean lookupComponent(String componentName, String componentVersion, String serviceName) throws RemoteException {
        try {
            Object[] arguments = new Object[]{componentName, componentVersion, serviceName};
            Object result = ref.invoke(this, $method_lookupComponent_13, arguments, 1865463669105858676L);
            return (Boolean)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public void ping() throws RemoteException {
        try {
            // Passes null for the argument list because there are no parameters to marshal.
            ref.invoke(this, $method_ping_14, null, 5866401369815527589L);
            return;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public String ssoLogin(String userName, String ticket) throws RemoteException {
        try {
            Object[] arguments = new Object[]{userName, ticket};
            // Sends both Strings in declaration order and casts the reply to String, with the same
            // exception handling as the other wrappers.
            Object result = ref.invoke(this, $method_ssoLogin_15, arguments, 6355802769229774883L);
            return (String)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    public String ssoNotify(String ticket) throws RemoteException {
        try {
            Object[] arguments = new Object[]{ticket};
            // Single-argument call. The reply is cast to String, and exceptions follow the same
            // pass-through and wrapping rules.
            Object result = ref.invoke(this, $method_ssoNotify_16, arguments, 3838258693113085349L);
            return (String)result;
        }
        catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        }
        catch (RemoteException remoteexception) {
            throw remoteexception;
        }
        catch (Exception exception) {
            throw new UnexpectedException(strings[0], exception);
        }
    }

    // First decoding step: a single-character string has its character masked with 0x47.
    private static char[] xorChars(String value) {
        // A string of two or more characters skips the loop and comes back unchanged, while a
        // one-character string is masked and returned from inside the loop. toCharArray yields a
        // fresh array, so decodeString can overwrite it in place.
        char[] chars = value.toCharArray();
        while (chars.length < 2) {
            if (chars.length != 0) {
                chars[0] ^= 0x47;
                return chars;
            }
        }
        return chars;
    }

    // Second decoding step: every character is masked with a rotating five-value key.
    private static String decodeString(char[] chars) {
        // Walks the array in place with a key chosen by index modulo 5, so positions 0 to 4 use
        // 56, 57, 90, 126 and 71. For example, position 7 gives 7 % 5 = 2 and uses key 90, and
        // position 5 starts the cycle again with 56. XOR undoes itself, so applying the same key
        // sequence twice restores the input.
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 126;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        // Interning returns the pooled instance, so decoding the same text more than once yields
        // one shared String object.
        return new String(chars).intern();
    }
}
