package ir.tapsell.plus.sentry.model.user;

/**
 * Sentry payload part this SDK does not fill; it is left out of the event when null.
 */
public class UserInterface {
}
