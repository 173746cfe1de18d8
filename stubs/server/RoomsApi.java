package server;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the rooms, bills, payments, parking and repair-report paths.
 */
public class RoomsApi extends Api {

    public RoomsApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
    }
}
