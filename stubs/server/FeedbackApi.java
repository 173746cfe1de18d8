package server;

import java.util.Map;

/**
 * Stand-in for the app's backend (which can't be had): the feedback paths.
 */
public class FeedbackApi extends Api {

    public FeedbackApi(Store store) {
        super(store);
    }

    @Override
    public void routes(Map<String, Server.Handler> routes) {
    }
}
