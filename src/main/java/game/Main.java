/*
 * Runs the SimpleGame applet in an AWT Frame in place of an applet host: it sizes and shows the
 * window, then calls init and start, and on window close calls stop and destroy before exiting.
 */
package game;

import engine.implementation.SimpleGame;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Starts the game: does an applet host's part for the SimpleGame applet.
 */
public class Main {

    public static void main(String[] args) {
        final SimpleGame game = new SimpleGame();
        final Frame frame = new Frame();
        game.setPreferredSize(new Dimension(SimpleGame.WIDTH, SimpleGame.HEIGHT));
        frame.add(game);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Applet lifecycle order: stop comes before destroy, as a host would call them.
                game.stop();
                game.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.setResizable(false);
        // pack uses the preferred size set above, so the frame fits the game area.
        frame.pack();
        frame.setVisible(true);
        game.init();
        game.start();
    }
}
