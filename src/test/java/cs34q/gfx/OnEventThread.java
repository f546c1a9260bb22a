package cs34q.gfx;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.JComponent;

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
        Field field = frame.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }

    /**
     * Presses and releases Ctrl with the given key on a component.
     */
    public static void ctrlKey(JComponent target, int keyCode) {
        for (int id : new int[]{KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
            target.dispatchEvent(new KeyEvent(target, id, System.currentTimeMillis(),
                    InputEvent.CTRL_DOWN_MASK, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
