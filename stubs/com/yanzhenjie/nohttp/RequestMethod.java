// Stand-in for NoHttp's com.yanzhenjie.nohttp.RequestMethod (only the members this app uses).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
