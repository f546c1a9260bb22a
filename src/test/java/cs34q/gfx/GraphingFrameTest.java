package cs34q.gfx;

import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.ctrlKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Tests of the older frame, driven through its own controls.
 */
public class GraphingFrameTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();

    GraphingFrame frame;

    @Before
    public void open() {
        frame = new GraphingFrame();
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
    public void ctrlEnterSendsTheCommand() throws Exception {
        final ArrayList<String> received = new ArrayList<>();
        frame.addCmdListener(new GraphingFrame.CmdListener() {
            public void cmdReceived(String text, GraphingFrame source) {
                received.add(text);
            }
        });
        JEditorPane input = control(frame, "inputEditorPane");
        input.replaceSelection("  def\nghi");
        ctrlKey(input, KeyEvent.VK_ENTER);
        assertEquals("", input.getText());
        assertEquals("def\nghi\n", ((JTextPane) control(frame, "outputTextArea")).getText());
        assertEquals("[def\nghi]", received.toString());
    }

    @Test
    public void readoutsFollowAReplacedGraphArea() throws Exception {
        frame.setGraphArea(new GraphingPanel());
        ((JButton) control(frame, "panRightButton")).doClick();
        assertEquals("(11.00, 10.00)", ((JLabel) control(frame, "topRightCoordLabel")).getText());
    }
}
