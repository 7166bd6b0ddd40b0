// Stand-in for CC: Tweaked's peripheral method supplier: builds, by reflection, the Lua method table of a peripheral from its @LuaFunction methods.
package dan200.computercraft.core.methods;

import dan200.computercraft.api.lua.*;
import dan200.computercraft.api.peripheral.IComputerAccess;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A parameter of type IComputerAccess, ILuaContext or IArguments gets the call's own; every other
 * takes the next Lua argument, as String, int, double or Object, or in an Optional (nil = empty).
 * A MethodResult is returned as is, an array is the list of values, void none, anything else one value.
 */
public final class PeripheralMethodSupplier {
    private final Map<Class<?>, Map<String, PeripheralMethod>> cache = new ConcurrentHashMap<>();

    public Map<String, PeripheralMethod> getSelfMethods(Object target) {
        return cache.computeIfAbsent(target.getClass(), PeripheralMethodSupplier::build);
    }

    private static Map<String, PeripheralMethod> build(Class<?> type) {
        Map<String, PeripheralMethod> methods = new TreeMap<>();
        for (Method method : type.getMethods()) {
            LuaFunction annotation = method.getAnnotation(LuaFunction.class);
            if (annotation == null || Modifier.isStatic(method.getModifiers())) continue;
            method.trySetAccessible();
            // The method is listed only under its Java name; CC: Tweaked also lists it under each
            // extra name given in the annotation's value.
            methods.putIfAbsent(method.getName(), new Reflected(method, annotation.mainThread()));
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

        /**
         * Only String, int and double are converted here; any other parameter type gets the raw
         * Lua value, which must already be an instance of it, whereas CC: Tweaked also converts
         * types such as long, boolean and Map.
         */
        private static Object value(Class<?> type, IArguments args, int index) throws LuaException {
            if (type == String.class) return args.getString(index);
            if (type == int.class || type == Integer.class) return args.getInt(index);
            if (type == double.class || type == Double.class) return args.getDouble(index);
            Object value = args.get(index);
            if (value != null && !type.isInstance(value)) throw IArguments.badArgument(index, type.getSimpleName(), value);
            return value;
        }

        private MethodResult invoke(Object target, Object[] params) throws LuaException {
            Object result;
            try {
                result = method.invoke(target, params);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof LuaException lua) throw lua;
                throw new LuaException("Java Exception Thrown: " + e.getCause());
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
