/*
 * An immutable, serializable pen setting of width and color; color and size return new tips
 * instead of changing this one, and mkStroke turns the width into a round-capped stroke.
 */
package cs34q.gfx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.io.Serializable;

public class PenTip implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final float DEFAULT_SIZE = 1.0f;
    public static final Color DEFAULT_COLOR = Color.BLACK;
    
    private final float size;
    private final Color color;
    
    public PenTip(float size, Color color) {
        this.size = size;
        this.color = color;
    }
    
    public PenTip(float size) {
        this(size, DEFAULT_COLOR);
    }
    
    public PenTip(Color color) {
        this(PenTip.DEFAULT_SIZE, color);
    }
 
    public PenTip() {
        this(PenTip.DEFAULT_SIZE, DEFAULT_COLOR);
    }
    
    public PenTip color(Color c) {
        return new PenTip(this.size, c);
    }
    
    public PenTip size(float s) {
        return new PenTip(s, this.color);
    }

    public float getSize() {
        return size;
    }

    public Color getColor() {
        return color;
    }
    
    /**
     * The stroke width is scale times size, so scale 2 with size 1.5 gives width 3.
     */
    public BasicStroke mkStroke(float scale) {
        return new BasicStroke(scale * size, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
    }
}
