/*
 * Draws the trails of the turtles it listens to onto an off-screen image and paints that image
 * plus a rotated turtle sprite on each repaint. A displacement with the pen down becomes a line on
 * the image in the foreground colour. Any turtle event then moves the sprite by rebuilding an
 * affine transform. World coordinates between left/bottom and right/top map to pixels through
 * xscale, yscale and ymax. Resizing, showing or setSize recompute that mapping and replace the
 * image with a blank one, erasing earlier trails. Images are created lazily, because createImage
 * yields null until the panel is displayable.
 */
package cs34q.turtle;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.AffineTransform;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Implemented as an extension of the "JPanel" Swing class, this
 * class draws the trails of the turtles it listens to.  Here, drawing
 * methods are "low level", like: drawSegment(...).
 */
public class TurtleDisplay extends JPanel implements ComponentListener,
                                                     TurtleListener {
    private static final long serialVersionUID = 1L;

	/*** Coordinate limits and scaling ***/
	double left = -200, bottom = -200, right = 200, top = 200;
	/**
	 * Pixels per world unit: a 400x400 panel with the default limits gives (400-1)/400 = 0.9975.
	 */
	double xscale, yscale;
	/**
	 * Bottom pixel row, used to flip y, since screen y grows downward while world y grows upward.
	 */
	int ymax;
	Container myContainer;
	Color foregroundColour;	/*our (default) pen colour*/
 	Color backgroundColour = Color.LIGHT_GRAY;
	Image myImage;
	Image turtleImage;
	Shape turtleShape;
	AffineTransform turtleXform;
	final int TURTLE_WIDTH = 16, TURTLE_HEIGHT = 16;
	
	public TurtleDisplay() {
		this.setOpaque(true);
		// The shape must be set before setBackground runs, since that call rebuilds the sprite
		// from turtleShape.
		this.setTurtleShape(this.makeDefaultTurtle(TURTLE_WIDTH, TURTLE_HEIGHT));
		this.setForeground(0,100,0);
		this.setBackground(backgroundColour);
		super.addComponentListener(this);
	}
	
	public TurtleDisplay(Container cntnr) {
		this();
		myContainer = cntnr;
		myContainer.add(this);
		myContainer.setVisible(true);
	}
	
	public TurtleDisplay(int width, int height) {
		this(makeDefaultFrame(width,height));
	}
	
	// Default turtle image
	
	public void setTurtleShape(Shape ts) {
		turtleShape = ts;
	}
	
	public Shape makeDefaultTurtle(int width, int height) {
		// For 16x16 the points are (0,0), (15,8), (0,15), (8,8): a notched arrowhead pointing
		// along +x, the direction of bearing zero.
		int[] xs = new int[] { 0, width-1, 0, width/2 };
		int[] ys = new int[] { 0, height/2, height-1, height/2 };
		return new Polygon(xs,ys,4);
	}
	
	public Image makeTurtleImg(Shape turtleShape, int width, int height) {
		// Null while the panel is not displayable, so every caller must tolerate a null result.
		Image result = this.createImage(width,height);
		if (result == null) {
			System.out.println("Failed to create turtle");
			return result;
		}
		Graphics2D g2 = (Graphics2D) result.getGraphics();
		g2.setColor(backgroundColour);
		g2.fillRect(0,0,width,height);
		g2.setColor(Color.BLACK);
		g2.draw(turtleShape);
		return result;
	}
	
	private void recolourTurtleImg() {
		if (turtleShape == null) {
			turtleShape = this.makeDefaultTurtle(TURTLE_WIDTH, TURTLE_HEIGHT);
		}
		if (turtleImage == null) {
			turtleImage = makeTurtleImg(turtleShape, TURTLE_WIDTH, TURTLE_HEIGHT);
		} else {
			// An existing sprite is repainted in place, so only its background changes.
			Graphics2D g2 = (Graphics2D) turtleImage.getGraphics();
			g2.setColor(backgroundColour);
			g2.fillRect(0,0,TURTLE_WIDTH,TURTLE_HEIGHT);
			g2.setColor(Color.BLACK);
			g2.draw(turtleShape);
		}
	}
	
	public static JFrame makeDefaultFrame(int width, int height) {
		JFrame result = new JFrame();
		result.setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
		result.setSize(width, height);
		result.setBackground(Color.cyan);
		// A 1x1 grid makes the single panel added later fill the whole frame.
		result.setLayout(new GridLayout(1,1));
		return result;
	}
	
	public void showTurtle(double bearing, double x, double y) {
		if (turtleImage != null) {
			// When no sprite exists yet, the transform is left as it was and only a repaint is
			// requested.
			int tx = convertX(x), ty = convertY(y);
			turtleXform = AffineTransform.getTranslateInstance(tx,ty);
			// The bearing is negated because screen y points down, so a counter-clockwise world
			// turn must rotate clockwise on screen.
			turtleXform.rotate(-bearing,
							   turtleImage.getWidth(this)/2,
							   turtleImage.getHeight(this)/2);
		}
		repaint();
	}
	
	public void hideTurtle() {
		turtleXform = null;
		repaint();
	}
	
	public void setSize(int width, int height) {
		super.setSize(width,height);
		this.updateScales(width,height);
		// Recreating the images discards everything drawn so far.
		this.setImages(width,height);
	}
	
	protected void setImages(int width, int height) {
		myImage = this.createImage(width,height);
		if (myImage != null) {
			Graphics imgGraphics = myImage.getGraphics();
			imgGraphics.setColor(backgroundColour);
			imgGraphics.fillRect(0,0,width,height);
			turtleImage = this.makeTurtleImg(turtleShape, TURTLE_WIDTH, TURTLE_HEIGHT);
		}
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		// Lazy creation on first paint, once the panel has a real size.
		if (myImage == null || turtleImage == null) {
			this.setImages(getWidth(),getHeight());
		}
		if (myImage != null) {
			g2.drawImage(myImage,0,0,this);
		}
		if (turtleImage != null && turtleXform != null) {
			g2.drawImage(turtleImage,turtleXform,this);
		}
	}
	
	public void clear() {
		if (myImage != null) {
			Dimension dims = this.getSize();
			Graphics g = myImage.getGraphics();
			g.setColor(backgroundColour);
			g.fillRect(0,0,dims.width,dims.height);
			repaint();
		}
	}
	
	/**
	 * With the defaults on a 400x400 panel, x=0 gives (0+200)*0.9975 = 199.5, truncated to 199;
	 * y=0 gives 399-199.5 = 199.5, also 199.
	 */
	protected int convertX(double x) { return (int) ((x-left)*xscale); }
	protected int convertY(double y) { return (int) (ymax-(y-bottom)*yscale); }
	
	protected void setCoordinateLimits(double minX, double minY,
									   double maxX, double maxY) {
		this.left = minX;
		this.bottom = minY;
		this.right = maxX;
		this.top = maxY;
		// Only the mapping changes; trails already on the image keep their old pixel positions.
		updateScales(this.getSize().width,this.getSize().height);
	}
	
	protected void updateScales(int width, int height) {
		// The following omits a "margin"
		xscale = (width-1)/(right-left);
		yscale = (height-1)/(top-bottom);
		ymax = height-1;
	}
	
	/**
	 * Unlike the Color overload, this sets only the pen colour and not the Swing foreground.
	 */
	public void setForeground(int r, int g, int b) {
		foregroundColour = new Color(r,g,b);
	}
	
	public void setForeground(Color c) {
		super.setForeground(c);
		foregroundColour = c;
	}
	
	public void setBackground(int r, int g, int b) {
		this.setBackground(new Color(r,g,b));
	}
	
	public void setBackground(Color c) {
		super.setBackground(c);
		backgroundColour = c;
		// Keeps the sprite's background matching the panel's.
		this.recolourTurtleImg();
	}
	
	public void drawSegment(double srcX, double srcY, double destX, double destY) {
		int startX = convertX(srcX), startY = convertY(srcY), endX = convertX(destX), endY = convertY(destY);
		// Pixel coordinates are computed first, so a later resize does not change this segment's
		// endpoints.
		if (myImage == null) {
			this.setImages(getWidth(),getHeight());
		}
		if (myImage == null) {
			return; // Not displayable yet: there is nothing to draw on
		}
		Graphics2D g2 = (Graphics2D) myImage.getGraphics();
		g2.setColor(foregroundColour);
		g2.drawLine(startX,startY,endX,endY);
		// Now, "repaint" -- asynchronous
		this.repaint();
	}

	/** ComponentListener & TurtleListener methods **/
	public void componentResized(ComponentEvent e) {
		int w = getWidth(), h = getHeight();
		// Scales must be updated before drawing continues, or new segments use the old size.
		this.updateScales(w,h);
		this.setImages(w,h);
	}
	
	public void componentMoved(ComponentEvent e) {
		this.repaint();
	}
	
	public void componentShown(ComponentEvent e) {
		int w = getWidth(), h = getHeight();
		this.updateScales(w,h);
		this.setImages(w,h);
	}
	
	public void componentHidden(ComponentEvent e) {}
	
	public void displaced(Turtle source, double oldX, double oldY) {
		// The sprite moves even with the pen up; only the trail depends on the pen.
		if (source.isPenDown()) {
			this.drawSegment(oldX,oldY,source.getX(),source.getY());
		}
		this.showTurtle(source.getBearingInRads(),source.getX(),source.getY());
	}
	
	public void turned(Turtle source, double initBearing) {
		this.showTurtle(source.getBearingInRads(),source.getX(),source.getY());
	}
	
	/**
	 * Pen changes draw nothing until the next displacement.
	 */
	public void penStateChanged(Turtle source) {}

	public void sentHome(Turtle source) {
		// Going home jumps the sprite without drawing a segment from the old position.
		this.showTurtle(source.getBearingInRads(),source.getX(),source.getY());
	}
}
