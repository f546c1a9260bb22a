/*
 * Drives the turtle interpreter through the frame it opens, checking the turtle's final place and
 * the paths left on the graph area after typed and loaded programs.
 */
package cs34q.example;

import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.send;
import static cs34q.gfx.OnEventThread.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.StringReader;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import cs34q.gfx.FileHandler;
import cs34q.gfx.OnEventThread;

/**
 * Tests of the example host, driven through the frame it opens.
 */
public class TurtleExampleTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();

    TurtleExample host;

    @Before
    public void open() {
        host = new TurtleExample();
    }

    @After
    public void close() {
        // The host opens both the command frame and the turtle display's own window, so every open
        // window is disposed, not only the frame.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void aSquareIsTracedAndEndsHome() throws Exception {
        // Of the nine lines one is blank and skipped, so 8 commands run; four right turns of 90
        // bring the turtle back to the origin, and each of the four pen-down moves adds one path.
        send(host.frame, "fd 100\nrt 90\nfd 100\nrt 90\n\nfd 100\nrt 90\nfd 100\nrt 90");
        String output = text(host.frame, "outputTextArea");
        assertTrue(output, output.endsWith("8 commands run\n"));
        assertEquals(0, host.turtle.getX(), 1e-9);
        assertEquals(0, host.turtle.getY(), 1e-9);
        assertEquals(4, ((List<?>) control(host.frame.getGraphArea(), "paths")).size());
    }

    @Test
    public void aBadLineIsReportedAndStopsTheRun() throws Exception {
        send(host.frame, "fd 10\nfd ten\nfd 10");
        String output = text(host.frame, "outputTextArea");
        assertTrue(output, output.endsWith("Bad line: \"fd ten\"\n"));
        // The run stops at "fd ten", so the third line never runs and x stays at 10.
        assertEquals(10, host.turtle.getX(), 1e-9);
    }

    @Test
    public void aProgramLoadedFromAFileRuns() throws Exception {
        FileHandler handler = control(host.frame, "fileHandler");
        // Called on the handler directly, the carriage return and the indent are trimmed and the
        // blank line skipped, giving 3 commands; with the pen up the move adds no path.
        assertEquals("3 commands run", handler.processFile(new StringReader("pu\nfd 10\r\n\n  lt 90\n")));
        assertEquals(10, host.turtle.getX(), 1e-9);
        assertEquals(0, ((List<?>) control(host.frame.getGraphArea(), "paths")).size());
    }
}
