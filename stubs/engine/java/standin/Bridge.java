// Stand-in for the native engine: tells the JNI bridge (stubs/engine/bridge.c) which natives of a
// binding class the Java stand-in implements.
package standin;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

public class Bridge
{
    /**
     * Name and descriptor pairs of the static natives of cls (but _init) for which target has a
     * public static method with the same name, parameter types and return type.
     */
    public static String[] natives(Class cls, Class target)
    {
        Vector pairs = new Vector();
        Method[] methods = cls.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            int mod = m.getModifiers();
            if (!Modifier.isNative(mod) || !Modifier.isStatic(mod) || m.getName().equals("_init"))
                continue;
            try {
                Method t = target.getMethod(m.getName(), m.getParameterTypes());
                if (!Modifier.isStatic(t.getModifiers()) || t.getReturnType() != m.getReturnType())
                    continue;
            } catch (NoSuchMethodException e) {
                continue;
            }
            pairs.addElement(m.getName());
            pairs.addElement(MethodType.methodType(m.getReturnType(), m.getParameterTypes())
                             .toMethodDescriptorString());
        }
        String[] result = new String[pairs.size()];
        pairs.copyInto(result);
        return result;
    }
}
