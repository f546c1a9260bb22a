package cs34q.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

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
        area = frame.getGraphArea();
    }

    @After
    public void close() {
        frame.dispose();
    }

    /**
     * The colour the area shows at the given user coordinates.
     */
    Color shownAt(float x, float y) {
        BufferedImage shot = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
        area.paint(shot.getGraphics());
        Point2D p = area.screenXform.transform(new Point2D.Float(x, y), null);
        return new Color(shot.getRGB((int) p.getX(), (int) p.getY()));
    }

    @Test
    public void drawingAPointRepaints() {
        RepaintManager.currentManager(area).markCompletelyClean(area);
        area.drawPoint(5f, -5f);
        assertFalse(RepaintManager.currentManager(area).getDirtyRegion(area).isEmpty());
    }

    @Test
    public void axesAndDirectDrawingAppearInThePenColour() {
        area.setPenColour(Color.BLUE);
        area.drawXAxis();
        area.drawYAxis();
        Graphics2D g2 = area.getScreenGraphics();
        g2.setColor(Color.RED);
        g2.fill(new Rectangle2D.Float(1, 1, 2, 2));
        assertEquals(Color.BLUE, shownAt(-2, 0));
        assertEquals(Color.BLUE, shownAt(0, 2));
        assertEquals(Color.RED, shownAt(2, 2));
    }
}
