/*
 * Checks a turtle's moves, the state of turtles derived from it or copied into, and which of their
 * changes reach the listener added to the first turtle.
 */
package cs34q.turtle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests of a turtle's moves, and of the turtles derived from it.
 */
public class TurtleTest {

    @Test
    public void movesTellTheListenersOfEveryTurtleDerivedOrCopied() {
        final StringBuilder heard = new StringBuilder();
        Turtle turtle = new Turtle();
        turtle.addListener(new TurtleListener() {
            public void displaced(Turtle source, double oldX, double oldY) {
                heard.append("displaced from " + oldX + "," + oldY + "; ");
            }

            public void turned(Turtle source, double initBearing) {
                heard.append("turned; ");
            }

            public void penStateChanged(Turtle source) {
                heard.append("pen down " + source.isPenDown() + "; ");
            }

            public void sentHome(Turtle source) {
                heard.append("home; ");
            }
        });
        turtle.displace(10);
        turtle.turn(90);
        turtle.displace(5);
        turtle.setPenDown(false);
        // From (0, 0), 10 along bearing 0 then 5 along bearing 90 reach (10, 5); the bearing
        // prints in degrees.
        assertEquals("[(10.0, 5.0), 90.0,false]", turtle.toString());
        Turtle derived = turtle.deriveDisplaced(5).deriveTurned(90).derivePenDown(true);
        // The derived turtle moves 5 along 90 to (10, 10), then turns to 180 with the pen down.
        assertEquals("[(10.0, 10.0), 180.0,true]", derived.toString());
        derived.displace(10);
        Turtle copy = new Turtle();
        copy.copyFrom(derived);
        assertEquals(0, copy.getX(), 1e-9);
        // Moving 10 along 180 from (10, 10) reaches (0, 10); the copy takes that x and a bearing
        // of pi radians.
        assertEquals(Math.PI, copy.getBearingInRads(), 1e-9);
        copy.home();
        assertEquals("[(0.0, 0.0), 0.0,true]", copy.toString());
        // The listener hears the derived turtle's move and the copy's home, but nothing from the
        // derive calls or from copyFrom.
        assertEquals("displaced from 0.0,0.0; turned; displaced from 10.0,0.0; pen down false; "
                + "displaced from 10.0,10.0; home; ", heard.toString());
    }
}
