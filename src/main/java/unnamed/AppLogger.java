package unnamed;

import java.util.logging.Logger;

/**
 * Runs queued tasks; logger receives their FINE start/finish lines.
 */
public class AppLogger {
    public static final Logger logger = Logger.getLogger(AppLogger.class.getName());
}
