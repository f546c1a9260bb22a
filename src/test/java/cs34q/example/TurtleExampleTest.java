package cs34q.example;

import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.ctrlKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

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
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /**
     * Types the commands in the frame and sends them; returns the output.
     */
    String send(String commands) throws Exception {
        JEditorPane input = control(host.frame, "inputEditorPane");
        input.replaceSelection(commands);
        ctrlKey(input, KeyEvent.VK_ENTER);
        return ((JTextPane) control(host.frame, "outputTextArea")).getText();
    }

    @Test
    public void aSquareIsTracedAndEndsHome() throws Exception {
        String output = send("fd 100\nrt 90\nfd 100\nrt 90\n\nfd 100\nrt 90\nfd 100\nrt 90");
        assertTrue(output, output.endsWith("8 commands run\n"));
        assertEquals(0, host.turtle.getX(), 1e-9);
        assertEquals(0, host.turtle.getY(), 1e-9);
        assertEquals(4, ((List<?>) control(host.frame.getGraphArea(), "paths")).size());
    }

    @Test
    public void aBadLineIsReportedAndStopsTheRun() throws Exception {
        String output = send("fd 10\nfd ten\nfd 10");
        assertTrue(output, output.endsWith("Bad line: \"fd ten\"\n"));
        assertEquals(10, host.turtle.getX(), 1e-9);
    }
}
