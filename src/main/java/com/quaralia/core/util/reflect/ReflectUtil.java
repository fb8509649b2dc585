package com.quaralia.core.util.reflect;

/**
 * Reflection helpers for reaching optional modules by class name. A missing class or member gives null.
 */
public class ReflectUtil {

    /**
     * @return value of the static field, or null
     */
    public static Object getField(String className, String fieldName) {
        try {
            return Class.forName(className).getField(fieldName).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Calls a static method; a method name equal to the class's simple name calls the constructor.
     *
     * @return its result (the new object for a constructor), or null when it could not be called
     */
    public static Object invokeMethod(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            Class<?> c = Class.forName(className);
            if (c.getSimpleName().equals(methodName)) {
                return c.getConstructor(paramTypes).newInstance(args);
            }
            return c.getMethod(methodName, paramTypes).invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
