// Stand-in for CC: Tweaked's peripheral method supplier: builds, by reflection, the Lua method table of a peripheral from its @LuaFunction methods.
package dan200.computercraft.core.methods;

import dan200.computercraft.api.lua.IArguments;
import dan200.computercraft.api.lua.ILuaContext;
import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IComputerAccess;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Arguments: a parameter of type IComputerAccess, ILuaContext or IArguments gets the call's access,
 * context or whole argument list; every other parameter takes the next Lua argument, converted to
 * String, int, long, double, float, boolean, Map or Object, or wrapped in Optional (nil = empty).
 * Results: a MethodResult is kept, an array is the list of return values, void gives none, any
 * other value (null too) is the single return value. mainThread methods run through the context's
 * executeMainThreadTask.
 */
public final class PeripheralMethodSupplier {
    private final Map<Class<?>, Map<String, PeripheralMethod>> cache = new ConcurrentHashMap<>();

    /** The Lua methods of the object, by name, in a stable order. */
    public Map<String, PeripheralMethod> getSelfMethods(Object target) {
        return cache.computeIfAbsent(target.getClass(), PeripheralMethodSupplier::build);
    }

    private static Map<String, PeripheralMethod> build(Class<?> type) {
        Map<String, PeripheralMethod> methods = new LinkedHashMap<>();
        Method[] all = type.getMethods();
        java.util.Arrays.sort(all, (a, b) -> a.getName().compareTo(b.getName()));
        for (Method method : all) {
            LuaFunction annotation = method.getAnnotation(LuaFunction.class);
            if (annotation == null || Modifier.isStatic(method.getModifiers())) continue;
            if (methods.containsKey(method.getName())) continue;
            try {
                method.setAccessible(true);
            } catch (RuntimeException ignored) {
                // Public methods of public classes need no access change.
            }
            methods.put(method.getName(), new Reflected(method, annotation.mainThread()));
        }
        return Collections.unmodifiableMap(methods);
    }

    private record Reflected(Method method, boolean mainThread) implements PeripheralMethod {
        @Override
        public MethodResult apply(Object target, ILuaContext context, IComputerAccess computer, IArguments args) throws LuaException {
            Object[] params = convert(context, computer, args);
            if (mainThread) return context.executeMainThreadTask(() -> invoke(target, params).getResult());
            return invoke(target, params);
        }

        private Object[] convert(ILuaContext context, IComputerAccess computer, IArguments args) throws LuaException {
            Class<?>[] types = method.getParameterTypes();
            Type[] generic = method.getGenericParameterTypes();
            Object[] params = new Object[types.length];
            int arg = 0;
            for (int i = 0; i < types.length; i++) {
                Class<?> type = types[i];
                if (type == IComputerAccess.class) {
                    params[i] = computer;
                } else if (type == ILuaContext.class) {
                    params[i] = context;
                } else if (type == IArguments.class) {
                    params[i] = args;
                } else if (type == Optional.class) {
                    Class<?> inner = Object.class;
                    if (generic[i] instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c) inner = c;
                    params[i] = args.get(arg) == null ? Optional.empty() : Optional.of(value(inner, args, arg));
                    arg++;
                } else {
                    params[i] = value(type, args, arg++);
                }
            }
            return params;
        }

        private static Object value(Class<?> type, IArguments args, int index) throws LuaException {
            if (type == String.class) return args.getString(index);
            if (type == int.class || type == Integer.class) return args.getInt(index);
            if (type == long.class || type == Long.class) return args.getLong(index);
            if (type == double.class || type == Double.class) return args.getDouble(index);
            if (type == float.class || type == Float.class) return (float) args.getDouble(index);
            if (type == boolean.class || type == Boolean.class) return args.getBoolean(index);
            if (Map.class.isAssignableFrom(type)) return args.getTable(index);
            Object value = args.get(index);
            if (value != null && !type.isInstance(value)) {
                throw IArguments.badArgument(index, type.getSimpleName(), value);
            }
            return value;
        }

        private MethodResult invoke(Object target, Object[] params) throws LuaException {
            Object result;
            try {
                result = method.invoke(target, params);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof LuaException lua) throw lua;
                throw new LuaException("Java Exception Thrown: " + cause);
            } catch (IllegalAccessException e) {
                throw new LuaException("Java Exception Thrown: " + e);
            }
            if (method.getReturnType() == void.class) return MethodResult.of();
            if (result instanceof MethodResult r) return r;
            if (result instanceof Object[] values) return MethodResult.of(values);
            return MethodResult.of(result);
        }
    }
}
