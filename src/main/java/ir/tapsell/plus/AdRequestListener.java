package ir.tapsell.plus;

/**
 * The host's answer to one ad request.
 */
public interface AdRequestListener {

    /**
     * Takes no payload. A failure comes through error with a message instead.
     */
    void response();

    void error(String message);
}
