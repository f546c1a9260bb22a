package cs34q.gfx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

/**
 * A generic panel for drawing 2D shapes with appropriate scaling.
 *
 * Shape points consist of a [x,y] pair of floating point numbers
 */
public class GraphingPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Event signalling old and new extents for x and y plot axes.
     */
    public static final String EVT_EXTENTS_CHANGED = "extentsChanged";
    public static final String EVT_SHOW_X_AXIS = "showXAxis";
    public static final String EVT_SHOW_Y_AXIS = "showYAxis";
    public static final String EVT_SHOW_X_MARKS = "showXMarks";
    public static final String EVT_SHOW_Y_MARKS = "showYMarks";

    class ColouredPath {

        PenTip penTip;
        GeneralPath path;

        public ColouredPath(Color colour, GeneralPath path, float penSize) {
            this.path = path;
            penTip = new PenTip(penSize, colour);
        }

        public ColouredPath(GeneralPath path, PenTip pen) {
            this.path = path;
            penTip = pen;
        }

        public ColouredPath(Color colour, GeneralPath path) {
            this(colour, path, PenTip.DEFAULT_SIZE);
        }

        public Color getColour() {
            return penTip.getColor();
        }

        public GeneralPath getPath() {
            return path;
        }

        public void setTip(PenTip tip) {
            penTip = tip;
        }

        public BasicStroke getStroke(float scale) {
            return penTip.mkStroke(scale);
        }
    }
    /**
     * This will be the image used for drawing on the panel
     */
    transient Image screen;
    /**
     * Transform from user to screen coordinates
     */
    AffineTransform screenXform;
    /*
     * Transform from image to user coordinates. Always the inverse of
     * screenXform
     */
    AffineTransform img2user = new AffineTransform();
    float xlo; /* x axis start */
    float xhi; /* x axis end */
    float ylo; /* y axis start */
    float yhi; /* y axis end */
    /**
     * This is the list of shapes drawn on this canvas. Each element of the list
     * is a "step" in the drawing.
     */
    ArrayList<ColouredPath> paths;
    /**
     * Radius of a "point" drawn on the canvas
     */
    float pointRadius;
    /**
     * Model for drawn points
     */
    GeneralPath modelCircle;
    /**
     * How many segments to use for rendering a point.
     */
    int CIRCLE_RESOLUTION = 8;
    PenTip penTip;
    boolean showXAxis; /* show x axis when true */
    boolean showYAxis; /* show y axis when true */
    boolean showXMarks;
    boolean showYMarks;
    private GeneralPath cachedXAxis = null;
    private GeneralPath cachedYAxis = null;
    int xAxisPower;
    int yAxisPower;
    ArrayList<PropertyChangeListener> listeners;
    static final int DEFAULT_WIDTH = 400;
    static final int DEFAULT_HEIGHT = 400;
    static final Color DEFAULT_PEN_COLOUR = Color.BLACK;
    final static float DEFAULT_XLO = -10, DEFAULT_YLO = -10,
            DEFAULT_XHI = 10, DEFAULT_YHI = 10;

    /**
     * Construct a GraphingPanel
     */
    public GraphingPanel() {
        this(DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public GraphingPanel(int width, int height) {
        initDefaults(width, height);
        initComponents();
        listeners = new ArrayList<>();
    }

    /**
     * This method is final so that a subclass cannot override it while it runs from the
     * constructor.
     */
    public final void initDefaults(int width, int height) {
        xlo = DEFAULT_XLO;
        xhi = DEFAULT_XHI;
        ylo = DEFAULT_YLO;
        yhi = DEFAULT_YHI;
        showXAxis = false;
        showYAxis = false;
        // This is computed from the requested size, before layout gives the real one. 20 / 400
        // gives 0.05. screenXform stays null until computeTransform runs.
        pointRadius = Math.max((xhi - xlo) / width, (yhi - ylo) / height);
        modelCircle = mkCircle(pointRadius, CIRCLE_RESOLUTION);
        screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = (Graphics2D) screen.getGraphics();
        g.setColor(Color.BLACK);
        penTip = new PenTip(PenTip.DEFAULT_SIZE, DEFAULT_PEN_COLOUR);
        g.setStroke(new BasicStroke(pointRadius, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND));
        img2user = new AffineTransform(1.0, 0, 0, 1.0, 0, 0);
        paths = new ArrayList<>();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // The persistent image is drawn untransformed first. Only the axes and the stored paths
        // below are drawn in user coordinates.
        g2.drawImage(screen, 0, 0, null);
        prepareGraphics(g2);
        if (showXAxis) {
            GeneralPath xAxis = makeXAxis();
            g2.draw(xAxis);
        }
        if (showYAxis) {
            GeneralPath yAxis = makeYAxis();
            g2.draw(yAxis);
        }
        // Holds the same lock as the methods that append to paths, so the list is not changed
        // while it is iterated.
        synchronized (this) {
            for (ColouredPath cpath : paths) {
                g2.setColor(cpath.getColour());
                // The stroke is scaled by pointRadius, so pen width stays in pixel terms across
                // zoom.
                g2.setStroke(cpath.getStroke(pointRadius));
                g2.draw(cpath.getPath());
            }
        }
    }

    /**
     * Set-up a Graphics2D for drawing to this GraphingPanel. Ensures
     * transformation and stroke are up-to-date.
     */
    private void prepareGraphics(Graphics2D g2) {
        // screenXform is null until the first computeTransform, so it is built lazily here.
        if (screenXform == null) {
            computeTransform();
        }
        g2.transform(screenXform);
        g2.setStroke(penTip.mkStroke(pointRadius));
    }

    /**
     * Return a Graphics2D for drawing directly on this GraphingPanel. The
     * Graphics transform, stroke and colour are set up for drawing in user coordinates
     */
    public Graphics2D getScreenGraphics() {
        // Shapes drawn through this Graphics go into the image, not into paths. They are lost when
        // the image is replaced by clear or a resize.
        Graphics2D g2 = (Graphics2D) screen.getGraphics();
        prepareGraphics(g2);
        g2.setColor(penTip.getColor());
        return g2;
    }

    public void showXAxis(boolean visible) {
        if (showXAxis != visible) {
            // The event is built before the field changes so that it carries the old value.
            // Listeners are told only when the value actually flips.
            PropertyChangeEvent evt = new PropertyChangeEvent(this, EVT_SHOW_X_AXIS, showXAxis, visible);
            showXAxis = visible;
            for (PropertyChangeListener pcl : listeners) {
                pcl.propertyChange(evt);
            }
            repaint();
        }
    }

    public void showYAxis(boolean visible) {
        if (showYAxis != visible) {
            PropertyChangeEvent evt = new PropertyChangeEvent(this, EVT_SHOW_Y_AXIS, showYAxis, visible);
            showYAxis = visible;
            for (PropertyChangeListener pcl : listeners) {
                pcl.propertyChange(evt);
            }
            repaint();
        }
    }

    /**
     * Show or hide x axis markings
     */
    public void showXMarks(boolean visible) {
        if (showXMarks != visible) {
            PropertyChangeEvent evt = new PropertyChangeEvent(this, EVT_SHOW_X_MARKS, showXMarks, visible);
            showXMarks = visible;
            // The cached axis is built either with or without marks, so it must be dropped when
            // this flag changes.
            cachedXAxis = null;
            for (PropertyChangeListener pcl : listeners) {
                pcl.propertyChange(evt);
            }
            repaint();
        }
    }

    /**
     * Show or hide y axis markings
     */
    public void showYMarks(boolean visible) {
        if (showYMarks != visible) {
            PropertyChangeEvent evt = new PropertyChangeEvent(this, EVT_SHOW_Y_MARKS, showYMarks, visible);
            showYMarks = visible;
            cachedYAxis = null;
            for (PropertyChangeListener pcl : listeners) {
                pcl.propertyChange(evt);
            }
            repaint();
        }
    }

    /**
     * Add a property change listener
     */
    public void addListener(PropertyChangeListener l) {
        listeners.add(l);
    }

    /**
     * Clears all previous shapes drawn on the image and resets the display
     */
    public void clear() {
        // BufferedImage rejects a zero width or height, which getWidth and getHeight return before
        // layout.
        screen = new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_ARGB);
        computeTransform();
        Graphics2D g = (Graphics2D) screen.getGraphics();
        prepareGraphics(g);
        paths = new ArrayList<>();
        repaint();
    }

    public void setPenColour(Color c) {
        setPenTip(penTip.color(c));
    }

    public void setPenTip(PenTip tip) {
        penTip = tip;
    }

    /**
     * Given a list of x and y coordinates, draw a line joining these points.
     * Coordinates must be in user units.
     */
    public void drawPath(float[] xs, float[] ys) {
        // ys must be at least as long as xs. Extra ys entries are ignored. An empty xs adds
        // nothing. A single point gives a path with only a move, which draws no line.
        int n = xs.length;
        if (n == 0) {
            return;
        }
        GeneralPath path = new GeneralPath();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            path.lineTo(xs[i], ys[i]);
        }
        synchronized (this) {
            paths.add(new ColouredPath(path, penTip));
        }
        repaint();
    }

    public void addPath(GeneralPath path, Color col, float penSize) {
        addPath(path, new PenTip(penSize, col));
    }

    public void addPath(GeneralPath path, Color col) {
        addPath(path, new PenTip(PenTip.DEFAULT_SIZE, col));
    }

    public void addPath(GeneralPath path, PenTip tip) {
        synchronized (this) {
            paths.add(new ColouredPath(path, tip));
        }
        repaint();
    }

    /**
     *  Make a closed path approximating a circle - representing a point.
     */
    private GeneralPath mkCircle(float radius, int nPoints) {
        GeneralPath circle = new GeneralPath();
        circle.moveTo(radius, 0);
        /* starting position is at (r, 0) */
        float x = radius, y = 0;
        /* rotate by 2pi / nPoints at each step to get full circle */
        double angle = 2 * Math.PI / nPoints;
        /* create a linear transformation to rotate by angle theta */
        double s = Math.sin(angle);
        double c = Math.cos(angle);
        // Each step rotates the previous point by 2π / nPoints. With 8 points that is 45 degrees,
        // and the eighth step comes back to about (r, 0).
        for (int i = 0; i < nPoints; i++) {
            /* apply the transformation to (x, y) */
            double nx = x * c - y * s;
            double ny = x * s + y * c;
            x = (float) nx;
            y = (float) ny;
            circle.lineTo(x, y);
        }
        circle.closePath();
        return circle;
    }

    /**
     * Draw a point at the given coordinates
     */
    public void drawPoint(float x, float y) {
        // modelCircle is centred on the origin and sized in user units by the pointRadius current
        // at this call. Zooming in afterwards makes earlier points look larger.
        GeneralPath circle = (GeneralPath) modelCircle.createTransformedShape(
                AffineTransform.getTranslateInstance(x, y));
        synchronized (this) {
            paths.add(new ColouredPath(circle, penTip));
        }
        repaint();
    }

    /**
     * Draw a point at the given coordinates
     */
    public void drawPoint(double x, double y) {
        drawPoint((float) x, (float) y);
    }

    /**
     * Draw a line connecting the two specified points
     */
    public void drawLine(float x1, float y1, float x2, float y2) {
        GeneralPath path = new GeneralPath();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        synchronized (this) {
            paths.add(new ColouredPath(path, penTip));
        }
        repaint();
    }

    /**
     * Draw an x axis onto the panel
     */
    public void drawXAxis() {
        // The axis drawn here stays in the image regardless of showXAxis. It is not redrawn after
        // a zoom or pan.
        GeneralPath axis = makeXAxis();
        Graphics2D g2 = getScreenGraphics();
        g2.draw(axis);
        repaint();
    }

    /**
     * Returns the cached axis when there is one. Only computeTransform and showXMarks clear that
     * cache, so the marks reflect the extents and size at the time they were built.
     */
    public GeneralPath makeXAxis() {
        if (cachedXAxis != null) {
            return cachedXAxis;
        }
        GeneralPath axis = new GeneralPath();
        axis.moveTo(xlo, 0);
        axis.lineTo(xhi, 0);
        if (!showXMarks) {
            // cache and return basic axis
            cachedXAxis = axis;
            return axis;
        }
        // draw hash marks
        int width = getWidth(); //getWidth() gives panel width in pixels
        /* minimum distance between visually spaced ticks = 10 pixels */
        float interval10px = (xhi - xlo) * 10.0f / width;
        /* power of ten just less than or equal to the 10 pixel interval */
        int intervalPow = (int) Math.floor(Math.log(interval10px) / Math.log(10));
        // Example: span 20 over 400 pixels gives 0.5 units per 10 pixels. log10(0.5) is about
        // -0.3, the floor is -1, and so ticks fall every 0.1 units. Minor ticks are therefore
        // between 1 and 10 pixels apart.
        xAxisPower = intervalPow;
        float minorInterval = (float) Math.pow(10, intervalPow);
        int STROKE_LEN_PX = 5;
        /* stroke length is STROKE_LEN_PX pixels, scaled according to pixel height */
        float strokeLength = STROKE_LEN_PX * (yhi - ylo) / getHeight();
        // The int cast truncates toward zero. With xlo = -10 and an interval of 0.1 this gives
        // start = -10.
        float start = (int) (xlo / minorInterval) * minorInterval;
        // Example: 20 / 0.1 gives about 200 ticks. Float rounding can drop the last one.
        int count = (int) ((xhi - xlo) / minorInterval);
        int originIndex = (int) (-start / minorInterval);
        // This is the index of the tick at x = 0, taken modulo 5. Mid and major ticks are chosen
        // by their distance from this index. With start = -10 the origin is index 100 and the
        // offset is 0, so ticks at x = -10, -9, ... 0 are major and ticks halfway between them are
        // mid.
        int originOffset = originIndex % 5;
        // All strokes are centred on the axis. Minor strokes span one strokeLength, mid strokes
        // two, and major strokes four. Five pixels over a 20-unit span on 400 pixels gives
        // strokeLength = 0.25.
        float
                minorStrokeStart = -strokeLength / 2,
                midStrokeStart = -strokeLength,
                majorStrokeStart = -2 * strokeLength;
        float x = start;
        for (int i = 0; i < count; i++) {
            /* relative y range of strokes */
            float y1, y2;
            if (i % 5 == originOffset) {
                if (i % 10 == originOffset) {
                    y1 = majorStrokeStart;
                    y2 = y1 + 4 * strokeLength;
                } else {
                    y1 = midStrokeStart;
                    y2 = y1 + 2 * strokeLength;
                }
            } else {
                y1 = minorStrokeStart;
                y2 = y1 + strokeLength;
            }
            axis.moveTo(x, y1);
            axis.lineTo(x, y2);
            x += minorInterval;
        }
        cachedXAxis = axis;
        return axis;
    }

    /**
     * Draw the y axis onto the panel
     */
    public void drawYAxis() {
        GeneralPath axis = makeYAxis();
        Graphics2D g2 = getScreenGraphics();
        g2.draw(axis);
        repaint();
    }

    /**
     * Same as makeXAxis with the roles of x and y swapped. Tick length is measured against the
     * width.
     */
    public GeneralPath makeYAxis() {
        if (cachedYAxis != null) {
            return cachedYAxis;
        }
        GeneralPath axis = new GeneralPath();
        axis.moveTo(0, ylo);
        axis.lineTo(0, yhi);
        if (!showYMarks) {
            // cache and return basic axis
            cachedYAxis = axis;
            return axis;
        }
        int height = getHeight(); //getHeight() gives panel height in pixels
        /* minimum distance between visually spaced ticks = 10 pixel */
        float interval10px = (yhi - ylo) * 10.0f / height;
        /* power of ten just less than or equal to the 10 pixel interval */
        int intervalPow = (int) Math.floor(Math.log(interval10px) / Math.log(10));
        yAxisPower = intervalPow;
        float minorInterval = (float) Math.pow(10, intervalPow);
        int STROKE_LEN_PX = 5;
        /* stroke length is 5px, scaled according to pixel width */
        float strokeLength = STROKE_LEN_PX * (xhi - xlo) / getWidth();
        float start = (int) (ylo / minorInterval) * minorInterval;
        int count = (int) ((yhi - ylo) / minorInterval);
        int originIndex = (int) (-start / minorInterval);
        int originOffset = originIndex % 5;
        float
                minorStrokeStart = -strokeLength / 2,
                midStrokeStart = -strokeLength,
                majorStrokeStart = -2 * strokeLength;
        float y = start;
        for (int i = 0; i < count; i++) {
            /* relative x range of strokes */
            float x1, x2;
            if (i % 5 == originOffset) {
                if (i % 10 == originOffset) {
                    x1 = majorStrokeStart;
                    x2 = x1 + 4 * strokeLength;
                } else {
                    x1 = midStrokeStart;
                    x2 = x1 + 2 * strokeLength;
                }
            } else {
                x1 = minorStrokeStart;
                x2 = x1 + strokeLength;
            }
            axis.moveTo(x1, y);
            axis.lineTo(x2, y);
            y += minorInterval;
        }
        cachedYAxis = axis;
        return axis;
    }

    /**
     * Notify all listeners of a change of extents
     */
    private void notifyExtentsChanged(float[] oldExtents) {
        // Both arrays are ordered {xlo, ylo, xhi, yhi}, the same order as the setViewPort
        // arguments.
        PropertyChangeEvent evt = new PropertyChangeEvent(this, EVT_EXTENTS_CHANGED,
                oldExtents, new float[]{xlo, ylo, xhi, yhi});
        for (PropertyChangeListener l : listeners) {
            l.propertyChange(evt);
        }
    }

    /**
     * Adjust the extents of the window to reflect zooming, such that the new x
     * and y spans are scaled by the factors provided. Use this method to scale
     * x and y by different factors. Note: changing the scales independently
     * introduces distortion in the display.
     */
    public void scale(float xs, float ys) {
        float[] oldExtents = {xlo, ylo, xhi, yhi};
        float ox = (xlo + xhi) / 2;
        float oy = (ylo + yhi) / 2;
        // The span scales about the centre. Example: -10..10 with xs = 0.5 becomes -5..5. Factors
        // above 1 zoom out, and a factor of 0 collapses the span.
        xlo = ox - xs * (ox - xlo);
        xhi = ox + xs * (xhi - ox);
        ylo = oy - ys * (oy - ylo);
        yhi = oy + ys * (yhi - oy);
        // The transform is recomputed before listeners are notified, so a listener calling
        // getXScale sees the new value.
        computeTransform();
        notifyExtentsChanged(oldExtents);
        repaint();
    }

    /**
     * Rescale the extents about their centre back to the default spans.
     */
    public void resetScale() {
        float[] oldExtents = {xlo, ylo, xhi, yhi};
        float ox = (xlo + xhi) / 2;
        float oy = (ylo + yhi) / 2;
        // The centre is kept and the span goes back to 20. Example: -3..7 (centre 2, span 10)
        // gives xsf = 2, so the result is -8..12. Spans must be non-zero.
        float xsf = (DEFAULT_XHI - DEFAULT_XLO) / (xhi - xlo);
        float ysf = (DEFAULT_YHI - DEFAULT_YLO) / (yhi - ylo);
        xlo = ox + xsf * (xlo - ox);
        xhi = ox + xsf * (xhi - ox);
        ylo = oy + ysf * (ylo - oy);
        yhi = oy + ysf * (yhi - oy);
        computeTransform();
        notifyExtentsChanged(oldExtents);
        repaint();
    }

    public double getXScale() {
        if (screenXform == null) {
            computeTransform();
        }
        return screenXform.getScaleX();
    }

    public double getYScale() {
        if (screenXform == null) {
            computeTransform();
        }
        // This is negative because computeTransform flips y.
        return screenXform.getScaleY();
    }

    /**
     * Move (pan) the window
     *
     * @param deltaX =
     * distance to shift the x extents by, in user units
     * @param deltaY =
     * distance to shift the y extents by, in user units
     */
    public void pan(float deltaX, float deltaY) {
        float[] oldExtents = {xlo, ylo, xhi, yhi};
        // A positive deltaX moves the viewport right, so the content appears to move left.
        xlo = xlo + deltaX;
        xhi = xhi + deltaX;
        ylo = ylo + deltaY;
        yhi = yhi + deltaY;
        computeTransform();
        notifyExtentsChanged(oldExtents);
        repaint();
    }

    /**
     * Set the viewport to the specified extents
     */
    public void setViewPort(float lox, float loy, float hix, float hiy) {
        float[] oldExtents = {xlo, ylo, xhi, yhi};
        xlo = lox;
        ylo = loy;
        xhi = hix;
        yhi = hiy;
        computeTransform();
        notifyExtentsChanged(oldExtents);
        repaint();
    }

    /**
     * Reset the viewport to the default.
     */
    public void reset() {
        setViewPort(DEFAULT_XLO, DEFAULT_YLO, DEFAULT_XHI, DEFAULT_YHI);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        setBackground(new java.awt.Color(243, 243, 232));
        setMinimumSize(new java.awt.Dimension(300, 300));
        setPreferredSize(new java.awt.Dimension(500, 500));
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }

            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        // Replacing the image discards anything drawn directly into it. The paths list survives.
        screen = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        computeTransform();
        repaint();
    }//GEN-LAST:event_formComponentResized

    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
        computeTransform();
        repaint();
    }//GEN-LAST:event_formComponentShown

    /**
     * Maps user coordinates onto pixels so that xlo lands on column 0 and xhi on column width-1. Y
     * is negated so that yhi is at the top row and ylo at the bottom. Every change of extents or
     * size must call this, or drawing uses a stale mapping.
     */
    private void computeTransform() {
        int width = getWidth();
        int height = getHeight();
        /*
         * determine scaling
         * image_ext * n / screen_ext = 1
         * n = screen_ext / image_ext
         */
        float xs = (width - 1) / (xhi - xlo);
        float ys = (height - 1) / (yhi - ylo);
        // Example: width 401 with x from -10 to 10 gives xs = 400 / 20 = 20 pixels per unit, so x
        // = -10 maps to 0 and x = 10 maps to 400. With the same height, y = 10 maps to row 0 and y
        // = -10 to row 400. If lo is greater than hi, the scale is negative and the axis is
        // mirrored. Equal extents divide by zero.
        screenXform = new AffineTransform(xs, 0, 0, -ys, -xlo * xs, yhi * ys);
        try {
            img2user = screenXform.createInverse();
            // One pixel expressed in user units, taking the larger of the two axes. For a span of
            // 20 over 400 pixels this is 0.05.
            pointRadius = Math.max((xhi - xlo) / width, (yhi - ylo) / height);
            modelCircle = mkCircle(pointRadius, CIRCLE_RESOLUTION);
        } catch (NoninvertibleTransformException ex) {
            // When the transform cannot be inverted (for example a zero scale), img2user,
            // pointRadius and modelCircle keep their previous values.
            Logger.getLogger(GraphingPanel.class.getName()).log(Level.SEVERE,
                    "Could not invert screen transform!", ex);
        }
        // Tick spacing and tick length depend on the extents and the panel size, so both cached
        // axes are rebuilt on the next request.
        cachedXAxis = null;
        cachedYAxis = null;
    }
}
