/*
 * Exercises the older frame through its controls: commands sent to listeners, panning, zooming,
 * the axis check boxes, styled output and the readouts after the graph area is replaced. Each test
 * runs on the event thread with a fresh frame that is disposed afterwards.
 */
package cs34q.gfx;

import static cs34q.gfx.OnEventThread.click;
import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.send;
import static cs34q.gfx.OnEventThread.settle;
import static cs34q.gfx.OnEventThread.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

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
        // Lets the new window's waiting events be handled before a test uses the graph area.
        settle();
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
    public void ctrlEnterSendsTheCommandToItsListeners() throws Exception {
        final ArrayList<String> received = new ArrayList<>();
        GraphingFrame.CmdListener listener = new GraphingFrame.CmdListener() {
            public void cmdReceived(String text, GraphingFrame source) {
                received.add(text);
            }
        };
        frame.addCmdListener(listener);
        send(frame, "  def\nghi");
        assertEquals("", text(frame, "inputEditorPane"));
        // Leading spaces are dropped from the sent text; the echo in the output gets a trailing
        // newline, the copy the listener gets does not.
        assertEquals("def\nghi\n", text(frame, "outputTextArea"));
        assertEquals("[def\nghi]", received.toString());
        frame.removeCmdListener(listener);
        send(frame, "x");
        frame.addCmdListener(listener);
        // Adding the listener again and then removing all listeners leaves y unheard, as x went
        // unheard after the listener's own removal, so one entry remains.
        frame.removeAllCmdListeners();
        send(frame, "y");
        assertEquals(1, received.size());
    }

    @Test
    public void controlsMoveAndZoomTheViewAndShowTheAxes() throws Exception {
        ((JSpinner) control(frame, "hPanIncrSpinner")).setValue(2.5);
        ((JSpinner) control(frame, "vPanIncrSpinner")).setValue(1.5);
        click(frame, "panRightButton");
        click(frame, "panUpButton");
        // One step right by 2.5 and up by 1.5 from the default view of -10 to 10 puts the bottom
        // left at (-7.5, -8.5).
        assertEquals("(-7.50, -8.50)", text(frame, "botLeftCoordLabel"));
        for (String button : new String[]{"panLeftButton", "panLeftButton", "panDownButton", "panDownButton"}) {
            click(frame, button);
        }
        // Two steps left and two down go one step past home, so the top right is (7.5, 8.5).
        assertEquals("(7.50, 8.50)", text(frame, "topRightCoordLabel"));
        click(frame, "panHomeButton");
        ((JSpinner) control(frame, "zoomSpinner")).setValue(2.0);
        click(frame, "zoomInButton");
        // In this frame, with 2 in the spinner, the zoom-in button is expected to widen the view
        // from 10 to 20.
        assertEquals("(20.00, 20.00)", text(frame, "topRightCoordLabel"));
        click(frame, "zoomResetButton");
        // Resetting the zoom brings the corners back to -10 and 10.
        assertEquals("(-10.00, -10.00)", text(frame, "botLeftCoordLabel"));
        for (String box : new String[]{"xAxisCheckBox", "yAxisCheckBox", "xMarksCheckBox", "yMarksCheckBox"}) {
            click(frame, box);
        }
        GraphingPanel area = frame.getGraphArea();
        // One click on each box leaves all four settings on.
        assertTrue(area.showXAxis && area.showYAxis && area.showXMarks && area.showYMarks);
    }

    @Test
    public void hostDisplaysTextInItsOutputStyles() throws Exception {
        Style bold = frame.addOutputStyle("bold", null);
        StyleConstants.setBold(bold, true);
        assertTrue(StyleConstants.isBold(frame.addOutputStyle("boldItalic", bold)));
        frame.display("strong", frame.getOutputStyle("bold"));
        StyledDocument output = (StyledDocument) ((JTextPane) control(frame, "outputTextArea")).getDocument();
        assertEquals("strong", output.getText(0, output.getLength()));
        assertTrue(StyleConstants.isBold(output.getCharacterElement(0).getAttributes()));
    }

    @Test
    public void readoutsFollowAReplacedGraphArea() throws Exception {
        frame.setGraphArea(new GraphingPanel());
        click(frame, "panRightButton");
        // The readouts follow the new area: its default view moved one step of 1 to the right has
        // its top right at (11, 10).
        assertEquals("(11.00, 10.00)", text(frame, "topRightCoordLabel"));
    }
}
