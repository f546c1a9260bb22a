package cs34q.gfx;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Runs each test on the event thread, as Swing asks, and reaches a frame's
 * controls as a user does.
 */
public class OnEventThread implements TestRule {

    @Override
    public Statement apply(final Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // invokeAndWait wraps a failure in InvocationTargetException. Catching it inside
                // and rethrowing here hands JUnit the test's own exception.
                final Throwable[] thrown = new Throwable[1];
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        try {
                            base.evaluate();
                        } catch (Throwable t) {
                            thrown[0] = t;
                        }
                    }
                });
                if (thrown[0] != null) {
                    throw thrown[0];
                }
            }
        };
    }

    /**
     * The control of a frame held in the field of the given name.
     */
    @SuppressWarnings("unchecked")
    public static <T> T control(Object frame, String name) throws Exception {
        // getDeclaredField sees only fields declared on the frame's exact class, not inherited
        // ones. setAccessible lets private fields be read.
        Field field = frame.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }

    /**
     * Clicks the button of a frame held in the field of the given name.
     */
    public static void click(Object frame, String name) throws Exception {
        ((AbstractButton) control(frame, name)).doClick();
    }

    /**
     * The text shown by the label or text component of a frame held in the
     * field of the given name.
     */
    public static String text(Object frame, String name) throws Exception {
        Object shown = control(frame, name);
        // Anything not a JLabel is cast to a text component.
        return shown instanceof JLabel ? ((JLabel) shown).getText() : ((JTextComponent) shown).getText();
    }

    /**
     * Types commands in the input pane of a frame and sends them with
     * Ctrl+Enter.
     */
    public static void send(Object frame, String commands) throws Exception {
        JTextComponent input = control(frame, "inputEditorPane");
        // Inserts at the caret over any selection, so text already in the pane stays.
        input.replaceSelection(commands);
        ctrlKey(input, KeyEvent.VK_ENTER);
    }

    /**
     * Lets the events already waiting, such as a new window's resizes, be
     * handled before the test goes on.
     */
    public static void settle() {
        // enter blocks while it still pumps events, so this works even on the event thread. The
        // exit is queued behind the events already waiting, so those run first.
        final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                loop.exit();
            }
        });
        loop.enter();
    }

    /**
     * The colour a graph area shows at the given user coordinates.
     */
    public static Color shownAt(GraphingPanel area, float x, float y) {
        // Paints into an off-screen image, so the result does not depend on the window being
        // uncovered on screen.
        BufferedImage shot = new BufferedImage(area.getWidth(), area.getHeight(), BufferedImage.TYPE_INT_RGB);
        area.paint(shot.getGraphics());
        Point2D p = area.screenXform.transform(new Point2D.Float(x, y), null);
        // screenXform maps user units to pixels; the casts truncate to the pixel that holds the
        // point.
        return new Color(shot.getRGB((int) p.getX(), (int) p.getY()));
    }

    /**
     * Presses and releases Ctrl with the given key on a component.
     */
    public static void ctrlKey(JComponent target, int keyCode) {
        // Only a press and a release are sent, with no typed event.
        for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            target.dispatchEvent(new KeyEvent(target, id, System.currentTimeMillis(),
                    InputEvent.CTRL_DOWN_MASK, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
