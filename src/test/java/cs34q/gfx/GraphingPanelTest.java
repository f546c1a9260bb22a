/*
 * Draws lines, paths, points and axes on the graph area of a shown frame and reads their colours
 * back from an offscreen paint at user coordinates. It also checks that drawing asks for a repaint
 * and that view changes reach property listeners with the new extents.
 */
package cs34q.gfx;

import static cs34q.gfx.OnEventThread.settle;
import static cs34q.gfx.OnEventThread.shownAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.RepaintManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Tests of drawing on the graph area of a shown frame.
 */
public class GraphingPanelTest {

    @Rule
    public OnEventThread onEventThread = new OnEventThread();

    CanvasFrame frame;
    GraphingPanel area;

    @Before
    public void open() {
        frame = new CanvasFrame();
        frame.setVisible(true);
        // The area must have its size before shownAt paints it into an image of that size.
        settle();
        area = frame.getGraphArea();
    }

    @After
    public void close() {
        frame.dispose();
    }

    @Test
    public void drawsInThePenOfTheMomentAndClears() {
        area.setPenTip(new PenTip(2f, Color.RED));
        area.drawLine(-4, 4, 4, 4);
        // The five drawing calls made here leave four entries in paths, the count checked below.
        area.drawPath(new float[0], new float[0]);
        area.setPenColour(Color.BLUE);
        area.drawPath(new float[]{-4, 0, 4}, new float[]{-4, -4, -4});
        area.setPenTip(new PenTip(4f, Color.MAGENTA));
        area.drawPoint(0.0, 0.0);
        GeneralPath path = new GeneralPath();
        path.moveTo(4, -2);
        path.lineTo(4, 2);
        area.addPath(path, Color.GREEN, 2f);
        assertEquals(4, area.paths.size());
        // Each item keeps the pen of its own moment: the line at y = 4 stays red after the pen
        // turns blue, and the point drawn after the tip change is magenta.
        assertEquals(Color.RED, shownAt(area, 0, 4));
        assertEquals(Color.BLUE, shownAt(area, 0, -4));
        assertEquals(Color.MAGENTA, shownAt(area, 0, 0));
        assertEquals(Color.GREEN, shownAt(area, 4, 0));
        area.clear();
        // Clearing leaves the background where the red line was.
        assertEquals(area.getBackground(), shownAt(area, 0, 4));
    }

    @Test
    public void drawingAPointRepaints() {
        // The area is marked clean first, so any dirty region afterwards comes from drawPoint.
        RepaintManager.currentManager(area).markCompletelyClean(area);
        area.drawPoint(5f, -5f);
        assertFalse(RepaintManager.currentManager(area).getDirtyRegion(area).isEmpty());
    }

    @Test
    public void viewChangesReachTheListeners() {
        final String[] heard = new String[1];
        area.addListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Object value = evt.getNewValue();
                heard[0] = evt.getPropertyName() + (value instanceof float[] ? Arrays.toString((float[]) value) : value);
            }
        });
        area.pan(1, 2);
        // pan(1, 2) shifts the default extents of -10 to 10 by 1 across and 2 up.
        assertEquals("extentsChanged[-9.0, -8.0, 11.0, 12.0]", heard[0]);
        area.scale(2, 2);
        // scale(2, 2) doubles the half-widths of 10 about the centre (1, 2), giving -19..21 across
        // and -18..22 up.
        assertEquals("extentsChanged[-19.0, -18.0, 21.0, 22.0]", heard[0]);
        area.resetScale();
        // resetScale undoes the scaling but keeps the pan; reset below returns to the default
        // view.
        assertEquals("extentsChanged[-9.0, -8.0, 11.0, 12.0]", heard[0]);
        area.setViewPort(0, 0, 4, 8);
        assertEquals("extentsChanged[0.0, 0.0, 4.0, 8.0]", heard[0]);
        area.reset();
        assertEquals("extentsChanged[-10.0, -10.0, 10.0, 10.0]", heard[0]);
        area.showXAxis(true);
        assertEquals("showXAxistrue", heard[0]);
        area.showYMarks(true);
        assertEquals("showYMarkstrue", heard[0]);
    }

    @Test
    public void axesAndDirectDrawingAppearInThePenColour() {
        area.setPenColour(Color.BLUE);
        area.drawXAxis();
        area.drawYAxis();
        Graphics2D g2 = area.getScreenGraphics();
        g2.setColor(Color.RED);
        g2.fill(new Rectangle2D.Float(1, 1, 2, 2));
        // Both axes take the blue pen, so (-2, 0) and (0, 2) are blue; the square drawn through
        // getScreenGraphics is in user coordinates, covering 1 to 3, so (2, 2) is red.
        assertEquals(Color.BLUE, shownAt(area, -2, 0));
        assertEquals(Color.BLUE, shownAt(area, 0, 2));
        assertEquals(Color.RED, shownAt(area, 2, 2));
    }
}
