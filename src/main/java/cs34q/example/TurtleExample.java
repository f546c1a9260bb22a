package cs34q.example;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

import cs34q.gfx.CanvasFrame;
import cs34q.gfx.FileHandler;
import cs34q.turtle.Turtle;
import cs34q.turtle.TurtleDisplay;

/**
 * An example host: a small turtle interpreter that plays the part of the
 * visual interpreters this library is made for. It takes turtle commands typed
 * in a CanvasFrame or loaded from a file, moves a turtle shown in a
 * TurtleDisplay and traces its trail on the frame's graph area.
 * <p>
 * One command a line: fd N, rt N, lt N, pu, pd, home.
 */
public class TurtleExample {

    /** The frame the commands come from and the trail is traced on */
    final CanvasFrame frame;
    /** The turtle the commands move */
    final Turtle turtle;

    /**
     * Opens the frame and the turtle's display, and joins them to this
     * interpreter.
     */
    public TurtleExample() {
        frame = new CanvasFrame("Turtle Example");
        frame.setVisible(true);
        frame.getGraphArea().setViewPort(-200, -200, 200, 200);
        turtle = new Turtle();
        turtle.addListener(new TurtleDisplay(400, 400));
        frame.addCmdListener(new CanvasFrame.CmdListener() {
            @Override
            public void cmdReceived(String text, CanvasFrame source) {
                source.display(run(text) + "\n");
            }
        });
        frame.setFileHandler(new FileHandler("Turtle programs", "txt") {
            @Override
            public String processFile(Reader reader) {
                StringWriter text = new StringWriter();
                try (Reader in = reader) {
                    in.transferTo(text);
                } catch (IOException ex) {
                    return ex.getMessage();
                }
                return run(text.toString());
            }
        });
    }

    /**
     * Runs a text of turtle commands, one a line, skipping blank lines.
     * @param text The commands.
     * @return How many commands were run, or the first bad line, where the run
     * stopped.
     */
    public String run(String text) {
        int count = 0;
        for (String line : text.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            if (!runCommand(words)) {
                return "Bad line: \"" + line.trim() + "\"";
            }
            count++;
        }
        return count + " commands run";
    }

    /**
     * Runs one command given as its words.
     * @return false if the command is unknown, or its number is missing or not
     * a number.
     */
    private boolean runCommand(String[] words) {
        try {
            switch (words[0]) {
                case "fd":
                    float x = (float) turtle.getX(), y = (float) turtle.getY();
                    turtle.displace(Double.parseDouble(words[1]));
                    if (turtle.isPenDown()) {
                        frame.getGraphArea().drawLine(x, y, (float) turtle.getX(), (float) turtle.getY());
                    }
                    return true;
                case "rt":
                    turtle.turn(-Double.parseDouble(words[1]));
                    return true;
                case "lt":
                    turtle.turn(Double.parseDouble(words[1]));
                    return true;
                case "pu":
                    turtle.setPenDown(false);
                    return true;
                case "pd":
                    turtle.setPenDown(true);
                    return true;
                case "home":
                    turtle.home();
                    return true;
                default:
                    return false;
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException ex) {
            return false;
        }
    }

    public static void main(String[] args) {
        /* Create and display the host's windows */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new TurtleExample();
            }
        });
    }
}
