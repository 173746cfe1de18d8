package server;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the notices, reminders, statements, repairs list and detail, mark-read paths.
 */
public class MessagesApi extends Api {

    public MessagesApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
    }
}
