// Stand-in for the ad SDK's request callback cn.veltelio.common.http.ad: a reply or an error.
package cn.veltelio.common.http;

public interface ad<T> {

    void a(T result);

    void a(Exception error);
}
