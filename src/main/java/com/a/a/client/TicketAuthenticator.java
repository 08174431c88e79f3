package com.a.a.client;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;

/**
 * On an auth challenge, posts to loginUrl. It retries the original request only if the checker
 * accepts the login response.
 */
public class TicketAuthenticator implements Authenticator {
  /** Form parameters posted to the login URL. */
  private Map<String,String> loginParams;
  private String loginUrl;
  private ResponseChecker checker; // validates the login response

  public TicketAuthenticator(Map<String, String> loginParams, String loginUrl, ResponseChecker checker) {
      this.loginUrl = loginUrl;
      this.loginParams = loginParams;
      this.checker = checker;
  }

  /** Check whether the requested url is the one we expect.*/
  private boolean matchesFilter(String url) {
    // With no filter, every URL matches. With a filter, a null URL never matches, and other URLs
    // must contain the filter as a substring.
    boolean matched = true; // defaults to true if no path filter present
    
    if (pathFilter != null) {
      if (url == null)
        return false;
        
      else if (!url.contains(pathFilter))
        return false;     
    }  
    
    return matched;
  }

  
  @Override
  public Request authenticate(Proxy proxy, Response response) throws IOException {
      // The login request is made before any check, even when no retry follows.
      String loginResponse = HttpClient2.fetchText(loginUrl, loginParams);
      // Without a checker, a login-failure broadcast is always sent and no retry happens.
      if (checker == null) {
          HttpClient2.getInstance().broadcastLoginFailure();
      }
      if (checker != null && matchesFilter(response.request().url().getPath())) {
          if (checker.accept(loginResponse)) {       
              // Retries the original request unchanged.
              return response.request();
          } else {
              HttpClient2.getInstance().broadcastLoginFailure();
          }
      }

      return null;
  }

  @Override
  public Request authenticateProxy(Proxy proxy, Response response) throws IOException {
      // This callback never supplies a request.
      return null;
  }

  public interface ResponseChecker {
    boolean accept(String response);
  }

  // optional path filter; when set, only matching paths are re-authenticated
  private String pathFilter;
}
