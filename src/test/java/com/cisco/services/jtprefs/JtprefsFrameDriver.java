package com.cisco.services.jtprefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JTextField;

/**
 * Runs the preferences window in its own JVM for jtprefsFrameTest (the window ends the JVM on
 * OK and Cancel): prints the syslog collector field, types args[0] into it, then presses OK
 * (args[1] "ok") or Cancel ("cancel") through the window's own handlers.
 */
public class JtprefsFrameDriver {

    public static void main(String[] args) throws Exception {
        jtprefsFrame frame = new jtprefsFrame();
        frame.setVisible(true);
        // The field is private, so it is read by reflection, and the name must match the window's
        // field.
        Field field = jtprefsFrame.class.getDeclaredField("collectorField");
        field.setAccessible(true);
        JTextField collector = (JTextField) field.get(frame);
        System.out.println("collector=" + collector.getText());
        collector.setText(args[0]);
        Method press = "ok".equals(args[1])
            ? jtprefsFrame.class.getDeclaredMethod("saveOnMouse", java.awt.event.MouseEvent.class)
            : jtprefsFrame.class.getDeclaredMethod("exitOnMouse", java.awt.event.MouseEvent.class);
        press.setAccessible(true);
        // The array wrapper passes one null MouseEvent argument instead of a null argument array.
        press.invoke(frame, new Object[] { null });
    }
}
