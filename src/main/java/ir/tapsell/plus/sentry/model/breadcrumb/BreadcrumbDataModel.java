package ir.tapsell.plus.sentry.model.breadcrumb;

/**
 * Sentry payload part this SDK does not fill; it is left out of the event when null.
 */
public class BreadcrumbDataModel {
}
