/*
 * Exercises the canvas frame as a user would: sending commands, stepping through the history,
 * clicking pan and zoom buttons and check boxes, and loading a file through the chooser. Results
 * are read back from the frame's private controls by field name. Each test runs on the event
 * thread with a fresh frame that is disposed afterwards.
 */
package cs34q.gfx;

import static cs34q.gfx.OnEventThread.click;
import static cs34q.gfx.OnEventThread.control;
import static cs34q.gfx.OnEventThread.ctrlKey;
import static cs34q.gfx.OnEventThread.send;
import static cs34q.gfx.OnEventThread.settle;
import static cs34q.gfx.OnEventThread.shownAt;
import static cs34q.gfx.OnEventThread.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the canvas frame, driven through its own controls.
 */
public class CanvasFrameTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    CanvasFrame frame;

    @Before
    public void open() {
        frame = new CanvasFrame();
        frame.setVisible(true);
        // Lets the new window's waiting events, such as resizes, be handled so the graph area has
        // its size before a test measures it or reads its pixels.
        settle();
    }

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * A command listener that records each command it gets, and whether it
     * came from the frame under test.
     */
    CanvasFrame.CmdListener recorder(final List<String> received) {
        return new CanvasFrame.CmdListener() {
            public void cmdReceived(String text, CanvasFrame source) {
                // The text is trimmed before it is recorded, and the suffix shows that the frame
                // passes itself as the source.
                received.add(text.trim() + (source == frame ? " from frame" : ""));
            }
        };
    }

    StyledDocument output() throws Exception {
        return (StyledDocument) ((JTextPane) control(frame, "outputTextArea")).getDocument();
    }

    @Test
    public void opensItsWindow() {
        assertTrue(frame.getGraphArea().isShowing());
    }

    @Test
    public void ctrlEnterEchoesTheCommandToEachListener() throws Exception {
        ArrayList<String> received = new ArrayList<>();
        CanvasFrame.CmdListener first = recorder(received);
        frame.addCmdListener(first);
        frame.addCmdListener(recorder(received));
        send(frame, "abc");
        assertEquals("", text(frame, "inputEditorPane"));
        assertEquals("abc\n", output().getText(0, output().getLength()));
        assertTrue(StyleConstants.isItalic(output().getCharacterElement(0).getAttributes()));
        // Both recorders share one list, so a single send is recorded twice, once per listener.
        assertEquals("[abc from frame, abc from frame]", received.toString());
        frame.removeCmdListener(first);
        send(frame, "d");
        assertEquals("[abc from frame, abc from frame, d from frame]", received.toString());
        frame.removeAllCmdListeners();
        send(frame, "e");
        // After all listeners are removed, a further send leaves the three entries already
        // recorded.
        assertEquals(3, received.size());
    }

    @Test
    public void historyCyclesPastTheOldestCommand() throws Exception {
        JTextComponent input = control(frame, "inputEditorPane");
        for (String cmd : new String[]{"hello", "bb", "cc"}) {
            send(frame, cmd);
        }
        // Unsent text is left in the input, so the test can check that the history brings it back.
        input.replaceSelection("draft");
        for (int i = 0; i < 3; i++) {
            ctrlKey(input, KeyEvent.VK_UP);
        }
        // After three Ctrl+Up presses the oldest of the three commands is shown.
        assertEquals("hello", text(frame, "inputEditorPane"));
        ctrlKey(input, KeyEvent.VK_DOWN);
        ctrlKey(input, KeyEvent.VK_DOWN);
        assertEquals("bb", text(frame, "inputEditorPane"));
        ctrlKey(input, KeyEvent.VK_DOWN);
        ctrlKey(input, KeyEvent.VK_DOWN);
        // The test expects two Ctrl+Down presses from the oldest command to show bb, and two more
        // to bring back the unsent draft, compared trimmed.
        assertEquals("draft", text(frame, "inputEditorPane").trim());
    }

    @Test
    public void bothPanButtonSetsMoveTheViewAndHomeRestoresIt() throws Exception {
        ((JSpinner) control(frame, "hPanIncrSpinner")).setValue(2.5);
        ((JSpinner) control(frame, "vPanIncrSpinner")).setValue(1.5);
        // With steps of 2.5 across and 1.5 up, one click of each plain and extended button moves
        // the default view of -10 to 10 by 5 across and 3 up, so the corners become (-5, 13) and
        // (15, -7).
        for (String button : new String[]{"panRightButton", "extPanRightButton", "panUpButton", "extPanUpButton"}) {
            click(frame, button);
        }
        assertEquals("(-5.00, 13.00)", text(frame, "topLeftCoordTextArea"));
        assertEquals("(15.00, -7.00)", text(frame, "botRightCoordTextArea"));
        // Three steps left and three down, plain and extended mixed, take the view from +5, +3 to
        // -2.5, -1.5, giving the corners (-12.5, -11.5) and (7.5, 8.5).
        for (String button : new String[]{"panLeftButton", "extPanLeftButton", "extPanLeftButton",
                "panDownButton", "panDownButton", "extPanDownButton"}) {
            click(frame, button);
        }
        assertEquals("(-12.50, -11.50)", text(frame, "botLeftCoordTextArea"));
        assertEquals("(7.50, 8.50)", text(frame, "topRightCoordTextArea"));
        click(frame, "panHomeButton");
        assertEquals("(10.00, 10.00)", text(frame, "topRightCoordTextArea"));
        // A view moved with a plain button is also restored by the extended home button.
        click(frame, "panLeftButton");
        click(frame, "extPanHomeButton");
        assertEquals("(-10.00, -10.00)", text(frame, "botLeftCoordTextArea"));
    }

    @Test
    public void zoomButtonsScaleByTheMagnificationShown() throws Exception {
        // The shown horizontal resolution is the view's width over this pixel width less one: 10
        // after the zoom-in, 80 after the fourfold zoom-out.
        int width = frame.getGraphArea().getWidth();
        click(frame, "zoomInButton");
        // One zoom-in at the spinner's starting value narrows the view from -10..10 to -5..5.
        assertEquals("(5.00, 5.00)", text(frame, "topRightCoordTextArea"));
        assertEquals(10.0 / (width - 1), Double.parseDouble(text(frame, "hResFmtTextField")), 0.001);
        click(frame, "zoomResetButton");
        ((JSpinner) control(frame, "zoomSpinner")).setValue(0.0);
        click(frame, "zoomOutButton");
        // With 0 in the spinner, zooming out leaves the view at its reset extents.
        assertEquals("(10.00, 10.00)", text(frame, "topRightCoordTextArea"));
        ((JSpinner) control(frame, "zoomSpinner")).setValue(4.0);
        click(frame, "extZoomOutButton");
        // With 4 in the spinner, one extended zoom-out widens the reset view fourfold, to -40..40.
        assertEquals("(-40.00, -40.00)", text(frame, "botLeftCoordTextArea"));
        assertEquals(80.0 / (width - 1), Double.parseDouble(text(frame, "hResFmtTextField")), 0.001);
    }

    @Test
    public void checkBoxesShowAndHideTheAxesAndMarks() throws Exception {
        GraphingPanel area = frame.getGraphArea();
        for (String box : new String[]{"xAxisCheckBox", "yAxisCheckBox", "xMarksCheckBox", "yMarksCheckBox"}) {
            click(frame, box);
        }
        // The first click of each box turns its setting on; the x axis is checked by pixels: a
        // point left of the origin on y = 0 differs from the background while the axis shows, and
        // matches it once the box is cleared.
        assertTrue(area.showYAxis && area.showXMarks && area.showYMarks);
        assertNotEquals(area.getBackground(), shownAt(area, -2, 0));
        click(frame, "xAxisCheckBox");
        assertEquals(area.getBackground(), shownAt(area, -2, 0));
    }

    @Test
    public void loadsTheChosenFileThroughTheHandler() throws Exception {
        final File program = folder.newFile("program.txt");
        Files.writeString(program.toPath(), "fd 10\n");
        FileHandler handler = new FileHandler("Programs", "txt") {
            public String processFile(Reader reader) {
                try {
                    return "read " + new BufferedReader(reader).readLine();
                } catch (IOException ex) {
                    return ex.getMessage();
                }
            }
        };
        frame.setFileHandler(handler);
        final JFileChooser chooser = control(frame, "inputFileChooser");
        // The status is read as soon as the click returns, so the file must be chosen and approved
        // while the click is still handled; the one-shot timer is therefore started before the
        // click.
        Timer approve = new Timer(200, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooser.setSelectedFile(program);
                chooser.approveSelection();
            }
        });
        approve.setRepeats(false);
        approve.start();
        click(frame, "openFileButton");
        assertSame(handler.getFilter(), chooser.getFileFilter());
        // The status ends with the handler's result on a new line, the file's first line read
        // back.
        assertTrue(text(frame, "openFileStatusTextArea").endsWith("\nread fd 10"));
    }

    @Test
    public void loadingWithNoHandlerSaysSo() throws Exception {
        click(frame, "openFileButton");
        assertTrue(text(frame, "openFileStatusTextArea").contains("No file handler set"));
    }

    @Test
    public void hostDisplaysTextInItsOutputStyles() throws Exception {
        Style bold = frame.addOutputStyle("bold", null);
        StyleConstants.setBold(bold, true);
        assertTrue(StyleConstants.isBold(frame.addOutputStyle("boldItalic", bold)));
        frame.display("plain ");
        frame.display("strong", frame.getOutputStyle("bold"));
        assertEquals("plain strong", output().getText(0, output().getLength()));
        assertFalse(StyleConstants.isBold(output().getCharacterElement(0).getAttributes()));
        // Offset 6 is the first letter of "strong", just after the six characters of "plain ", so
        // only the second piece is bold.
        assertTrue(StyleConstants.isBold(output().getCharacterElement(6).getAttributes()));
    }

    @Test
    public void readoutsFollowAReplacedGraphArea() throws Exception {
        frame.setGraphArea(new GraphingPanel());
        click(frame, "panRightButton");
        // The readouts track the new area: its default view moved one default step of 1 to the
        // right has its top right at (11, 10).
        assertEquals("(11.00, 10.00)", text(frame, "topRightCoordTextArea"));
    }
}
