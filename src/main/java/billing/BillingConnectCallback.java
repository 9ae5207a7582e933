package billing;

/**
 * What a BillingStartListener tells: billing connected, or it could not connect (or lost the connection).
 */
public interface BillingConnectCallback {

    void onConnected();

    void onConnectFailed();
}
