/*
 * Moves a turtle that a display in its own window listens to, then reads the display's trail image
 * and sprite transform to check the trail drawn, the sprite's place and heading, and the repaint
 * after a turn.
 */
package cs34q.turtle;

import static cs34q.gfx.OnEventThread.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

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
        settle();
        turtle = new Turtle();
        turtle.addListener(display);
        // Each test starts with the turtle moved 50 to (50, 0).
        turtle.displace(50);
    }

    @After
    public void close() {
        SwingUtilities.getWindowAncestor(display).dispose();
    }

    @Test
    public void drawsTheTrailOfAPenDownTurtleOnlyAndClears() {
        display.setForeground(Color.RED);
        turtle.home();
        // Pen down, the turtle goes back from home to (-50, 0) in red; pen up, it turns 90 and
        // goes up to (-50, 50) leaving no trail.
        turtle.displace(-50);
        turtle.setPenDown(false);
        turtle.turn(90);
        turtle.displace(50);
        BufferedImage trail = (BufferedImage) display.myImage;
        assertEquals(Color.RED.getRGB(), trail.getRGB(display.convertX(-25), display.convertY(0)));
        // The midpoint of the pen-up move is still light grey.
        assertEquals(Color.LIGHT_GRAY.getRGB(), trail.getRGB(display.convertX(-50), display.convertY(25)));
        Point2D centre = display.turtleXform.transform(new Point2D.Float(8, 8), null);
        assertEquals(display.convertX(-50) + 8, centre.getX(), 0.5);
        // Sprite point (8, 8) lands 8 pixels right of and below the turtle's screen point at (-50,
        // 50).
        assertEquals(display.convertY(50) + 8, centre.getY(), 0.5);
        display.setBackground(Color.WHITE);
        display.clear();
        // The trail image was taken before clearing, so this shows that clear paints over the same
        // image in the background colour.
        assertEquals(Color.WHITE.getRGB(), trail.getRGB(display.convertX(-25), display.convertY(0)));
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
        // After a quarter turn left, the sprite's end at x = 15 has a smaller screen y, so it sits
        // above its end at x = 0.
        assertTrue(tip.getY() < tail.getY());
    }
}
