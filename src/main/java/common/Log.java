package common;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Logs the errors of the application. */
public final class Log {

	private static final Logger logger = Logger.getLogger("talneRa");

	/** Logs an error with the exception that caused it. */
	public static void error(String message, Exception e) {
		logger.log(Level.SEVERE, message, e);
	}
}
