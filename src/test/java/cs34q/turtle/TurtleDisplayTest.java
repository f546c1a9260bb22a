package cs34q.turtle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import cs34q.gfx.OnEventThread;

/**
 * Tests of a turtle drawn by a display in its own window.
 */
public class TurtleDisplayTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();

    TurtleDisplay display;
    Turtle turtle;

    @Before
    public void open() {
        display = new TurtleDisplay(300, 300);
        turtle = new Turtle();
        turtle.addListener(display);
        turtle.displace(50);
    }

    @After
    public void close() {
        SwingUtilities.getWindowAncestor(display).dispose();
    }

    @Test
    public void turningRepaintsTheTurtle() {
        RepaintManager.currentManager(display).markCompletelyClean(display);
        turtle.turn(90);
        assertFalse(RepaintManager.currentManager(display).getDirtyRegion(display).isEmpty());
    }

    @Test
    public void aTurtleHeadingUpPointsUp() {
        turtle.turn(90);
        Point2D tip = display.turtleXform.transform(new Point2D.Float(15, 8), null);
        Point2D tail = display.turtleXform.transform(new Point2D.Float(0, 8), null);
        assertTrue(tip.getY() < tail.getY());
    }
}
