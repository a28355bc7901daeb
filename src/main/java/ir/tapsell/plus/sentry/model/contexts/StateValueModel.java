package ir.tapsell.plus.sentry.model.contexts;

/**
 * Sentry payload part this SDK does not fill; it is left out of the event when null.
 */
public class StateValueModel {
}
