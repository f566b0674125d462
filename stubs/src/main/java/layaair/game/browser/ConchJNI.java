package layaair.game.browser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for LayaAir's native bridge: a script to run is written as one line to standard output
 * and kept in {@link #scripts}.
 */
public class ConchJNI {

    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Unlike LayaAir, nothing runs the script.
     */
    public static void RunJS(String script) {
        scripts.add(script);
        System.out.println("RunJS " + script);
    }
}
