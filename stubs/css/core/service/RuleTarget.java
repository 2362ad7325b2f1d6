/*
 * Part of the host's rule engine stand-in: resolves the dotted names in the makers' rule tables
 * ("m_panel.m_button", "m_window.lockWindow") through public fields of the screen, and calls
 * methods by name, converting values to the parameter types.
 */
package css.core.service;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

class RuleTarget
{
    /** What call returns for a method with no result. */
    static final Object VOID = new Object();

    /** @return the object at the dotted path of public fields, starting at root */
    static Object field(Object root, String path) throws ReflectiveOperationException
    {
        Object target = root;
        for (String name : path.split("\\."))
        {
            target = publicField(target.getClass(), name).get(target);
        }
        return target;
    }

    /** Calls the method at the dotted path with the given arguments and returns its result, or VOID. */
    static Object call(Object root, String path, Object[] args) throws ReflectiveOperationException
    {
        int dot = path.lastIndexOf('.');
        Object target = dot < 0 ? root : field(root, path.substring(0, dot));
        String name = path.substring(dot + 1);
        Method found = null;
        for (Class c = target.getClass(); c != null && found == null; c = c.getSuperclass())
        {
            for (Method m : c.getDeclaredMethods())
            {
                if (m.getName().equals(name) && m.getParameterCount() == args.length
                    && java.lang.reflect.Modifier.isPublic(m.getModifiers()) && fits(m.getParameterTypes(), args))
                {
                    found = m;
                    break;
                }
            }
        }
        if (found == null)
        {
            throw new NoSuchMethodException(target.getClass().getName() + "." + name + "/" + args.length);
        }
        Class[] types = found.getParameterTypes();
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++)
        {
            converted[i] = convert(args[i], types[i]);
        }
        found.setAccessible(true);
        Object result = found.invoke(target, converted);
        return found.getReturnType() == void.class ? VOID : result;
    }

    private static Field publicField(Class c, String name) throws NoSuchFieldException
    {
        Field f = c.getField(name);
        f.setAccessible(true);
        return f;
    }

    /** An int parameter does not take a boolean and a boolean one not a number: this picks among overloads. */
    private static boolean fits(Class[] types, Object[] args)
    {
        for (int i = 0; i < types.length; i++)
        {
            boolean flag = types[i] == boolean.class || types[i] == Boolean.class;
            if (args[i] != null && flag != (args[i] instanceof Boolean))
            {
                return false;
            }
        }
        return true;
    }

    /** Converts a reply value to a handler's parameter type: numbers from numbers or text, arrays item by item. */
    static Object convert(Object value, Class type)
    {
        if (type.isArray() && value != null && value.getClass().isArray() && !type.isInstance(value))
        {
            Object array = Array.newInstance(type.getComponentType(), Array.getLength(value));
            for (int i = 0; i < Array.getLength(value); i++)
            {
                Array.set(array, i, convert(Array.get(value, i), type.getComponentType()));
            }
            return array;
        }
        if (type == int.class || type == Integer.class)
        {
            if (value instanceof Number)
            {
                return Integer.valueOf(((Number) value).intValue());
            }
            if (value instanceof String)
            {
                return Integer.valueOf(((String) value).trim());
            }
            return type == int.class ? Integer.valueOf(0) : null;
        }
        if (type == String.class && value != null && !(value instanceof String))
        {
            return value.toString();
        }
        return value;
    }
}
