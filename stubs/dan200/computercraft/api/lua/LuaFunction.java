// Stand-in for CC: Tweaked's LuaFunction: marks a peripheral method callable from Lua; mainThread runs it as a main-thread task.
package dan200.computercraft.api.lua;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface LuaFunction {
    boolean mainThread() default false;
}
