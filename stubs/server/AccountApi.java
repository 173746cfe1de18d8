package server;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the account paths: SMS codes, register, passwords, profile, avatar, version, app feedback.
 */
public class AccountApi extends Api {

    public AccountApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
    }
}
