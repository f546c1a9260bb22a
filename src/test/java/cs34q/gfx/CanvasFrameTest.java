package cs34q.gfx;

import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.ctrlKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Tests of the canvas frame, driven through its own controls.
 */
public class CanvasFrameTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();

    CanvasFrame frame;

    @Before
    public void open() {
        frame = new CanvasFrame();
        frame.setVisible(true);
    }

    @After
    public void close() {
        frame.dispose();
    }

    @Test
    public void opensItsWindow() {
        assertTrue(frame.getGraphArea().isShowing());
    }

    @Test
    public void historyCyclesPastTheOldestCommand() throws Exception {
        JEditorPane input = control(frame, "inputEditorPane");
        for (String cmd : new String[]{"hello", "bb", "cc"}) {
            input.replaceSelection(cmd);
            ctrlKey(input, KeyEvent.VK_ENTER);
        }
        for (int i = 0; i < 3; i++) {
            ctrlKey(input, KeyEvent.VK_UP);
        }
        assertEquals("hello", input.getText());
        ctrlKey(input, KeyEvent.VK_DOWN);
        ctrlKey(input, KeyEvent.VK_DOWN);
        assertEquals("bb", input.getText());
    }

    @Test
    public void readoutsFollowAReplacedGraphArea() throws Exception {
        frame.setGraphArea(new GraphingPanel());
        ((JButton) control(frame, "panRightButton")).doClick();
        assertEquals("(11.00, 10.00)", ((JTextArea) control(frame, "topRightCoordTextArea")).getText());
    }
}
