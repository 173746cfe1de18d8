package server;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the services list.
 */
public class ServeApi extends Api {

    public ServeApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
    }
}
