package cs34q.gfx;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

/**
 * Tests of the older frame, driven through its own controls.
 */
public class GraphingFrameTest {

    @Test
    public void opensItsWindow() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                GraphingFrame frame = new GraphingFrame();
                frame.setVisible(true);
                assertTrue(frame.getGraphArea().isShowing());
                frame.dispose();
            }
        });
    }
}
