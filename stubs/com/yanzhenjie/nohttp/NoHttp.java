// Stand-in for NoHttp's com.yanzhenjie.nohttp.NoHttp (only the members this app calls).
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {

    /**
     * A queue that runs at most threadPoolSize requests at once.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
