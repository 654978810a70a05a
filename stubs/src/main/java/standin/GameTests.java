// The stand-in host's game-test runner: every @GameTest method of every @GameTestHolder class, with a helper on the overworld.
package standin;

import java.lang.reflect.*;
import net.minecraft.gametest.framework.*;
import net.minecraftforge.gametest.GameTestHolder;

public final class GameTests {
    public static boolean run() {
        int passed = 0;
        int failed = 0;
        for (Class<?> holder : Host.CLASSES) {
            if (!holder.isAnnotationPresent(GameTestHolder.class)) continue;
            for (Method method : holder.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(GameTest.class)) continue;
                String name = holder.getSimpleName() + "." + method.getName();
                GameTestHelper helper = new GameTestHelper(Host.server.overworld());
                String failure;
                try {
                    // Unlike the real game-test framework, which ticks the level until a test
                    // succeeds or times out, this calls the test once with no ticks and passes it
                    // only if it has already succeeded.
                    method.invoke(null, helper);
                    failure = helper.hasSucceeded() ? null : "did not succeed";
                } catch (InvocationTargetException e) {
                    failure = String.valueOf(e.getCause());
                } catch (IllegalAccessException e) {
                    failure = e.toString();
                }
                System.out.println((failure == null ? "PASS " : "FAIL ") + name + (failure == null ? "" : ": " + failure));
                if (failure == null) passed++; else failed++;
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed == 0;
    }

    private GameTests() {
    }
}
