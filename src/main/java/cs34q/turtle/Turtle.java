package cs34q.turtle;

import java.util.ArrayList;

/**
 * Turtle models a "programmable" device, the "turtle".  Here, that is a
 * (conceptual) device described in geometric terms that enable moving
 * the "turtle" about a plane.
 * 
 *  In its current form (and not unlike [most] "real" turtles), this is a
 *  simple, minimal implementation.
 */
public class Turtle {
	/** State */
	// Bearing in degrees
	private double bearing;
	private double x, y;
	private boolean penDown;
	private double bearingInRadians;
	
	/** List of listeners */
	private ArrayList<TurtleListener> listeners;

	/** 
	 * Most basic no-argument constructor.
	 */
	public Turtle() {
		this(0,0,0, true);
	}
	
	/** 
	 * Constructor supporting arbitrary initial state.
	 */
	public Turtle(double x, double y, double bearing, boolean isPenDown) {
		this.x = x;
		this.y = y;
		this.bearing = bearing;
		this.penDown = isPenDown;
		bearingInRadians = bearing*Math.PI/180;
		this.listeners = new ArrayList<TurtleListener>();
	}
	
	/** 
	 * Constructor supporting arbitrary initial state -- including a list of
	 * listeners
	 */
	protected Turtle(double x, double y, double bearing, boolean isPenDown,
					 ArrayList<TurtleListener> l) {
		this(x,y,bearing,isPenDown);
		this.listeners = l;
	}
	
	/**
	 *  Inspectors.
	 */
	public double getBearingInDegs() { return bearing; }
	public double getBearingInRads() { return bearingInRadians; }
	public double getX() { return x; }
	public double getY() { return y; }
	public boolean isPenDown() { return penDown; }
	
	/***** Command methods *****/

	/** Copies the state from a given turtle to this one */
	public void copyFrom(Turtle t) {
		bearing = t.getBearingInDegs();
		bearingInRadians = t.getBearingInRads();
		x = t.getX();
		y = t.getY();
		penDown = t.isPenDown();
		listeners = t.listeners;
	}
	/** Displaces (i.e., moves) the turtle by the specified amount */
	public void displace(double dist) {
		// Snapshot state
		double oldX = this.x;
		double oldY = this.y;
		// Move turtle
		x += dist*Math.cos(bearingInRadians);
		y += dist*Math.sin(bearingInRadians);
		// Notify interested listeners
		this.fireDisplaced(oldX, oldY);
	}
	/** Turns the turtle by the specified amount */
	public void turn(double angleInDegs) {
		// Snapshot state
		double oldBearingInRads = this.bearingInRadians;
		// Turn turtle
		bearing += angleInDegs;
		bearingInRadians += (angleInDegs*Math.PI/180);
		// Notify listeners
		this.fireTurned(oldBearingInRads);
	}
	/** Sets the state of the turtle's pen */
	public void setPenDown(boolean state) {
		penDown = state;
		// Notify listeners
		this.firePenStateChanged();
	}
	/** Resets the turtle's state to initial */
	public void home() {
		x = 0; y = 0; bearing = 0; bearingInRadians = 0;
		penDown = true;
		// Notify listeners
		this.fireSentHome();
	}
	
	/***** Methods for dealing with Listeners *****/
	/** Adds a listener */
	public void addListener(TurtleListener l) {
		this.listeners.add(l);
	}
	/** Notifies listeners of a displacement move */
	protected void fireDisplaced(double oldX, double oldY) {
		for (TurtleListener l : this.listeners)
			l.displaced(this,oldX,oldY);
	}
	/** Notifies listeners of a turn */
	protected void fireTurned(double angle) {
		for (TurtleListener l : this.listeners)
			l.turned(this,angle);
	}
	/** Notifies listeners of a pen state change */
	protected void firePenStateChanged() {
		for (TurtleListener l : this.listeners)
			l.penStateChanged(this);
	}
	/** Notifies listeners of a return to initial state */
	protected void fireSentHome() {
		for (TurtleListener l : this.listeners)
			l.sentHome(this);
	}
	
	/***** Turtle derivation methods *****/
	public Turtle deriveDisplaced(double dist) {
		double dx = dist*Math.cos(bearingInRadians);
		double dy = dist*Math.sin(bearingInRadians);
		// Create a Turtle "from scratch", sharing listeners
		return new Turtle(x+dx, y+dy, bearing, penDown, listeners);
	}
	public Turtle deriveTurned(double angle) {
		// Create a Turtle "from scratch", sharing listeners
		return new Turtle(x, y, bearing+angle, penDown, listeners);
	}
	public Turtle derivePenDown(boolean state) {
		// Create a Turtle "from scratch", sharing listeners
		return new Turtle(x, y, bearing, state, listeners);
	}
	/** Conveniently summarise the turtle's state */
	public String toString() {
		return "[("+x+", "+y+"), "+bearing+","+penDown+"]";
	}
}
