package cs34q.gfx;

import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;

import org.junit.Test;

/**
 * Tests of the canvas frame, driven through its own controls.
 */
public class CanvasFrameTest {

    @Test
    public void opensItsWindow() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                CanvasFrame frame = new CanvasFrame();
                frame.setVisible(true);
                assertTrue(frame.getGraphArea().isShowing());
                frame.dispose();
            }
        });
    }
}
